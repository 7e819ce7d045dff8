package app.navargs

import android.os.Bundle
import app.account.ui.DispatchFunction1
import app.di6.StringParam
import app.purchase.IdentificationSource
import app.state.NavArgumentFactory
import navigation.route.NavRoute
import java.util.UUID

/**
 * Argument names must match the keys CaptureInsectArgs.toMap writes.
 */
object CaptureInsectArgsDescriptor : NavRoute<CaptureInsectArgs>(
    name = "CaptureInsect",
    navArguments = listOf(
        NavArgumentFactory.navArgument("source", StringParam(1)),
        NavArgumentFactory.navArgument("collectionLocalIdToAdd", DispatchFunction1(2)),
    ),
) {
    /**
     * A missing source fails requireNotNull, and an unknown name fails valueOf. A present but
     * malformed id throws from UUID.fromString.
     */
    override fun fromBundle(bundle: Bundle) =
        CaptureInsectArgs(
            source = IdentificationSource.valueOf(
                requireNotNull(bundle.getString("source"))
            ),
            collectionLocalIdToAdd = bundle.getString("collectionLocalIdToAdd")?.let(UUID::fromString),
        )
}
