package bid.sdk.core.api;

/**
 * Init config of the app's own ad-API layer (AdBidFilter.init): the app key and channel sent with
 * the requests, the debug and test switches, the host's API model and the WeChat app id the
 * mini-program ads open. Built once by the host's SDK adapter.
 */
public class BiddingConfig {
    public final String appKey;
    public final String channel;
    public final boolean debug;
    public final boolean testMode;
    public final Object apiModel;
    public final String wxAppId;

    private BiddingConfig(Builder b) {
        appKey = b.appKey;
        channel = b.channel;
        debug = b.debug;
        testMode = b.testMode;
        apiModel = b.apiModel;
        wxAppId = b.wxAppId;
    }

    public static class Builder {
        private String appKey;
        private String channel;
        private boolean debug;
        private boolean testMode;
        private Object apiModel;
        private String wxAppId;

        public Builder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setTestMode(boolean testMode) {
            this.testMode = testMode;
            return this;
        }

        public Builder setApiModel(Object apiModel) {
            this.apiModel = apiModel;
            return this;
        }

        public Builder setWxAppId(String wxAppId) {
            this.wxAppId = wxAppId;
            return this;
        }

        public BiddingConfig build() {
            return new BiddingConfig(this);
        }
    }
}
