// Stand-in for the AppsFlyer SDK (com.appsflyer:af-android-sdk): the real SDK cannot start here (it needs
// its licence-verification module, which is not served). Nothing is sent anywhere: calls are logged only.
package com.appsflyer.deeplink;

import java.util.Map;

public class DeepLinkResult {
    public enum Status { FOUND, NOT_FOUND, ERROR }

    private final Status status;
    private final DeepLink deepLink;

    public DeepLinkResult(Status status, DeepLink deepLink) {
        this.status = status;
        this.deepLink = deepLink;
    }

    public Status getStatus() { return status; }

    public DeepLink getDeepLink() { return deepLink; }

    public static class DeepLink {
        private final Map<String, String> values;

        public DeepLink(Map<String, String> values) { this.values = values; }

        public String getStringValue(String key) { return values.get(key); }
    }
}
