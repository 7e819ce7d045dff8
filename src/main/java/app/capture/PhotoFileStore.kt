/*
 * Manages photo files in named subfolders of the app's external Pictures directory and copies them
 * into the shared media collection. getPhotoDir resolves and creates a subfolder, and getFile
 * reserves a unique timestamped name in it. saveBitmap and fileFromPath fill such a file from a
 * bitmap or a content URI. getCacheDirectory returns the newest file of the identification folder,
 * and moveFile empties a folder except for one kept file.
 */
package app.capture

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.text.format.DateFormat
import android.webkit.MimeTypeMap
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Date
import timber.log.Timber

class PhotoFileStore(private val context: Context) : ImageFileStore {
    /**
     * Returns null without writing when no file could be reserved; otherwise compresses at quality
     * 100 into the new file.
     */
    override fun saveBitmap(fileDir: PhotoDir, bitmap: Bitmap, mimeType: String, compressFormat: Bitmap.CompressFormat): File? {
        return getFile(fileDir, mimeType)?.also {file->
            FileOutputStream(file).use { output -> bitmap.compress(compressFormat, 100, output) }
        }
    }

    // Publishes the image into the shared DCIM folder
    override fun deleteFile(imageFile: File) {
        copyImageToPublicImagesDir (imageFile)
    }

    /**
     * Copies the content behind the URI into the identification folder, choosing the extension
     * from the MIME type the resolver reports; a null input stream throws at !!.
     */
    override fun fileFromPath(uri: String): File? {
        return getFile(PhotoDir.CAPTURE_IDENTIFICATION_PHOTOS, context.contentResolver.getType(Uri.parse(uri)))
            ?.also { file->
                context.contentResolver.openInputStream(Uri.parse(uri))!!.use { input ->
                    FileOutputStream(file).use { output ->
                        input.copyTo(output)
                    }
                }
            }
    }

    /**
     * Newest entry by lastModified, or null when the folder is unavailable or empty.
     */
    override fun getCacheDirectory(): File? {
        return getPhotoDir(PhotoDir.CAPTURE_IDENTIFICATION_PHOTOS)?.listFiles()?.let { files->
            files.maxByOrNull { it.lastModified() }
        }
    }

    /**
     * Deletes every entry of the folder except file; a null file keeps nothing.
     */
    override fun moveFile(fileDir: PhotoDir, file: File?) {
        val dir = getPhotoDir(fileDir)
        dir?.listFiles()?.let {files->
            files.forEach { anyFile->
                if (anyFile != file) anyFile.delete()
            }
        }
    }

    override fun getFile(fileDir: PhotoDir, mimeType: String?): File? {
        val parent = getPhotoDir(fileDir)
        if (parent == null) return null
        // A null or unknown MIME type gives a name without extension; image/jpeg gives .jpg.
        val extension = mimeType?.let { MimeTypeMap.getSingleton().getExtensionFromMimeType(it) }.let { extension ->
            if (!extension.isNullOrEmpty()) "." + extension else ""
        }
        // Names have one-second resolution, so a second call within the same second gets a
        // numbered suffix instead of reusing the existing file.
        val timeStamp = DateFormat.format("ddMMyyyy_HHmmss", Date())
        // An IOException or SecurityException is logged and the caller receives null.
        return try {
            var file = File(parent, "Fieldcam_$timeStamp$extension")
            var index = 1
            // createNewFile returns false for an existing name, so an existing photo is never
            // overwritten.
            while (!file.createNewFile()) {
                file = File(parent, "Fieldcam_${timeStamp}_${index++}$extension")
            }
            Timber.i("createNewExternalImageFile: ${file.absolutePath}")
            file
        }
        catch (e: IOException) {
            Timber.e(e)
            null
        }
        catch (e: SecurityException) {
            Timber.e(e)
            null
        }
    }

    /**
     * Returns null when getExternalFilesDir does, which happens while external storage is
     * unavailable; otherwise the subfolder is created if missing.
     */
    fun getPhotoDir(fileDir: PhotoDir): File? {
        val type = Environment.DIRECTORY_PICTURES
        return context.getExternalFilesDir(type).also {
            if (it == null) Timber.w("getExternalFilesDir: $type is null for ${fileDir.dirName}")
        }?.let { rootDir ->
            File(rootDir, fileDir.dirName)?.also { dir ->
                if (!dir.exists()) dir.mkdirs()
            }

        }
    }

    private fun copyImageToPublicImagesDir (imageFile: File) {
        val resolver = context.contentResolver
        // The row starts pending so the media collection hides it until the copy finishes and
        // IS_PENDING is reset below.
        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, imageFile.name)
            put(MediaStore.MediaColumns.MIME_TYPE, "image/*")
            // DATE_ADDED is in seconds, hence milliseconds divided by 1000.
            put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis()/1000)
            put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/Fieldcam")
            put(MediaStore.MediaColumns.IS_PENDING, true)
        }

        val insertedUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
        Timber.i("copyImageToPublicImagesDir: uri=$insertedUri")
        if (insertedUri != null) {
            try {
                imageFile.inputStream().use {input->
                    resolver.openOutputStream(insertedUri)?.use {output->
                        input.copyTo(output)
                    }
                }
                contentValues.clear();
                contentValues.put(MediaStore.MediaColumns.IS_PENDING, false);
                resolver.update(insertedUri, contentValues, null, null);

            }
            catch (e: java.io.FileNotFoundException) {
                Timber.w(e, "copyImageToPublicImagesDir: uri=$insertedUri")
            }
        }
    }

}
