/*
 * Keeps one process-wide tracker that binds to and unbinds from Android services, recording each
 * bound ServiceConnection in a concurrent map. bindService refuses packages flagged as stopped,
 * adds the connection to the map before binding, and removes it again if binding fails or throws.
 * unbindService uses the map to choose between the recorded connection and a direct unbind, and in
 * the tracked case drops the entry. Connections of type k0_2 are never put in the map and take the
 * direct path both ways.
 */
package app.connection2;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.k0_2;
import com.google.android.gms.common.internal.q_2;

import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import y5.c_2;

public final class ConnectionTracker {
    /**
     * Declared volatile so that a thread seeing a non-null instance in the unlocked check also
     * sees a fully constructed tracker.
     */
    public static volatile ConnectionTracker instance = null;
    public static final Object lock = new Object();
    @NonNull
    public final ConcurrentHashMap bindings = new ConcurrentHashMap();

    @NonNull
    public static ConnectionTracker getInstance() {
        // Double-checked locking: the outer test avoids taking the lock once the instance exists,
        // and the inner test stops two racing threads from each creating one.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ConnectionTracker();
                }
            }
        }
        ConnectionTracker tracker = instance;
        q_2.i(tracker);
        return tracker;
    }

    public final void unbindService(@NonNull Context context, @NonNull ServiceConnection serviceConnection) {
        // Only non-k0_2 connections still present in the map take this branch; all others fall
        // through to the plain unbind below.
        if (!(serviceConnection instanceof k0_2) && bindings.containsKey(serviceConnection)) {
            try {
                ServiceConnection tracked = (ServiceConnection) this.bindings.get(serviceConnection);
                try {
                    context.unbindService(tracked);
                } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException ignored) {
                    // the service is already unbound
                }
            } finally {
                // Runs even if unbinding throws something not caught above, so a failed unbind
                // still removes the entry.
                bindings.remove(serviceConnection);
            }
        } else {
            try {
                context.unbindService(serviceConnection);
            } catch (IllegalArgumentException ignored) {
            } catch (IllegalStateException ignored) {
            } catch (NoSuchElementException ignored) {
            }
        }

    }

    public final boolean bindService(Context context, String string, Intent intent, ServiceConnection serviceConnection, int flags, Executor executor) {
        ComponentName component = intent.getComponent();
        boolean stopped = false;
        boolean result = false;
        boolean bound = false;
        boolean untrackedBound = false;
        if (component != null) {
            String packageName = component.getPackageName();
            "com.google.android.gms".equals(packageName);

            stoppedCheck:
            {
                // A missing package raises NameNotFoundException, which leaves stopped false and
                // lets the bind go ahead.
                try {
                    ApplicationInfo applicationInfo = c_2.a(context).a.getPackageManager().getApplicationInfo(packageName, 0);
                    // ApplicationInfo.FLAG_STOPPED
                    if ((applicationInfo.flags & 2097152) != 0) {
                        stopped = true;
                        break stoppedCheck;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    break stoppedCheck;
                }

                stopped = false;
            }

            if (stopped) {
                Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
                return false;
            }
        }

        if (!(serviceConnection instanceof k0_2)) {
            ConcurrentHashMap map = this.bindings;
            // putIfAbsent records the connection before binding, so it is already tracked when the
            // bind call returns; an equal but different object already stored only triggers the
            // warning below and does not add a second entry.
            ServiceConnection existing = (ServiceConnection) map.putIfAbsent(serviceConnection, serviceConnection);
            if (existing != null && serviceConnection != existing) {
                String message = String.format("Duplicate binding with the same ServiceConnection: %s, %s, %s.", serviceConnection, string, intent.getAction());
                Log.w("ConnectionTracker", message);
            }

            Executor bindExecutor;
            if (executor != null) {
                bindExecutor = executor;
            } else {
                bindExecutor = null;
            }
            try {
                if (bindExecutor != null) {
                    bound = context.bindService(intent, flags, executor, serviceConnection);
                } else {
                    bound = context.bindService(intent, serviceConnection, flags);
                }
            } catch (Throwable throwable) {
                // remove(key, value) drops the entry only while it still maps to this connection;
                // the failure is then rethrown to the caller.
                map.remove(serviceConnection, serviceConnection);
                throw throwable;
            }

            result = bound;
            if (!bound) {
                // A false result from Context.bindService means no connection was set up, so the
                // entry is removed and false is returned.
                map.remove(serviceConnection, serviceConnection);
                return bound;
            }
        } else {
            if (executor != null) {
                untrackedBound = context.bindService(intent, flags, executor, serviceConnection);
            } else {
                untrackedBound = context.bindService(intent, serviceConnection, flags);
            }

            result = untrackedBound;
        }

        return result;
    }
}
