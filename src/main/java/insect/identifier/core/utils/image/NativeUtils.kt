/*
 * Loads the "nativeutils" library once, the first time this object is used, and records in a flag
 * whether loading worked. encodeWebp checks that flag and the quality range, then asks the native
 * encoder for WebP bytes, throwing if either check fails or the encoder returns null.
 */
package insect.identifier.core.utils.image

import android.graphics.Bitmap
import java.util.concurrent.atomic.AtomicBoolean
import logging.AppLog

object NativeUtils {

    /**
     * Set to true only when loadLibrary returns normally; encodeWebp reads it to refuse work
     * without the library.
     */
    private val libraryLoaded = AtomicBoolean(false)

    init {
        val loadStart = System.currentTimeMillis()
        try {
            System.loadLibrary("nativeutils")
            libraryLoaded.set(true)
        } catch (e: UnsatisfiedLinkError) {
            AppLog.error(e, "load nativeutils library failed")
        }
        // The elapsed time is logged whether or not loading succeeded.
        val loadDuration = System.currentTimeMillis() - loadStart
        AppLog.info("nativeutils library loaded in $loadDuration ms")
    }

    /**
     * Throws IllegalStateException when the library is absent or encoding yields null, and
     * IllegalArgumentException for quality outside 0..100, e.g. 101.
     */
    fun encodeWebp(bitmap: Bitmap, quality: Int): ByteArray {
        check(libraryLoaded.get()) { "Native lib not loaded" }
        require(quality in 0..100)
        return checkNotNull(encodeWebpNative(bitmap, quality, 2)) { "webp encoding failed" }
    }

    @Suppress("KotlinJniMissingFunction")
    private external fun encodeWebpNative(bitmap: Bitmap, quality: Int, method: Int): ByteArray?
}
