// Stand-in for the Amplitude Android SDK (com.amplitude:android-sdk), which is not served.
// Nothing is sent anywhere: the client keeps the user id and properties and writes events to the
// log.
package com.amplitude.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import org.json.JSONObject;

public class AmplitudeClient {
    private static final String TAG = "AmplitudeClient";

    private Context context;
    private String apiKey;
    private String userId;
    private boolean usingForegroundTracking;
    private boolean trackingSessionEvents;
    private boolean loggingEnabled = true;
    private int logLevel = Log.INFO;
    private final JSONObject userProperties = new JSONObject();

    public synchronized AmplitudeClient initialize(Context context, String apiKey) {
        if (this.context == null) {
            this.context = context.getApplicationContext();
            this.apiKey = apiKey;
        }
        return this;
    }

    public AmplitudeClient enableForegroundTracking(Application app) {
        if (!usingForegroundTracking && contextAndApiKeySet("enableForegroundTracking()")) {
            usingForegroundTracking = true;
            app.registerActivityLifecycleCallbacks(new ForegroundCallbacks());
        }
        return this;
    }

    public AmplitudeClient trackSessionEvents(boolean trackingSessionEvents) {
        this.trackingSessionEvents = trackingSessionEvents;
        return this;
    }

    public AmplitudeClient enableLogging(boolean enableLogging) {
        loggingEnabled = enableLogging;
        return this;
    }

    public AmplitudeClient setLogLevel(int logLevel) {
        this.logLevel = logLevel;
        return this;
    }

    /**
     * startNewSession only reaches the log, while the SDK ends the current session and starts a
     * new one when it is true.
     */
    public AmplitudeClient setUserId(String userId, boolean startNewSession) {
        if (contextAndApiKeySet("setUserId()")) {
            this.userId = userId;
            log("setUserId: " + userId + " startNewSession=" + startNewSession);
        }
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public void logEvent(String eventType, JSONObject eventProperties) {
        if (contextAndApiKeySet("logEvent()")) {
            log("logEvent: " + eventType + " " + eventProperties);
        }
    }

    public void identify(Identify identify) {
        if (contextAndApiKeySet("identify()")) {
            // Keys are property names here; the SDK's Identify keys them by operation, such as
            // $set.
            JSONObject operations = identify.userPropertiesOperations;
            java.util.Iterator<String> keys = operations.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                try {
                    userProperties.put(key, operations.opt(key));
                } catch (org.json.JSONException e) {
                    throw new IllegalArgumentException(e);
                }
            }
            log("identify: " + operations);
        }
    }

    private boolean contextAndApiKeySet(String methodName) {
        if (context == null || apiKey == null || apiKey.isEmpty()) {
            Log.e(TAG, "context and apiKey must be set before calling " + methodName);
            return false;
        }
        return true;
    }

    private void log(String message) {
        // At the default level INFO nothing is logged, so events vanish unless the level is DEBUG
        // or lower; the SDK uploads them whatever its log level.
        if (loggingEnabled && logLevel <= Log.DEBUG) {
            Log.d(TAG, message);
        }
    }

    private final class ForegroundCallbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            if (trackingSessionEvents) log("session: foreground");
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (trackingSessionEvents) log("session: background");
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
