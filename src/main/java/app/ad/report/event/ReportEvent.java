/*
 * Subclass of AdSourceBase that adds no fields or behaviour of its own.
 */
package app.ad.report.event;

import app.ad.splash.AdSourceBase;

public class ReportEvent extends AdSourceBase {
}
