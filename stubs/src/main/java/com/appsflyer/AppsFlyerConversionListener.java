// Stand-in for the AppsFlyer SDK (com.appsflyer:af-android-sdk): the real SDK cannot start here (it needs
// its licence-verification module, which is not served). Nothing is sent anywhere: calls are logged only.
package com.appsflyer;

import java.util.Map;

public interface AppsFlyerConversionListener {
    void onConversionDataSuccess(Map<String, Object> data);
    void onConversionDataFail(String error);
    void onAppOpenAttribution(Map<String, String> data);
    void onAttributionFailure(String error);
}
