/*
 * Serializable request holding one nullable Long after; with no default, decoding requires the
 * key.
 */
package api.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable @SerialName("insect.identifier.core.api.model.request.HistoryResentsRequest") class HistoryRequest(
    val after: Long?
)
