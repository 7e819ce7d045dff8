package app.navargs

import android.os.Bundle
import app.state.NavArgumentFactory
import app.ui.ModuleInit
import navigation.route.NavRoute

object IdentificationInHistoryArgsDescriptor : NavRoute<IdentificationInHistoryArgs>(
    name = "IdentificationInHistory",
    navArguments = listOf(
        NavArgumentFactory.navArgument("trackingId", ModuleInit(7)),
    ),
) {
    /**
     * getLong returns 0 for a missing key, so an absent trackingId reads as 0 rather than failing.
     */
    override fun fromBundle(bundle: Bundle) =
        IdentificationInHistoryArgs(
            trackingId = bundle.getLong("trackingId"),
        )
}
