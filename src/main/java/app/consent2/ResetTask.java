/*
 * Applies a session config with its timestamp, then clears the manager's currentConfig and
 * enqueues a ClientTask on the app's measurement client.
 */
package app.consent2;

public final class ResetTask implements Runnable {

    public final SessionConfig config;
    public final long timestamp;
    public final SessionManager manager;

    public ResetTask(SessionManager manager, SessionConfig config, long timestamp) {
        this.config = config;
        this.timestamp = timestamp;
        this.manager = manager;
    }

    @Override
    public final void run() {
        SessionManager s = manager;
        // applyConfig receives false as its second argument, and currentConfig is cleared only
        // after it returns.
        s.applyConfig(config, false, timestamp);
        s.currentConfig = null;
        MeasurementClient client = ClientAccess.getClient((MeasurementApp) s.app);
        MeasurementClient connectedClient = client;
        client.enqueue(new ClientTask(connectedClient, null, 1));
    }
}
