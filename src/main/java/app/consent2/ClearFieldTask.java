/*
 * Clears the manager's saved session config by setting savedConfig to null when run.
 */
package app.consent2;

public final class ClearFieldTask implements Runnable {

    public final SessionManager manager;

    public ClearFieldTask(SessionManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        manager.savedConfig = null;
    }
}
