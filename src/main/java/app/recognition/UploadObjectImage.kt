/*
 * Uploads an image for recognition once configuration has loaded. It first reports size, image,
 * flag and the current time as metrics. It then builds crop and compression parameters from the
 * config and hands them to uploadCroppedBitmap. Any other state returns a failure built from that
 * state.
 */
package app.recognition

import app.image2.CompressionParams
import app.image2.CropCompressParams
import app.image2.CropSizeParams
import app.recognition.model.ImageData
import app.recognition.model.ImageInfo
import app.recognition.model.PreferenceKey
import app.recognition.model.RecognitionInput
import java.io.File

suspend fun RecognitionRepositoryImpl.uploadObjectImageForRecognition(
    request: RecognitionInput,
    image: ImageData,
    file: File,
): Result<Any?> {
    // Only the State.Config branch sends metrics or uploads; every other state fails at once
    // without side effects.
    return when (val state = configState.value) {
        is State.Config -> {


            metricsRemoteDataSource.send(request, PreferenceKey.Size, state.image.size)
            metricsRemoteDataSource.send(request, PreferenceKey.Image, image)
            metricsRemoteDataSource.send(request, PreferenceKey.Flag, state.image.flag)

            metricsRemoteDataSource.send(
                request,
                PreferenceKey.Time,
                dateRepository.now().timeInMillis
            )


            val size = CropSizeParams(state.config.size)
            // This when has a branch for JPEG and WEBP only, so any new format needs its own
            // branch here.
            val format = when (state.image.format) {
                ImageInfo.Format.JPEG -> CompressionParams.JPEG
                ImageInfo.Format.WEBP -> CompressionParams.WEBP
            }
            val params = CropCompressParams(size, format, state.image.size)

            uploadCroppedBitmap(request, file, params, state.image)
        }

        else -> {
            Result.failure(state.configToError())
        }
    }
}
