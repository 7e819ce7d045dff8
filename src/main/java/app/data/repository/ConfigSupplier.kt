/*
 * Turns one captured object and a case number into a no-argument function, so that one class
 * serves several unrelated callbacks. Each case casts captured to the type it expects, so a
 * mismatched pair throws ClassCastException. Any caseId above 3 reaches the camera branch.
 */
package app.data.repository

import app.layout.ScaledValue
import app.permission.CameraPermissionState
import app.state.AppBannerState
import org.koin.core.parameter.parametersOf
import search.ui.SearchViewModel
import search.ui.SearchActionUi
import syrino.RalvaRixArgs

class ConfigSupplier(
    private val captured: Any,
    private val caseId: Int,
) : Function0<Any> {
    override fun invoke(): Any {
        return when (caseId) {
            // Builds the launch-offer banner from six keys, each with the "_prod" suffix. toInt
            // keeps only the low 32 bits of a Long, while the delay stays a Long.
            0 ->
                AppBannerState(
                    (captured as RemoteConfigRepositoryImpl).remoteConfig.getBoolean("and_special_offer" + "_prod"),
                    captured.remoteConfig.getBoolean("and_launch_offer" + "_prod"),
                    captured.remoteConfig.getLong("and_launch_offer_count" + "_prod").toInt(),
                    captured.remoteConfig.getLong("and_launch_offer_frequency" + "_prod").toInt(),
                    captured.remoteConfig.getLong("and_launch_offer_delay" + "_prod"),
                    captured.remoteConfig.getLong("and_expand_offer" + "_prod").toInt())
            1 -> {
                (captured as ScaledValue).source.currentValue() * captured.factor
            }
            2 -> parametersOf(captured as RalvaRixArgs)
            3 -> {
                (captured as SearchViewModel).onAction(SearchActionUi.BackClicked)
                // Unit gives the Function0<Any> a non-null result.
                Unit
            }
            else -> {
                (captured as CameraPermissionState).launchRequest()
                Unit
            }
        }
    }
}
