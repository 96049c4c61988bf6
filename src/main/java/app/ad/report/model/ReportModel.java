package app.ad.report.model;

import app.ad.sdk.core.bridge.listener.AdModelBase;

public class ReportModel extends AdModelBase {
}
