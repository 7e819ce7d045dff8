/*
 * Returns the app instance id for the request's app, but only when analytics storage consent is
 * allowed both by the settings stored for that app id and by the consent string carried in the
 * request. Otherwise it logs at debug level and returns null.
 */
package app.consent2;

import java.util.concurrent.Callable;

public final class AppInstanceIdTask implements Callable {

    public final ServiceRequest request;
    public final MeasurementService service;

    public AppInstanceIdTask(MeasurementService service, ServiceRequest request) {
        this.request = request;
        this.service = service;
    }

    @Override
    public final Object call() {
        String id;
        ServiceRequest serviceRequest = request;
        String input = serviceRequest.appId;
        com.google.android.gms.common.internal.q_2.i(input);
        MeasurementService service = this.service;
        // isEnabled treats anything other than DENIED as allowed. An absent or too-short consent
        // string parses to UNINITIALIZED and so does not block the id; source 100 is the value
        // sourceName labels UNKNOWN.
        if (!service.getConsentSettings(input).isEnabled(ConsentSettings.ConsentType.ANALYTICS_STORAGE) || !ConsentSettings.fromString(100, serviceRequest.consentString).isEnabled(ConsentSettings.ConsentType.ANALYTICS_STORAGE)) {
            service.zzj().debug.log("Analytics storage consent denied. Returning null app instance id");
        } else {
            id = service.loadAppData(serviceRequest).getAppInstanceId();
            return id;
        }
        return null;
    }
}
