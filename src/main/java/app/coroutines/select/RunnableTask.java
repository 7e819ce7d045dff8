/*
 * Runnable carrying up to two objects and an id; run performs one of five actions chosen by the
 * id: completing a select attempt, passing a request through a holder's steps, storing a string
 * setting, forwarding a Boolean flag, or sending a reset request to a service client. The fields
 * must hold the types the chosen branch casts to, or run throws ClassCastException.
 */
package app.coroutines.select;

import H5.G1_2;
import H5.M0_2;
import H5.S0_2;
import H5.T_2;
import H5.X_2;
import H5.q3_2;
import H5.y2_2;

import android.os.RemoteException;

import com.google.android.gms.common.internal.q_2;

import kotlin.Unit;

// The id selects which of the merged task bodies runs.
public final class RunnableTask implements Runnable {

    public Object first;
    public Object second;
    public final int id;

    public RunnableTask() {
        this.id = 2;
    }

    /**
     * The argument order is crossed: the second argument goes to field second and the third to
     * field first.
     */
    public RunnableTask(int id, Object second, Object first) {
        this.id = id;
        this.first = first;
        this.second = second;
    }

    public RunnableTask(SelectInstance selectInstance, TimestampHolder timestampHolder) {
        this.id = 0;
        this.first = selectInstance;
        this.second = timestampHolder;
    }

    @Override
    public final void run() {
        switch (this.id) {
            case 0:
                ((SelectInstance) this.first).trySelect((TimestampHolder) this.second, Unit.INSTANCE);
                return;
            case 1:
                S0_2 holder = (S0_2) this.second;
                // Z, i on the result of zzl, and a0 run on the holder's field a before the request
                // is touched; then T and S receive the request in that order.
                holder.a.Z();
                holder.a.zzl().i();
                holder.a.a0();
                q3_2 request = (q3_2) this.first;
                q_2.e(request.a);
                holder.a.T(request);
                holder.a.S(request);
                return;
            case 2:
                X_2 settings = ((M0_2) ((G1_2) this.first).a).j();
                String previous = settings.v;
                String value = (String) this.second;
                // changed is true only when a previous value exists and differs: previous "a" with
                // value "b" or null sets it, while a null previous never does, so r runs only on a
                // replacement.
                boolean changed = false;
                if (previous != null && !previous.equals(value)) {
                    changed = true;
                }
                settings.v = value;
                if (!changed) {
                    return;
                }
                ((M0_2) ((G1_2) this.first).a).j().r();
                return;
            case 3:
                ((G1_2) this.second).x((Boolean) this.first, true);
                return;
            default:
                q3_2 resetRequest = (q3_2) this.first;
                y2_2 client = (y2_2) this.second;
                T_2 service = client.d;
                // Without a connected service the failure is logged and A is not called.
                if (service == null) {
                    client.zzj().f.a("Failed to reset data on the service: not connected to service");
                    return;
                }
                try {
                    service.Q(resetRequest);
                } catch (RemoteException e) {
                    client.zzj().f.b("Failed to reset data on the service: remote exception", e);
                }
                // Reached both after a successful call and after a logged RemoteException.
                client.A();
                return;
        }
    }
}
