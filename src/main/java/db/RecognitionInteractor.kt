package db

import app.recognition.model.ImageData
import app.recognition.model.RecognitionInput
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow

/**
 * Runs one recognition at a time: upload and recognition of a cropped image, with the state of the
 * current run.
 */
interface RecognitionInteractor {
    val recognitionStateFlow: StateFlow<RecognitionResult>

    /** The smallest image side recognition accepts: the crop never goes below it. */
    val maxImageSizeFlow: StateFlow<Int>

    val trackingTs: RecognitionInput

    fun cancelRecognition(trackingTs: RecognitionInput)

    fun startRecognition(
        croppedImageFile: File,
        originalImageFile: File,
        source: ImageData,
    ): Job?

    fun initRecognitionData()
}
