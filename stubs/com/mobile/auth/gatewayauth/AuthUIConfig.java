// Stand-in for Aliyun one-tap number auth (com.mobile.auth.gatewayauth): the login page's look.
// The stand-in page uses the privacy text and the button text colour; the rest is kept only.
package com.mobile.auth.gatewayauth;

public class AuthUIConfig {
    final String privacyBefore;
    final String privacyOneName;
    final String privacyOneUrl;
    final String navText;
    final int logBtnTextColor;
    final boolean privacyState;

    private AuthUIConfig(Builder b) {
        privacyBefore = b.privacyBefore;
        privacyOneName = b.privacyOneName;
        privacyOneUrl = b.privacyOneUrl;
        navText = b.navText;
        logBtnTextColor = b.logBtnTextColor;
        privacyState = b.privacyState;
    }

    public static class Builder {
        private String privacyBefore = "登录即同意";
        private String privacyOneName;
        private String privacyOneUrl;
        private String navText = "登录";
        private int logBtnTextColor = 0xFFFFFFFF;
        private boolean privacyState;

        public Builder setPrivacyBefore(String text) { privacyBefore = text; return this; }

        public Builder setAppPrivacyOne(String name, String url) { privacyOneName = name; privacyOneUrl = url; return this; }

        public Builder setNavText(String text) { navText = text; return this; }

        /**
         * This setter and the other ones here that only return this ignore their argument in the
         * stub, unlike the Aliyun SDK, whose builder keeps them to style the page.
         */
        public Builder setNavReturnImgPath(String path) { return this; }

        public Builder setNavReturnImgHeight(int height) { return this; }

        public Builder setNavReturnImgWidth(int width) { return this; }

        public Builder setNavColor(int color) { return this; }

        public Builder setStatusBarColor(int color) { return this; }

        public Builder setSwitchAccHidden(boolean hidden) { return this; }

        public Builder setLogoImgPath(String path) { return this; }

        public Builder setLogBtnBackgroundPath(String path) { return this; }

        public Builder setLogBtnTextColor(int color) { logBtnTextColor = color; return this; }

        public Builder setPrivacyState(boolean checked) { privacyState = checked; return this; }

        public Builder setCheckboxHidden(boolean hidden) { return this; }

        public Builder setLightColor(boolean light) { return this; }

        public AuthUIConfig create() {
            return new AuthUIConfig(this);
        }
    }
}
