/*
 * When run, resets the zoom state only if its page is not the pager's current page.
 */
package app.ui.lambdas

import net.engawapg.lib.zoomable.ZoomState

internal class ZoomResetEffect(
    private val currentPage: Int,
    private val page: Int,
    private val zoomState: ZoomState,
) {
    suspend fun run() {
        if (currentPage != page) {
            zoomState.reset()
        }
    }
}
