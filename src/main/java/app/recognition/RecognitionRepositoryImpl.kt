package app.recognition

import app.appinfo.AppInfoSource
import app.cache.CacheKind
import app.camera.info.CameraInfoSource
import app.image2.CompressionParams as CompressionFormat
import app.image2.CropCompressParams
import app.image2.CropSizeParams
import app.date.DateRepository
import app.imaging.ImageCropper as ImageCropUtils
import logging.AppLog
import app.network.HttpCause
import app.network.error.ApiException
import app.network.error.RemoteHttpException
import app.recognition.config.ConfigError
import app.recognition.datasource.RecognitionTestImageLocalDataSource as TestImageLocalDataSource
import app.recognition.image.ImageRepository
import app.recognition.image.mediaType
import app.recognition.metrics.MetricsRemoteDataSource
import app.recognition.model.CameraInfo
import app.recognition.model.CompressedImage
import app.recognition.model.ErrorData
import app.recognition.model.ImageData
import app.recognition.model.Metrics
import app.recognition.model.MlModelId
import app.recognition.model.RecognitionConfig
import app.recognition.model.RecognitionConfig.ImageCompression
import app.recognition.model.RecognitionConfig.ImageInfo
import app.recognition.model.RecognitionContent
import app.recognition.model.RecognitionInput as RecognitionTrackingTs
import app.recognition.remote.RecognitionRemoteDataSource
import app.recognition.work.RecognitionWorkDataSource
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext

/**
 * Recognition repository whose config state gates every image operation. initRecognition must run
 * first and load a config. Until it succeeds, uploadImage and recognize return failures and
 * saveOriginalImage does nothing.
 */
internal class RecognitionRepositoryImpl(
    private val scope: CoroutineScope,
    private val recognitionRemoteDataSource: RecognitionRemoteDataSource,
    internal val recognitionImageRemoteDataSource: ImageRepository,
    private val recognitionMetricsRemoteDataSource: MetricsRemoteDataSource,
    private val recognitionTestImageLocalDataSource: TestImageLocalDataSource,
    private val recognitionWorkDataSource: RecognitionWorkDataSource,
    private val cameraInfoRepository: CameraInfoSource,
    private val appInfoRepository: AppInfoSource,
    private val dateRepository: DateRepository,
    private val imageCropUtils: ImageCropUtils,
) : RecognitionRepository {

    /**
     * Device timings measured on the first initRecognition and reused by later calls. Nothing
     * shown ever clears this value, so the measurement runs at most once per instance unless it
     * throws.
     */
    private val _pendingResult = MutableStateFlow<ErrorData?>(null)
    /**
     * Holds Idle, one of the Error states or Loaded. Only Loaded lets uploads and recognition
     * proceed; every other state is turned into a Throwable by the error extension.
     */
    private val configState = MutableStateFlow<RecognitionState>(RecognitionState.Idle)

    /**
     * Starts at 960 and is replaced by the loaded config's maxImageSize once a config arrives.
     * Collectors of maxImageSizeFlow see 960 until then.
     */
    private val maxImageSize = MutableStateFlow(960)
    override val maxImageSizeFlow: StateFlow<Int> = maxImageSize.asStateFlow()

    override suspend fun cancelRecognition(
        input: RecognitionTrackingTs,
    ) {
        // Passes straight to the remote source; configState is neither read nor changed here.
        recognitionRemoteDataSource.cancelRecognition(input)
    }

    override suspend fun uploadImage(
        input: RecognitionTrackingTs,
        imageFile: File,
        source: ImageData,
    ): Result<Unit> =
        withContext(Dispatchers.IO) {
            // Reads the state once, so one call sees one config even if initRecognition replaces
            // it meanwhile.
            val state = configState.value
            AppLog.info("uploadImage: trackingTs=$input source=$source config=$state")
            if (state is RecognitionState.Loaded) {
                // The crop size and format come from the loaded config, and a fixed 100 is passed
                // as the third crop parameter. For example, maxImageSize 1280 with WEBP crops to
                // 1280 and compresses as WEBP.
                uploadCroppedBitmap(
                    input,
                    imageFile,
                    CropCompressParams(
                        CropSizeParams(state.imageInfo.maxImageSize),
                        state.params.imageCompression.toCompressionFormat(),
                        100,
                    ),
                    state.params,
                )
            } else {
                // Idle and Error.Unknown both become ConfigError.Unknown, so a call made before
                // any config has loaded gets that failure.
                Result.failure(state.error)
            }
        }

    override suspend fun finishRecognition(
        input: RecognitionTrackingTs,
    ) {
        // Stamps the RECOGNITION metric with the current wall-clock time in milliseconds.
        val timeMs = dateRepository.now().timeInMillis
        recognitionMetricsRemoteDataSource.send(input, Metrics.RECOGNITION, timeMs)
    }

    override suspend fun recognize(
        input: RecognitionTrackingTs,
        lang: CacheKind,
        isPremium: Boolean,
        model: MlModelId,
    ): Result<RecognitionContent> =
        withContext(Dispatchers.IO) {
            // Reads the state once, like uploadImage; a missing config fails without any network
            // call.
            val state = configState.value
            if (state is RecognitionState.Loaded) {
                fetchCheckedResult(
                    input, state, lang, isPremium,
                    model,
                )
            } else {
                Result.failure(state.error)
            }
        }

    override fun saveOriginalImage(
        input: RecognitionTrackingTs,
        filePath: File,
    ) {
        val trackingTs = input
        val imageFile = filePath
        val config = configState.value
        AppLog.info("saveOriginalImage: trackingTs=$trackingTs imagePath=${imageFile.path} config=$config")

        // The upload runs only when the config is loaded and enables uploadBigImageToDWH. It is
        // handed to the work data source, so this non-suspending method returns without waiting
        // for it.
        if (config is RecognitionState.Loaded && config.imageInfo.uploadBigImageToDWH) {
            AppLog.info("saveOriginalImage: start")
            recognitionWorkDataSource.runUploadBigImageWork(
                trackingTs = trackingTs,
                imageFile = imageFile,
                addAppIdToUpload = config.imageInfo.addAppIdToUpload,
                maxSize = config.imageInfo.maxImageSize,
                format = config.params.imageCompression.toCompressionFormat(),
            )
        }
    }

    private fun ImageCompression.toCompressionFormat(): CompressionFormat =
        when (this) {
            // The when is exhaustive, so a new ImageCompression value will not compile until it is
            // mapped here.
            ImageCompression.JPEG -> CompressionFormat.JPEG
            ImageCompression.WEBP -> CompressionFormat.WEBP
        }

    override suspend fun initRecognition(
        input: RecognitionTrackingTs,
    ) {
        val trackingTs = input
        // Resetting to Idle first makes uploads and recognition fail with ConfigError.Unknown
        // while the new config request is in flight.
        configState.value = RecognitionState.Idle

        // Cached timings skip the two measurements; they are stored before the config request, so
        // a failed request does not force a new measurement.
        val data = _pendingResult.value ?: fetchErrorData()
        _pendingResult.value = data

        handleResult(trackingTs, data)
    }

    private suspend fun fetchErrorData(): ErrorData = coroutineScope {
        appInfoRepository.collectErrorData()
    }

    /** This device's timings sent with the config request: a round trip and the test image's compression. */
    private suspend fun AppInfoSource.collectErrorData(): ErrorData = coroutineScope {
        // Both measurements run at once. If either throws, coroutineScope cancels the other and
        // the exception leaves initRecognition before any config is requested.
        val networkTimeMs = async { recognitionImageRemoteDataSource.measureLatency() }
        val cpuTimeMs = async { recognitionTestImageLocalDataSource.getTimeMsCompressTestImage() }
        ErrorData(networkTimeMs.await(), cpuTimeMs.await())
    }

    private suspend fun handleResult(
        trackingTs: RecognitionTrackingTs,
        data: ErrorData,
    ) {
        // Uses the first back camera, or null when the lookup fails or lists no back cameras; the
        // config request still goes ahead.
        val cameraInfo = cameraInfoRepository.getCameraInfo().getOrNull()?.back?.firstOrNull()

        // The new state is published whatever it is. The later steps run only for Loaded: the max
        // image size is updated first, then the test image is prepared with the config params.
        requestConfig(trackingTs, data, cameraInfo).also { configState.value = it }
            .let {
                it as? RecognitionState.Loaded
            }
            ?.also {
                it.imageInfo?.let { imageInfo ->
                    maxImageSize.value = imageInfo.maxImageSize
                }
            }?.let {
                coroutineScope {
                    recognitionTestImageLocalDataSource.prepare(it.params)
                }
            }
    }

    private suspend fun requestConfig(
        trackingTs: RecognitionTrackingTs,
        data: ErrorData,
        info: CameraInfo?,
    ): RecognitionState =
        recognitionRemoteDataSource.requestConfig(
            trackingTs,
            appInfoRepository.versionName,
            data,
            info,
        ).fold(
            onSuccess = { data: RecognitionConfig ->
                val imageInfo = data.imageInfo
                if (imageInfo is ImageInfo.Config) {
                    RecognitionState.Loaded(
                        params = data,
                        imageInfo = imageInfo,
                    )
                } else {
                    RecognitionState.Idle
                }
            },
            onFailure = { error ->
                when {
                    error is ApiException -> RecognitionState.Error.Api
                    // A timeout is reported as a server error, not a network error. A
                    // RemoteHttpException with any other cause falls to Unknown.
                    error is RemoteHttpException && error.cause is HttpCause.Timeout ->
                        RecognitionState.Error.Server
                    error is RemoteHttpException && error.cause is HttpCause.Network ->
                        RecognitionState.Error.Network
                    else -> RecognitionState.Error.Unknown
                }
            },
        )

    /**
     * Maps a non-loaded state to the failure handed back to callers. Callers check for Loaded
     * first, so the Loaded branch, which throws IllegalStateException, is not reached through
     * uploadImage or recognize.
     */
    private val RecognitionState.error: Throwable
        get() = when (this) {
            RecognitionState.Idle,
            RecognitionState.Error.Unknown,
            -> ConfigError.Unknown()
            RecognitionState.Error.Network ->
                ConfigError.Network()
            RecognitionState.Error.Server ->
                ConfigError.Server()
            RecognitionState.Error.Api ->
                ApiException(null)
            is RecognitionState.Loaded ->
                error("Config has received")
        }

    private suspend fun fetchCheckedResult(
        trackingTs: RecognitionTrackingTs,
        config: RecognitionState.Loaded,
        lang: CacheKind,
        isPremium: Boolean,
        model: MlModelId,
    ): Result<RecognitionContent> = coroutineScope {
        // Any remote failure is returned unchanged; only a success is reshaped below.
        recognitionRemoteDataSource.recognize(
            trackingTs, config.params, lang, isPremium,
            model,
        )
    }
        // Only the first three recognized items are kept.
        .map {
            // For example, a response with five items yields the first three, keeping their order,
            // with userImage and mlId copied as they are.
            RecognitionContent(
                it.items.take(3),
                it.userImage,
                it.mlId,
            )
        }

    private suspend fun uploadCroppedBitmap(
        trackingTs: RecognitionTrackingTs,
        file: File,
        optimizedParams: CropCompressParams,
        params: RecognitionConfig,
    ): Result<Unit> {
        // A null result from the cropper becomes a failure naming the file path, and nothing is
        // sent or uploaded.
        val bytes = imageCropUtils.cropAndCompress(file.path, null, optimizedParams)
            ?: return Result.failure(IllegalStateException("Can't get bitmap bytes for upload for: ${file.path}"))
        val image = CompressedImage(
            name = file.name,
            mediaType = optimizedParams.compressionParams.mediaType,
            data = bytes,
        )
        // The IMAGE_UPLOAD metric is sent before the upload starts, so it is recorded even if the
        // upload then fails.
        recognitionMetricsRemoteDataSource.send(
            trackingTs,
            Metrics.IMAGE_UPLOAD,
            dateRepository.now().timeInMillis,
        )
        // The image is sent as params.imageUploadCount uploads. map with an empty lambda turns a
        // failed Result into a Result<Unit> carrying the same exception.
        val results = recognitionImageRemoteDataSource.uploadInParts(trackingTs, image, params.imageUploadCount)
        // The first failed upload is reported; otherwise the upload counts as successful.
        return results.values.firstOrNull { it.isFailure }?.map { } ?: Result.success(Unit)
    }
}
