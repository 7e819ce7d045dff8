/*
 * Describes where an image comes from and gives each source a string key. Text in the key is
 * percent-escaped by Uri.encode. Factory builds a remote thumbnail source from a video id.
 */
package app.insect

import android.net.Uri

sealed class ImageSource {
    abstract fun toEncodedKey(): String

    data class Remote(val url: String) : ImageSource() {
        override fun toEncodedKey(): String {
            return "Remote-${Uri.encode(url)}"
        }
    }

    data class ComplexRemote(val imagePath: String) : ImageSource() {
        /**
         * Unlike the other keys, the prefix is encoded together with the path, so its colon and
         * slashes are escaped too.
         */
        override fun toEncodedKey(): String {
            return Uri.encode("arg://ComplexRemote.app/$imagePath")
        }
    }

    data class Local(val path: String) : ImageSource() {
        override fun toEncodedKey(): String {
            return "Local-${Uri.encode(path)}"
        }
    }

    data class Resource(val imageRes: Int) : ImageSource() {
        override fun toEncodedKey(): String {
            return "Resource-$imageRes"
        }
    }

    data object NoImage : ImageSource() {
        override fun toEncodedKey(): String {
            return "NoImage"
        }
    }

    object Factory {
        fun fromYoutubeVideo(videoId: String?, isHighRes: Boolean): ImageSource {
            // A null or empty id gives NoImage. Otherwise id abc gives
            // .../vi/abc/maxresdefault.jpg when high-res, and hqdefault.jpg when not.
            return if (videoId.isNullOrEmpty()) NoImage
            else Remote(
                url = if (isHighRes)
                    "http://img.youtube.com/vi/%s/maxresdefault.jpg".format(videoId)
                else "http://img.youtube.com/vi/%s/hqdefault.jpg".format(videoId),
            )
        }
    }
}
