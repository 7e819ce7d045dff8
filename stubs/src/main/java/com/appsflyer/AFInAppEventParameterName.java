// Stand-in for the AppsFlyer SDK (com.appsflyer:af-android-sdk): the real SDK cannot start here (it needs
// its licence-verification module, which is not served). Nothing is sent anywhere: calls are logged only.
package com.appsflyer;

public final class AFInAppEventParameterName {
    public static final String CONTENT_ID = "af_content_id";
    public static final String PRICE = "af_price";
    public static final String CURRENCY = "af_currency";
    public static final String CONTENT_TYPE = "af_content_type";
}
