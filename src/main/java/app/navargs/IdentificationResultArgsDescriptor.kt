package app.navargs

import results.ResultPostRunnable2
import android.net.Uri
import android.os.Bundle
import app.purchase.ImageSource
import app.purchase.TestError
import app.state.NavArgumentFactory
import app.ui.content.ConfigSwitch
import holders.ResultHolder
import navigation.route.NavRoute
import subscription.banner.BannerConfig
import subscription.banner.ModuleConfigurator
import java.io.File
import java.util.UUID

/**
 * Names must equal the keys in IdentificationResultArgs.toMap. The source is read from
 * "imageSourceType".
 */
object IdentificationResultArgsDescriptor : NavRoute<IdentificationResultArgs>(
    name = "IdentificationResult",
    navArguments = listOf(
        NavArgumentFactory.navArgument("croppedImageFile", ResultPostRunnable2(5)),
        NavArgumentFactory.navArgument("originalImageFile", ResultHolder(1)),
        NavArgumentFactory.navArgument("imageSourceType", ModuleConfigurator(2)),
        NavArgumentFactory.navArgument("collectionLocalIdToAdd", BannerConfig(3)),
        NavArgumentFactory.navArgument("testError", ConfigSwitch(5)),
    ),
) {
    /**
     * Both paths are decoded, reversing toMap. A missing source fails requireNotNull. testError is
     * optional, yet a present unknown name still throws from valueOf, and a malformed id throws
     * from UUID.fromString.
     */
    override fun fromBundle(bundle: Bundle) =
        IdentificationResultArgs(
            croppedImageFile = File(Uri.decode(bundle.getString("croppedImageFile"))),
            originalImageFile = File(Uri.decode(bundle.getString("originalImageFile"))),
            source = ImageSource.valueOf(
                requireNotNull(bundle.getString("imageSourceType"))
            ),
            collectionLocalIdToAdd = bundle.getString("collectionLocalIdToAdd")?.let(UUID::fromString),
            testError = bundle.getString("testError")?.let(TestError::valueOf),
        )
}
