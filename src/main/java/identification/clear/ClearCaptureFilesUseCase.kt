package identification.clear

/**
 * Deletes the capture and crop files of an identification, keeping the latest capture photo.
 */
interface ClearCaptureFilesUseCase {
    operator fun invoke()
}
