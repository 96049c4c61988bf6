package app.ad.report.event;

import app.ad.sdk.core.bridge.callback.AdSourceBase;

public class ReportEvent extends AdSourceBase {
}
