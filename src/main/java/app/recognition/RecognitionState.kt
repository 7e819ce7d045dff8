package app.recognition

import app.recognition.model.RecognitionConfig
import app.recognition.model.RecognitionConfig.ImageInfo

/** The recognition config of the current run: not loaded yet, loaded, or failed to load. */
internal sealed class RecognitionState {
    data object Idle : RecognitionState()

    data class Loaded(
        val params: RecognitionConfig,
        val imageInfo: ImageInfo.Config,
    ) : RecognitionState()

    sealed class Error : RecognitionState() {
        data object Unknown : Error()
        data object Network : Error()
        data object Server : Error()
        data object Api : Error()
    }
}
