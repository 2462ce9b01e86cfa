package com.bytedance.sdk.openadsdk;

/**
 * Stands in for the ad SDK's settings (a plain stand-in): the app id, the app name, and the data
 * text (a JSON list of name/value settings, such as personal_ads_type).
 */
public class TTAdConfig {

    final String appId;
    final String appName;
    final String data;

    private TTAdConfig(String appId, String appName, String data) {
        this.appId = appId;
        this.appName = appName;
        this.data = data;
    }

    public static class Builder {
        private String appId;
        private String appName;
        private String data;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder data(String data) {
            this.data = data;
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig(appId, appName, data);
        }
    }
}
