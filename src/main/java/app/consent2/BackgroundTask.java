/*
 * One Runnable does one of three jobs, picked by kind, which the constructor sets. Kind 0 asks an
 * install referrer service about the connection's package and logs failures. Kind 1 validates and
 * stores default event parameters and then pushes them to the measurement client. Kind 2 starts
 * constraint tracking for a registered task. owner and payload hold the job's inputs and are cast
 * back in run, so they must match the kind. The no-argument constructor sets kind 1 without
 * inputs, so payload (an AppSettings) and owner (a Bundle) must be assigned before run.
 */
package app.consent2;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzbz;

import callbacks.ErrorCallback;
import constraints.ConstraintListener;
import jobs.JobHandle;
import registry.TaskEntry;
import registry.TaskRegistry;
import spec.TaskIds;
import spec.TaskSpec;
import tracker.WorkTracker;

import java.util.Iterator;
import java.util.TreeSet;

public final class BackgroundTask implements Runnable {
    /**
     * Selects the branch taken in run and is fixed at construction.
     */
    public final int kind;
    public Object payload;
    public Object owner;


    public BackgroundTask() {
        kind = 1;
    }

    public BackgroundTask(InstallReferrerConnection connection, zzbz referrerService, InstallReferrerConnection other) {
        kind = 0;
        payload = referrerService;
        owner = connection;
    }

    public BackgroundTask(WorkTracker tracker, String id) {
        kind = 2;
        owner = tracker;
        payload = id;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // This branch checks before and after the service call that the app's executor is
                // initialized and that it is running on that executor's worker thread.
                InstallReferrerConnection connection = (InstallReferrerConnection) owner;
                InstallReferrerChecker checker = connection.checker;
                MeasurementApp checkerService = checker.app;
                TaskExecutor executor = checkerService.executor;
                MeasurementApp.checkInitialized(executor);
                executor.checkOnWorkerThread();
                zzbz referrerService = (zzbz) payload;
                AppLogger logger = checkerService.logger;
                String string = connection.packageName;
                // The request bundle carries only the package name, under the key "package_name".
                Bundle bundle = new Bundle();
                bundle.putString("package_name", string);
                try {
                    Bundle bundle2 = referrerService.zza(bundle);
                    // A null reply and a thrown exception are both only logged at error level.
                    if (bundle2 == null) {
                        MeasurementApp.checkInitialized(logger);
                        logger.error.log("Install Referrer Service returned a null response");
                    }
                } catch (Exception e) {
                    MeasurementApp.checkInitialized(logger);
                    String message = e.getMessage();
                    logger.error.log("Exception occurred while retrieving the Install Referrer", message);
                }
                MeasurementApp service = checker.app;
                TaskExecutor workerExecutor = service.executor;
                MeasurementApp.checkInitialized(workerExecutor);
                workerExecutor.checkOnWorkerThread();
                throw new IllegalStateException("Unexpected call on client side");
            case 1:
                AppSettings settings = (AppSettings) payload;
                settings.getClass();
                // owner is the incoming parameter bundle; payload is the AppSettings that supplies
                // the store, validator and error callback.
                Bundle bundle2 = (Bundle) owner;
                boolean empty = bundle2.isEmpty();
                Bundle list = bundle2;
                MeasurementApp appService = (MeasurementApp) settings.app;
                Bundle bundle5;
                // An empty incoming bundle replaces the stored defaults outright, which clears
                // them, and skips the validation and size cap below.
                if (empty) {
                    bundle5 = list;
                } else {
                    // Otherwise the incoming keys are applied on top of the stored defaults, so
                    // stored keys that the incoming bundle does not name keep their values.
                    bundle5 = settings.getStore().defaultEventParameters.get();
                    // With this flag on, edits go to a copy rather than to the Bundle object
                    // returned by the store.
                    if (appService.config.getFlag(null, EmptyParameters.COPY_DEFAULT_PARAMETERS)) {
                        bundle5 = new Bundle(bundle5);
                    }
                    Iterator iterator = list.keySet().iterator();
                    ErrorCallback helper;
                    while (true) {
                        boolean hasNext = iterator.hasNext();
                        helper = settings.errorCallback;
                        if (!hasNext) {
                            break;
                        }
                        String str = (String) iterator.next();
                        Object obj = list.get(str);

                        // Only null, String, Long and Double values are accepted. Any other type
                        // is skipped with a warning, and error 27 is also reported through the
                        // callback when isReportableValue holds.
                        if (!(obj == null || (obj instanceof String) || (obj instanceof Long) || (obj instanceof Double))) {
                            settings.getValidator();
                            if (ParamValidator.isReportableValue(obj)) {
                                settings.getValidator();
                                ParamValidator.reportError(helper, null, 27, null, null, 0);
                            }

                            settings.zzj().warning.log("Invalid default event parameter type. Name, value", str, obj);
                            continue;
                        }
                        if (ParamValidator.isInvalidParameterName(str)) {
                            settings.zzj().warning.log("Invalid default event parameter name. Name", str);
                            continue;
                        }
                        // A null value is a deletion: it removes the key from the defaults instead
                        // of storing null.
                        if (obj == null) {
                            bundle5.remove(str);
                            continue;
                        }
                        ParamValidator helper2 = settings.getValidator();
                        AppConfig config = appService.config;
                        config.getClass();
                        // A non-null value is stored only if isValidValue accepts it; otherwise
                        // the key is left as it was.
                        if (helper2.isValidValue(
                                "param",
                                str,
                                500,
                                obj
                        )) {
                            settings.getValidator().putValue(bundle5, str, obj);
                        }
                    }
                    settings.getValidator();
                    AppConfig configService = appService.config;
                    // The cap is 100 parameters when hasMinimumVersion(201500000) holds and 25
                    // otherwise.
                    int max = configService.getUtils().hasMinimumVersion(201500000) ? 100 : 25;
                    if (bundle5.size() > max) {
                        int size = 0;
                        // Keys are walked in sorted order over a TreeSet copy, so removing from
                        // bundle5 does not disturb the loop, and the first max keys alphabetically
                        // survive. Example: with max 25 and 27 keys, the two keys last in sort
                        // order are removed, error 26 is reported and a warning is logged.
                        for (String str2 : new TreeSet<>(bundle5.keySet())) {
                            size++;
                            if (size > max) {
                                bundle5.remove(str2);
                            }
                        }
                        settings.getValidator();
                        ParamValidator.reportError(helper, null, 26, null, null, 0);
                        settings.zzj().warning.log("Too many default event parameters set. Discarding beyond event parameter limit");
                    }
                }
                // The result is saved in both paths; an empty incoming bundle saves that empty
                // bundle.
                settings.getStore().defaultEventParameters.set(bundle5);
                // The client is told only when the incoming bundle had keys, or when
                // SEND_EMPTY_DEFAULT_PARAMETERS is on so that empty updates are sent too.
                if (!list.isEmpty() || appService.config.getFlag(null, EmptyParameters.SEND_EMPTY_DEFAULT_PARAMETERS)) {
                    MeasurementClient client = ClientAccess.getClient(appService);
                    ServiceRequest request =
                            client.createRequest(false);
                    client.enqueue(new DefaultParametersTask(client, request, bundle5, 1));
                }
                break;
            default:
                TaskRegistry taskRegistry = ((WorkTracker) this.owner).runtime.registry;
                String str = (String) this.payload;
                Object obj;
                // The spec is read under the registry's lock. An unknown id leaves obj null, and
                // the task then does nothing.
                synchronized (taskRegistry.lock) {
                    TaskEntry entry = taskRegistry.find(str);
                    obj = null;
                    if (entry != null) {
                        obj = entry.spec;
                    }
                }
                TaskSpec taskSpec = (TaskSpec) obj;
                // Only specs with constraints are tracked. Both maps are updated under the
                // tracker's lock, so the spec and job entries for one id are written together.
                if (taskSpec != null && taskSpec.hasConstraints()) {
                    Object obj2 = ((WorkTracker) this.owner).lock;
                    synchronized (obj2) {
                        ((WorkTracker) this.owner).specs.put(TaskIds.idOf(taskSpec), taskSpec);
                        WorkTracker workTracker = (WorkTracker) this.owner;
                        // listen receives the tracker's constraint tracker, its executor and the
                        // tracker itself. The returned handle is stored under the same id as the
                        // spec.
                        JobHandle job =
                                ConstraintListener.listen(workTracker.constraintTracker, taskSpec, workTracker.executor.get(), (WorkTracker) this.owner);
                        ((WorkTracker) this.owner).jobs.put(TaskIds.idOf(taskSpec), job);
                    }
                    return;
                }
                break;
        }
    }
}
