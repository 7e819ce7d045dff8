/*
 * Declares banner operations: two plain calls that hide or dismiss, and three checks that each
 * take a ContinuationContext and return an Object.
 */
package banner.launch;

import coroutines.ContinuationContext;

import org.jetbrains.annotations.NotNull;

public interface BannerShowingInteractor {
    void hideBanner();

    void dismissBanner();

    Object checkAppLaunchBannerShowing(@NotNull ContinuationContext continuation);

    Object checkSpecialOfferBannerShowing(@NotNull ContinuationContext continuation);

    Object checkAppExpandBannerShowing(@NotNull ContinuationContext continuation);
}
