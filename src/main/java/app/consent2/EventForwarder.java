/*
 * Receives events for an app id and posts them to the service as an EventTask. Events without an
 * app id are dropped after an error log.
 */
package app.consent2;

import android.os.Bundle;
import android.text.TextUtils;

public final class EventForwarder implements EventCallback {

    public final MeasurementService service;

    public EventForwarder( MeasurementService measurementService) {
        service = measurementService;
    }

    @Override
    public final void onEvent( String realAppId, String eventName, Bundle bundle) {
        // TextUtils.isEmpty covers both null and "", so either one drops the event. The error is
        // logged only when the service's app is set.
        if (TextUtils.isEmpty(realAppId)) {
            MeasurementApp service1 = service.app;
            if (service1 != null) {
                AppLogger logger = service1.logger;
                MeasurementApp.checkInitialized(logger);
                logger.error.log("AppId not known when logging event", eventName);
            }
            return;
        }
        service.zzl().post(new EventTask(this, realAppId, eventName, bundle));
    }
}
