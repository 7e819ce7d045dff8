// Stand-in for the Amplitude Android SDK (com.amplitude:android-sdk), which is not served.
package com.amplitude.api;

import org.json.JSONException;
import org.json.JSONObject;

/** User property operations sent with AmplitudeClient.identify. */
public class Identify {
    final JSONObject userPropertiesOperations = new JSONObject();

    public Identify set(String property, int value) {
        return put(property, value);
    }

    public Identify set(String property, String value) {
        return put(property, value);
    }

    private Identify put(String property, Object value) {
        try {
            userPropertiesOperations.put(property, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }
}
