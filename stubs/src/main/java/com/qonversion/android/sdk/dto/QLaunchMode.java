// Stand-in for Qonversion (io.qonversion.android.sdk:sdk), which is not served.
package com.qonversion.android.sdk.dto;

public enum QLaunchMode {
    Analytics,
    SubscriptionManagement,
}
