/*
 * Runs one of two jobs chosen by kind. Kind 0 fires a Counter's pending execution once; any other
 * kind sends a measurementEnabled request through the client's service. owner and payload are cast
 * according to kind, so the constructor arguments must match it.
 */
package app.consent2;

import android.os.RemoteException;

public final class ConnectionTask implements Runnable {

    public final Object owner;
    public final Object payload;
    public final int kind;

    public ConnectionTask(int i, Object o, Object o2) {
        kind = i;
        payload = o2;
        owner = o;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                ServiceProvider provider = (ServiceProvider) payload;
                provider.zzd();
                // While shouldDefer is true, the task reposts itself through the provider instead
                // of running, and so retries until deferral ends.
                if (Flags.shouldDefer()) {
                    provider.zzl().post(this);
                } else {
                    // Reading scheduledTime and then zeroing it makes execute fire at most once
                    // per scheduling; if it was already 0, nothing runs.
                    boolean started = ((Counter) owner).scheduledTime != 0L;
                    ((Counter) owner).scheduledTime = 0L;
                    if (started) {
                        ((Counter) owner).execute();
                    }
                }
                break;
            }
            default:
                ServiceRequest request = (ServiceRequest) payload;
                MeasurementClient client = (MeasurementClient) owner;
                ServiceInterface service = client.service;
            // With no service, the request is dropped with an error log. A RemoteException is
            // likewise logged, and onServiceCalled runs only after a successful send.
            if (service == null) {
                client.zzj().error.log("Failed to send measurementEnabled to service");
            } else {
                try {
                    service.sendMeasurementEnabled(request);
                    ((MeasurementClient) client).onServiceCalled();
                } catch (RemoteException e) {
                    client.zzj().error.log("Failed to send measurementEnabled to the service", e);
                }
            }
            break;
        }
    }
}
