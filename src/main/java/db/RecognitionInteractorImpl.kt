/*
 * Runs one image recognition as two concurrent coroutines, an upload of the cropped image and a
 * recognition request, and publishes the outcome as a Loading, Success or Failure state flow.
 * initRecognitionData resets the state and stamps a tracking input from the current time, and
 * startRecognition reads that input and hands it to both child jobs, so the init job should finish
 * first. A successful recognition is saved to history, its items are stored, and the run is
 * finished in the repository. If either branch fails, it cancels the other and publishes Failure.
 */
package db

import app.date.DateRepository
import app.recognition.model.ImageData
import app.recognition.model.RecognitionContent
import app.recognition.model.RecognitionInput
import app.ai.AiInsectModel
import app.recognition.model.MlModelId
import recognition.history.RecognitionHistoryRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.cache.CacheKind
import app.repository.SyncController
import app.recognition.RecognitionRepository
import app.objectinfo.ShortObjectInfoRepository as CardComponent
import app.repository.PremiumStateRepository
import app.repository.RemoteConfigRepository
import java.io.File

class RecognitionInteractorImpl(
    private val scope: CoroutineScope,
    private val recognitionRepository: RecognitionRepository,
    private val premiumStateRepository: PremiumStateRepository,
    private val remoteConfigRepository: RemoteConfigRepository,
    private val recognitionHistoryRepository: RecognitionHistoryRepository,
    private val objectInfoRepository: CardComponent,
    private val dateRepository: DateRepository,
    private val rateUsInteractor: SyncController,
) : RecognitionInteractor {

    // region State

    private var lastTrackingTs: RecognitionInput? = null
    /**
     * Kept so that a repeated start during an active run returns the same job instead of launching
     * another.
     */
    private var startRecognitionJob: Job? = null
    private var initDataJob: Job? = null

    /**
     * Holds trackingId 0 until initRecognitionData replaces it with a millisecond timestamp.
     */
    private val trackingTsState = MutableStateFlow(RecognitionInput(0))
    private val recognitionState = MutableStateFlow<RecognitionResult>(RecognitionResult.Loading())

    override val recognitionStateFlow = recognitionState.asStateFlow()

    override val maxImageSizeFlow: StateFlow<Int>
        get() = recognitionRepository.maxImageSizeFlow

    override val trackingTs: RecognitionInput
        get() = trackingTsState.value

    // endregion

    override fun cancelRecognition(trackingTs: RecognitionInput) {
        // A Loading state whose input trackingId is -1 is not cancelled; any Failure is cancelled,
        // and Success never is.
        val shouldCancel = when (val state = recognitionState.value) {
            is RecognitionResult.Loading -> state.input.trackingId != -1L
            is RecognitionResult.Failure -> true
            else -> false
        }

        // Inputs are compared with !=, so a second call with the same input as the last forwarded
        // one sends nothing; the repository gets one cancel per new input in a row.
        if (shouldCancel && trackingTs != lastTrackingTs) {
            lastTrackingTs = trackingTs

            // Runs on IO in the background, so the caller returns before the repository has
            // handled the cancel.
            scope.launch(
                context = Dispatchers.IO,
            ) {
                recognitionRepository.cancelRecognition(trackingTs)
            }
        }
    }

    override fun startRecognition(
        croppedImageFile: File,
        originalImageFile: File,
        source: ImageData,
    ): Job? {
        val currentState = recognitionState.value
        // A Loading state with a real trackingId means a run is active, so its job is returned
        // instead of starting a second one.
        if (currentState is RecognitionResult.Loading
            && currentState.input.trackingId != -1L
        ) {
            return startRecognitionJob
        }

        startRecognitionJob = scope.launch(
            context = Dispatchers.IO,
            start = CoroutineStart.UNDISPATCHED,
        ) {
            // The input is read once when the coroutine starts, which is within this call, and
            // Loading is set before it returns; both child jobs use this one value.
            val trackingTs = trackingTsState.value
            recognitionState.value = RecognitionResult.Loading(
                input = trackingTs,
            )

            // Assigned after the processing job is launched, so it is read through a holder
            var recognizeImageJob: Job? = null
            // Recognition branch: it runs alongside the upload branch, and each one cancels the
            // other when it fails.
            val processRecognitionJob = launch {
                val result = performRecognition(trackingTs)
                if (result.isSuccess) {
                    // The original file is saved only after a successful recognition, and only for
                    // camera images.
                    if (source == ImageData.CAMERA) {
                        recognitionRepository.saveOriginalImage(
                            input = trackingTs,
                            filePath = originalImageFile,
                        )
                    }
                }

                val e = result.exceptionOrNull()
                // getOrThrow cannot throw here, because e is null only when the result is a
                // success.
                recognitionState.value = if (e == null) {
                    RecognitionResult.Success(
                        input = trackingTs,
                        output = result.getOrThrow(),
                    )
                } else {
                    // The safe call skips the cancel if the upload job has not been assigned yet.
                    recognizeImageJob?.cancel()
                    RecognitionResult.Failure(
                        input = trackingTs,
                        throwable = e,
                    )
                }
            }
            recognizeImageJob = launch {
                val result = recognitionRepository.uploadImage(
                    input = trackingTs,
                    imageFile = croppedImageFile,
                    source = source,
                )

                val e = result.exceptionOrNull()
                // On upload failure, processing is stopped, and a remote cancel is sent while the
                // state is still Loading with a real trackingId, so cancelRecognition forwards it;
                // Failure is then published.
                if (e != null) {
                    processRecognitionJob.cancel()
                    cancelRecognition(trackingTs = trackingTs)
                    recognitionState.value = RecognitionResult.Failure(
                        input = trackingTs,
                        throwable = e,
                    )
                }
            }

            // Both joins keep the parent job alive until both children end, so the returned Job
            // covers the whole run. A child cancelling its sibling with cancel() does not cancel
            // this parent.
            recognizeImageJob.join()
            processRecognitionJob.join()
        }

        return startRecognitionJob
    }

    override fun initRecognitionData() {
        // Only the latest init may stamp the input; an earlier, unfinished one is cancelled.
        initDataJob?.cancel()
        initDataJob = scope.launch(
            context = Dispatchers.IO,
        ) {
            recognitionState.value = RecognitionResult.Loading()
            // The new trackingId comes from the date repository clock in milliseconds, and
            // initRecognition receives that same new value.
            trackingTsState.value = RecognitionInput(
                trackingId = dateRepository.now().timeInMillis,
            )
            recognitionRepository.initRecognition(trackingTsState.value)
        }
    }

    /**
     * The language is fixed to EN, and the model is mapped one-to-one from the remote config
     * value; the exhaustive when breaks compilation if a new enum value is added.
     */
    private suspend fun performRecognition(input: RecognitionInput): Result<RecognitionContent> {
        val lang = CacheKind.EN
        val isPremium = premiumStateRepository.isPremium()
        val model = when (remoteConfigRepository.aiInsectModel) {
            AiInsectModel.AIBY -> MlModelId.AIBY
            AiInsectModel.PLANT_ID -> MlModelId.PLANT_ID
        }

        val result = recognitionRepository.recognize(
            input = input,
            lang = lang,
            isPremium = isPremium,
            model = model,
        )

        // A failure is returned unchanged and skips every success side effect below.
        if (result.isFailure)
            return result

        val recognitionResult = result.getOrThrow()
        // Success path order: notify the SyncController, save the history and items, then tell the
        // repository the run is finished, and return the original result.
        rateUsInteractor.onRecognitionSuccess()
        saveResult(
            content = recognitionResult,
            tracking = input,
        )

        recognitionRepository.finishRecognition(
            input = input,
        )

        return result
    }

    /**
     * The two writes run in sequence, so the items are stored only after the history save returns.
     */
    private suspend fun saveResult(content: RecognitionContent, tracking: RecognitionInput) {
        recognitionHistoryRepository.saveRecognition(
            input = tracking,
            content = content,
        )

        objectInfoRepository.saveItems(
            items = content.items,
        )
    }
}
