/*
 * Runs an action chosen by kind: kind 0 copies the manager's savedConfig into currentConfig, and
 * any other kind calls h() on the target.
 */
package app.consent2;

public final class ClearFlagTask implements Runnable {

    public final int kind;
    /**
     * Must be a SessionManager when kind is 0.
     */
    public final Object target;

    public ClearFlagTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                SessionManager s = (SessionManager) target;
                s.currentConfig = s.savedConfig;
                break;
            default:
                ((com.google.android.gms.common.api.internal.H_2) target).h();
                break;
        }
    }
}
