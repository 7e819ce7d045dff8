/*
 * Case 0 parses a limit string exactly as ConfigValueHandler case 0 does. Other cases wrap an
 * ImageSource in DistributionImageClicked and pass it to the captured event handler.
 */
package app.data.repository

import app.insect.ImageSource
import app.ui.objectinfo.ObjectInfoUiEvent

class ImageResultCallback(
    private val captured: Any,
    private val caseId: Int,
) : Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        return when (caseId) {
            0 -> RemoteConfigRepositoryImpl.parseLimit((captured as RemoteConfigRepositoryImpl), p1 as String)
            else -> {
                val p1 = p1 as ImageSource

                @Suppress("UNCHECKED_CAST")
                ((captured as (ObjectInfoUiEvent) -> Unit))(
                    ObjectInfoUiEvent.DistributionImageClicked(p1))
                return Unit
            }
        }
    }
}
