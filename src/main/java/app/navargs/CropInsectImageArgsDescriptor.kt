package app.navargs

import camera.DeferrableSurfaceHolder
import android.net.Uri
import android.os.Bundle
import app.data.repository.ModuleConfigurator
import app.di6.ModuleSetup
import app.purchase.ImageSource
import app.state.NavArgumentFactory
import navigation.route.NavRoute
import java.io.File
import java.util.UUID

/**
 * These names must equal the keys in CropInsectImageArgs.toMap, including "imagePath" and
 * "imageSourceType".
 */
object CropInsectImageArgsDescriptor : NavRoute<CropInsectImageArgs>(
    name = "CropInsectImage",
    navArguments = listOf(
        NavArgumentFactory.navArgument("imagePath", DeferrableSurfaceHolder(2)),
        NavArgumentFactory.navArgument("imageSourceType", ModuleConfigurator(3)),
        NavArgumentFactory.navArgument("collectionLocalIdToAdd", ModuleSetup(2)),
    ),
) {
    /**
     * Decoding reverses the Uri.encode in toMap. A missing source type fails requireNotNull, and
     * an absent id becomes null.
     */
    override fun fromBundle(bundle: Bundle) =
        CropInsectImageArgs(
            imageFile = File(Uri.decode(bundle.getString("imagePath"))),
            source = ImageSource.valueOf(
                requireNotNull(bundle.getString("imageSourceType"))
            ),
            collectionLocalIdToAdd = bundle.getString("collectionLocalIdToAdd")?.let(UUID::fromString),
        )
}
