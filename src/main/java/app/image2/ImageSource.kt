/*
 * Closed set of image inputs: either a file path string or a java.io.InputStream.
 */
package app.image2

sealed class ImageSource {
    data class Filepath(val filepath: String) : ImageSource()

    data class InputStream(val inputStream: java.io.InputStream) : ImageSource()
}
