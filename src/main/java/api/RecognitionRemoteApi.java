/*
 * Declares the remote calls of the recognition flow: obtaining a token, uploading an image,
 * reading a result or configuration, cancelling, submitting a result or feedback, reading history,
 * registering a device and fetching history. Every method returns a plain Object; three of them
 * (upload, result, configuration) end in a Qc.ContinuationImpl, and the rest end in a request or
 * warm-up object.
 */
package api;

import images.FeedbackRequest;
import images.HistoryRequest;
import images.TokenRequest;
import api.request.CompressedImageRequest;
import api.request.RecognitionConfigRequest;
import api.request.RecognitionResultRequest;
import api.request.RecognizerMetricRequest;
import warmup.WarmUp;
import Qc.ContinuationImpl;

import org.jetbrains.annotations.NotNull;

public interface RecognitionRemoteApi {
    Object getRecognitionToken(@NotNull String appId, @NotNull TokenRequest tokenRequest);
    /**
     * Takes the image as raw bytes, together with a long token, an int maxWidth, string quality
     * and language settings and a long type.
     */
    Object uploadImageForRecognition(long token, @NotNull byte[] image, int maxWidth, @NotNull String quality, @NotNull String lang, long type, @NotNull ContinuationImpl continuation);
    Object getRecognitionResult(long recognitionId, @NotNull RecognitionResultRequest resultRequest, @NotNull ContinuationImpl continuation);
    Object getRecognitionConfig(long recognitionId, @NotNull RecognitionConfigRequest configRequest, @NotNull ContinuationImpl continuation);
    Object cancelRecognition(long recognitionId, @NotNull CancelRequest cancelRequest);
    Object submitRecognitionResult(long recognitionId, @NotNull RecognizerMetricRequest metricRequest, @NotNull ResultSubmission resultSubmission);
    Object submitFeedback(long recognitionId, @NotNull CompressedImageRequest compressedImage, @NotNull FeedbackRequest feedback);
    Object getRecognitionHistory(@NotNull HistoryRequest historyRequest);
    Object registerDevice(int deviceId, boolean status, @NotNull WarmUp.WarmUpPages warmUpPage);
    Object fetchHistory(@NotNull WarmUp.WarmUpRefresh warmUpRefresh);
}
