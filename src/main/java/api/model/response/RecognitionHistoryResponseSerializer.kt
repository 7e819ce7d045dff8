/*
 * Reads a RecognitionHistoryResponse from the snake_case keys of SafeRecognitionHistoryResponse,
 * copying its three fields across and turning any decode error into an all-null response instead
 * of a thrown exception.
 */
package api.model.response

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder

class RecognitionHistoryResponseSerializer : KSerializer<RecognitionHistoryResponse> {
    /**
     * Reuses the Safe class's element layout under a new serial name, so the descriptor lists
     * upload_ts, image_pre and snaps.
     */
    @OptIn(ExperimentalSerializationApi::class)
    override val descriptor: SerialDescriptor = SerialDescriptor(
        "RecognitionHistoryResponseSerializer",
        SafeRecognitionHistoryResponse.serializer().descriptor
    )

    override fun serialize(encoder: Encoder, value: RecognitionHistoryResponse) {
        // Nothing is written.
    }

    // Decodes through SafeRecognitionHistoryResponse; any failure yields an empty response.
    override fun deserialize(decoder: Decoder): RecognitionHistoryResponse {
        val jsonDecoder = decoder as? JsonDecoder
        // The element is read before runCatching, so an error while reading the raw JSON itself is
        // thrown rather than turned into the empty default.
        val element = jsonDecoder?.decodeJsonElement()
        // Decoders other than JSON fall back to decoding the Safe class directly.
        return runCatching {
            (if (jsonDecoder != null && element != null)
                jsonDecoder.json.decodeFromJsonElement(SafeRecognitionHistoryResponse.serializer(), element)
            else decoder.decodeSerializableValue(SafeRecognitionHistoryResponse.serializer()))
                .let {
                    RecognitionHistoryResponse(
                        uploadTs = it.uploadTs,
                        image = it.image,
                        results = it.results
                    )
                }
        }.getOrDefault(RecognitionHistoryResponse())
    }
}
