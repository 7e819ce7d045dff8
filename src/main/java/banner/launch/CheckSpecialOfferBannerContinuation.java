/*
 * Carries a suspended checkSpecialOfferBannerShowing call between resumptions, keeping a mutex, a
 * banner config and an untyped value alongside the label.
 */
package banner.launch;

import config.AppBannerState;
import coroutines.ContinuationContext;
import coroutines.DebugMetadata;
import sync.Mutex;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "insect.identifier.app.data.interactor.launch.AppBannerShowingInteractorImpl", f = "AppBannerShowingInteractorImpl.kt", l = {113, 26, 28, 30, 31, 36, 38}, m = "checkSpecialOfferBannerShowing")
public final class CheckSpecialOfferBannerContinuation extends ContinuationContext {
    public final AppBannerShowingInteractorImpl this$0;
    public Object result;
    public Mutex mutex;
    public AppBannerState config;
    public Object value;
    public int label;

    public CheckSpecialOfferBannerContinuation(AppBannerShowingInteractorImpl appBannerShowingInteractorImpl, ContinuationContext continuation) {
        super(continuation);
        this.this$0 = appBannerShowingInteractorImpl;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        // Records the resumed value, marks label with its sign bit and calls the method again with
        // this object. Unlike the other two checks, it keeps no interactor reference.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.checkSpecialOfferBannerShowing(this);
    }
}
