/*
 * Forwards an upload result to MeasurementService.handleResponse, together with the app id and
 * upload context the callback was created with.
 */
package app.consent2;

import android.content.ComponentName;

import binding.BinderHandle;
import connection.ConnectionHandle;

import java.io.IOException;
import java.util.Map;

public final class ServiceCallback
        implements ResultCallback {

    /**
     * These three fields hold different types depending on the constructor. onResult casts them as
     * service, upload context and app id, so only instances built by the first constructor can
     * receive onResult.
     */
    public final Object owner;
    public final Object value;
    public final Object key;

    public ServiceCallback(MeasurementService service, String appId, UploadContext context) {
        key = appId;
        value = context;
        owner = service;
    }
    public ServiceCallback(BinderHandle binder, ConnectionHandle connection, ComponentName componentName) {
        key = binder;
        value = connection;
        owner = componentName;
    }

    @Override
    public void onResult(String s, int i, IOException ioe, byte[] data, Map map) {
        UploadContext uploadContext = (UploadContext) value;
        MeasurementService measServ = (MeasurementService) owner;
        String pkgN = (String) key;
        measServ.handleResponse(pkgN,i, ioe, data, uploadContext);
    }
}
