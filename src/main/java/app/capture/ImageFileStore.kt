package app.capture

import android.graphics.Bitmap
import java.io.File

/**
 * Photo file operations keyed by PhotoDir; mimeType in getFile and file in moveFile may be null.
 */
interface ImageFileStore {

    fun getFile(fileDir: PhotoDir, mimeType: String?): File?

    fun deleteFile(imageFile: File)

    fun saveBitmap(fileDir: PhotoDir, bitmap: Bitmap, mimeType: String, compressFormat: Bitmap.CompressFormat): File?

    fun fileFromPath(uri: String): File?

    fun moveFile(fileDir: PhotoDir, file: File?)

    fun getCacheDirectory(): File?
}
