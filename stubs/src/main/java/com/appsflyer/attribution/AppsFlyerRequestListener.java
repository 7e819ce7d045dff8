// Stand-in for the AppsFlyer SDK (com.appsflyer:af-android-sdk): the real SDK cannot start here (it needs
// its licence-verification module, which is not served). Nothing is sent anywhere: calls are logged only.
package com.appsflyer.attribution;

public interface AppsFlyerRequestListener {
    void onSuccess();
    void onError(int errorCode, String description);
}
