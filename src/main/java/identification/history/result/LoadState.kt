/*
 * Loading state for identification results: idle, in progress, loaded result list, or the failure
 * that stopped loading.
 */
package identification.history.result

import identification.result.IdentificationUi

sealed class LoadState {
  data object Idle : LoadState()
  data object Loading : LoadState()
  data class Content(val results: ArrayList<IdentificationUi.IdentifyObjectUi>) : LoadState()
  data class Error(val throwable: Throwable) : LoadState()
}
