/*
 * Passes every ResultEvent straight to the view model's onAction.
 */
package identification.result

internal fun resultEventForwarder(
    viewModel: IdentificationResultViewModel
): (ResultEvent) -> Unit = viewModel::onAction
