/*
 * Keeps the state of a suspended checkAppLaunchBannerShowing call across resumptions, including a
 * banner config, a mutex and an interactor reference.
 */
package banner.launch;

import config.AppBannerState;
import coroutines.ContinuationContext;
import coroutines.DebugMetadata;
import sync.Mutex;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "insect.identifier.app.data.interactor.launch.AppBannerShowingInteractorImpl", f = "AppBannerShowingInteractorImpl.kt", l = {113, 47, 49, 51, 52, 65}, m = "checkAppLaunchBannerShowing")
public final class CheckAppLaunchBannerContinuation extends ContinuationContext {
    public final AppBannerShowingInteractorImpl this$0;
    public Object result;
    public AppBannerState config;
    public Mutex mutex;
    public AppBannerShowingInteractorImpl interactorRef;
    public int label;

    public CheckAppLaunchBannerContinuation(AppBannerShowingInteractorImpl appBannerShowingInteractorImpl, ContinuationContext continuation) {
        super(continuation);
        this.this$0 = appBannerShowingInteractorImpl;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        // result must be stored before re-entry, since the method receives only this object.
        // Setting the sign bit of label keeps its lower bits, so a label of 2 becomes
        // Integer.MIN_VALUE + 2.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.checkAppLaunchBannerShowing(this);
    }
}
