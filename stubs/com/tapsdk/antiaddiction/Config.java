// Stand-in for TapTap anti-addiction's config.
package com.tapsdk.antiaddiction;

public class Config {

    public static class Builder {
        private final Config config = new Config();

        /**
         * This stub ignores the client id and the switch-account flag.
         */
        public Builder withClientId(String clientId) {
            return this;
        }

        public Builder showSwitchAccount(boolean showSwitchAccount) {
            return this;
        }

        public Config build() {
            return config;
        }
    }
}
