package app.calsalix

import app.navargs.CaptureInsectArgsDescriptor
import app.navargs.CropInsectImageArgsDescriptor
import analytics.subscription.DynamicSubscriptionEvent
import app.events.OnboardingRoute
import app.main.MainRoute
import app.ui.systembars.SystemBarsStyleUi
import gallery.args.GalleryDestination
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Holds the system bars style and three sets of screen names, each taken from a descriptor's name.
 * The gallery name is in requiredKeys and consentKeys but not in allKeys.
 */
class AppCalsaLixStore {
    /**
     * System bars style state.
     */
    val mutableState = MutableStateFlow(SystemBarsStyleUi())
    /**
     * Read-only view; the style stays SystemBarsStyleUi() until mutableState is set.
     */
    val state: StateFlow<SystemBarsStyleUi> = mutableState.asStateFlow()

    /**
     * Screens for which actual data are required.
     */
    val requiredKeys = setOf(
        CaptureInsectArgsDescriptor.name,
        CropInsectImageArgsDescriptor.name,
        GalleryDestination.GALLERY.name
    )

    /**
     * Screens for which consent data is required before being shown
     */
    val consentKeys = setOf<String>(
        GalleryDestination.GALLERY.name
    )

    /**
     * Screens for which setup data are required before being shown
     */
    val allKeys = setOf<String>(
        OnboardingRoute.route,
        DynamicSubscriptionEvent.EVENT.name,
        MainRoute.route,
        CaptureInsectArgsDescriptor.name,
        CropInsectImageArgsDescriptor.name
    )
}
