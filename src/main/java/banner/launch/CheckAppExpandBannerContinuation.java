/*
 * Holds the saved state of one suspended checkAppExpandBannerShowing call, namely a mutex and an
 * interactor reference, and re-enters that method when resumed.
 */
package banner.launch;

import coroutines.ContinuationContext;
import coroutines.DebugMetadata;
import sync.Mutex;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "insect.identifier.app.data.interactor.launch.AppBannerShowingInteractorImpl", f = "AppBannerShowingInteractorImpl.kt", l = {113, 74, 76, 78}, m = "checkAppExpandBannerShowing")
public final class CheckAppExpandBannerContinuation extends ContinuationContext {
    public final AppBannerShowingInteractorImpl this$0;
    public Object result;
    public Mutex mutex;
    public AppBannerShowingInteractorImpl interactorRef;
    public int label;

    public CheckAppExpandBannerContinuation(AppBannerShowingInteractorImpl interactorImpl, ContinuationContext continuation) {
        super(continuation);
        this.this$0 = interactorImpl;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // OR-ing in Integer.MIN_VALUE sets only the sign bit and leaves the lower bits of label as
        // they were. The same object, with result filled in, is then passed back to the method.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.checkAppExpandBannerShowing(this);
    }
}
