/*
 * Ad request parameters, built through the nested Builder. The Builder copies its fields into a
 * new AdRequest2 and derives a trace id from the site, book and chapter ids at build time. The
 * fields stay public and mutable, so changing an id after build does not update traceId.
 */
package com.evveza.sea.ad.view;

import com.evveza.sea.ad.helper.AdTextUtils;

public class AdRequest2 {


    public int siteId;
    public int bookId;
    public int chapterId;
    public int originId;
    public String extra;
    public int adLoadPolicy;
    public int reqTimeLimit;
    public String traceId;

    /**
     * True only for site id 665; any other id, including the default 0, gives false.
     */
    public boolean isTargetSite() {
        return siteId == 665;
    }

    public static class Builder {
        private int siteId;
        private int bookId;
        private int chapterId;
        private int originId;
        public String extra;
        private int reqTimeLimit;
        /**
         * Defaults to 3 when setAdLoadPolicy is never called, while the other ints default to 0
         * and extra to null.
         */
        private int adLoadPolicy = 3;

        /**
         * Each call makes a new request, so one builder can produce several; the trace id comes
         * from the ids set at that moment.
         */
        public AdRequest2 build() {
            AdRequest2 request = new AdRequest2();
            request.siteId = siteId;
            request.bookId = bookId;
            request.chapterId = chapterId;
            request.originId = originId;
            request.extra = extra;
            request.reqTimeLimit = reqTimeLimit;
            request.adLoadPolicy = adLoadPolicy;
            request.traceId = AdTextUtils.generateTraceId(siteId, bookId, chapterId);
            return request;
        }

        public Builder setAdLoadPolicy(int adLoadPolicy) {
            this.adLoadPolicy = adLoadPolicy;
            return this;
        }

        public Builder setBookId(int bookId) {
            this.bookId = bookId;
            return this;
        }

        public Builder setChapterId(int chapterId) {
            this.chapterId = chapterId;
            return this;
        }

        public Builder setExtra(String extra) {
            this.extra = extra;
            return this;
        }

        public Builder setOriginId(int originId) {
            this.originId = originId;
            return this;
        }

        public Builder setReqTimeLimit(int reqTimeLimit) {
            this.reqTimeLimit = reqTimeLimit;
            return this;
        }

        public Builder setSiteId(int siteId) {
            this.siteId = siteId;
            return this;
        }
    }
}
