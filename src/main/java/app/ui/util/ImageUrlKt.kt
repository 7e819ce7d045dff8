package app.ui.util

import app.insect.ImageSource
import config.ApiConfigDefinition
import org.koin.mp.KoinPlatform

/**
 * Resolves an ImageSource into an image model.
 * @param preferLowRes If true, complex remotes resolve to the Lx3 size, otherwise to the Mx3 size
 */
fun ImageSource.resolveImageModel(preferLowRes: Boolean): Any = when (this) {
    is ImageSource.Local -> path
    is ImageSource.Remote -> url
    is ImageSource.ComplexRemote -> {
        // Only the size query differs; imagePath is appended as is, directly after the CDN host of
        // the "ApiConfig" setting.
        val cdnUrl = KoinPlatform.getKoin().getProperty<ApiConfigDefinition>("ApiConfig")!!.cdnUrl
        if (preferLowRes) "${cdnUrl}${imagePath}?size=Lx3" else "${cdnUrl}${imagePath}?size=Mx3"
    }
    is ImageSource.Resource -> imageRes
    // NoImage yields an empty string rather than null, so the result stays non-null.
    ImageSource.NoImage -> ""
}
