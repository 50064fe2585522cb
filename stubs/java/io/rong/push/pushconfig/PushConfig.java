// Stand-in for the RongCloud push SDK (io.rong.push, not served by any registry): the vendor push channels to use.
package io.rong.push.pushconfig;

public class PushConfig {

    private final String miAppId;
    private final String miAppKey;

    private PushConfig(String miAppId, String miAppKey) {
        this.miAppId = miAppId;
        this.miAppKey = miAppKey;
    }

    public static class Builder {

        private String miAppId;
        private String miAppKey;

        public Builder enableMiPush(String appId, String appKey) {
            miAppId = appId;
            miAppKey = appKey;
            return this;
        }

        public PushConfig build() {
            return new PushConfig(miAppId, miAppKey);
        }
    }
}
