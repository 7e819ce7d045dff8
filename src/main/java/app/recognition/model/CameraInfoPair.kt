/*
 * Groups front and back camera lists and renders each camera's supported resolutions one per line
 * as text.
 */
package app.recognition.model

data class CameraInfoPair(
    val front: ArrayList<CameraInfo>,
    val back: ArrayList<CameraInfo>,
) {
    override fun toString(): String {
        return "front = ${front.map { "\n" + it.supportedResolutions.map { "\n$it" } }} \n" +
                "back = ${back.map { "\n" + it.supportedResolutions.map { "\n$it" } }} \n"
    }
}
