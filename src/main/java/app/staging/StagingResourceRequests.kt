/*
 * Builds a POST request to "me/staging_resources" that uploads the image behind a Uri, passed as a
 * single "file" Bundle entry along with the token and callback. A file Uri is opened as a
 * read-only descriptor and a content Uri is passed as it is; any other Uri raises m_2.
 */
package app.staging

import C4.L_2
import C4.S_2
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import java.io.File
import java.io.FileNotFoundException
import n4.B_2
import n4.a_2
import n4.m_2
import n4.v_2

object StagingResourceRequests {
    @JvmStatic
    @Throws(FileNotFoundException::class)
    fun newStagingResourceRequest(
        accessToken: a_2?,
        imageUri: Uri,
        callback: S_2?
    ): v_2 {
        val uriPath = imageUri.path

        // The comparison ignores case, and a null scheme gives false.
        val isFileUri =
            L_2.a.run { imageUri.scheme.equals("file", ignoreCase = true) }

        // A file Uri with a null path falls through to the content check and then to the
        // exception.
        if (isFileUri && uriPath != null) {
            // Throws FileNotFoundException when the file cannot be opened, which is why the method
            // declares it.
            val fileStream = ParcelFileDescriptor.open(File(uriPath), ParcelFileDescriptor.MODE_READ_ONLY)
            val imageParcel = v_2.f_2(fileStream)
            val params = Bundle(1)
            params.putParcelable("file", imageParcel)
            return v_2(
                accessToken,
                "me/staging_resources",
                params,
                B_2.POST,
                callback
            )
        } else if ("content".equals(imageUri.scheme, ignoreCase = true)) {
            val imageParcel = v_2.f_2(imageUri)
            val params = Bundle(1)
            params.putParcelable("file", imageParcel)
            return v_2(
                accessToken,
                "me/staging_resources",
                params,
                B_2.POST,
                callback
            )
        }

        // Reached for any other scheme, such as "http", or for a file Uri that has no path.
        throw m_2("The image Uri must be either a file:// or content:// Uri")
    }
}
