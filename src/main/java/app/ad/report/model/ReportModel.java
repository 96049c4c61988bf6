/*
 * Subclass of AdModelBase that adds no fields or behaviour of its own.
 */
package app.ad.report.model;

import app.ad.feed.AdModelBase;

public class ReportModel extends AdModelBase {
}
