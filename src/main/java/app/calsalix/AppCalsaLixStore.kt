package app.calsalix

import app.navargs.CaptureInsectArgsDescriptor
import app.navargs.CropInsectImageArgsDescriptor
import app.ui.systembars.SystemBarsStyle
import gallery.args.GalleryDestination
import home.args.HomeArgsDescriptor
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import onboarding.args.OnboardingArgsDescriptor
import paywall.args.PaywallArgsDescriptor

/**
 * Holds the system bars style and three sets of screen names, each taken from a descriptor's name.
 * The gallery name is in requiredKeys and consentKeys but not in allKeys.
 */
class AppCalsaLixStore {
    /**
     * System bars style state.
     */
    val mutableState = MutableStateFlow(SystemBarsStyle(0))
    /**
     * Read-only view; the style stays SystemBarsStyle(0) until mutableState is set.
     */
    val state: StateFlow<SystemBarsStyle> = mutableState.asStateFlow()

    /**
     * Screens for which actual data are required.
     */
    val requiredKeys = setOf(
        CaptureInsectArgsDescriptor.descriptor.name,
        CropInsectImageArgsDescriptor.descriptor.name,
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
        OnboardingArgsDescriptor.descriptor.name,
        PaywallArgsDescriptor.descriptor.name,
        HomeArgsDescriptor.descriptor.name,
        CaptureInsectArgsDescriptor.descriptor.name,
        CropInsectImageArgsDescriptor.descriptor.name
    )
}
