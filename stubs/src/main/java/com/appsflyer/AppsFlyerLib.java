// Stand-in for the AppsFlyer SDK (com.appsflyer:af-android-sdk): the real SDK cannot start here (it needs
// its licence-verification module, which is not served). Nothing is sent anywhere: calls are logged only.
package com.appsflyer;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import com.appsflyer.attribution.AppsFlyerRequestListener;
import com.appsflyer.deeplink.DeepLinkListener;
import java.util.Map;

public class AppsFlyerLib {
    private static final String TAG = "AppsFlyerStandIn";
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    public static AppsFlyerLib getInstance() { return INSTANCE; }

    public void setDebugLog(boolean enabled) { }

    public void subscribeForDeepLink(DeepLinkListener listener) { }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        Log.d(TAG, "init");
        return this;
    }

    public void enableTCFDataCollection(boolean enabled) { }

    public void start(Activity activity, String devKey, AppsFlyerRequestListener listener) {
        Log.d(TAG, "start");
        listener.onSuccess();
    }

    public void logEvent(Context context, String name, Map<String, Object> values) {
        Log.d(TAG, "event " + name + " " + values);
    }
}
