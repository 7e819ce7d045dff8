package app.collections.compose

import app.collections.ui.NameDialogMode
import app.collections.ui.showCollections
import app.collections.ui.showNameDialog
import app.collections2.CollectionsTabAction
import app.collections2.CollectionsTabState
import app.ui.util.rememberModelContainer
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun InsectCollectionsTabScreen(
    state: CollectionsTabState,
    onAction: (CollectionsTabAction) -> Unit,
    onContentScrolledToTop: (Boolean) -> Unit,
    lazyGridState: LazyGridState
) {
    // Read from the same lazyGridState that the grid below is given, so it follows that grid's
    // scrolling.
    val topMost by rememberModelContainer(lazyGridState)
    showCollections(
        collections = state.collections, onAction = { onAction(it) },
        lazyGirdState = lazyGridState,
        contentPadding = PaddingValues(start = 8.dp, top = 16.dp, end = 8.dp, bottom = 64.dp),
        modifier = Modifier.fillMaxSize()
    )
    // The dialog stays up while the state flag is set. Dismissing sends the toggle action, and
    // confirming sends the create action with the entered name.
    if (state.showAddCollectionDialog) {
        showNameDialog(
            NameDialogMode.CREATE_NEW,
            onDismiss = {
                onAction(CollectionsTabAction.ToggleShowCollectionDialog)
            },
            onConfirm = {
                onAction(CollectionsTabAction.CreateCollection(name = it))
            }
        )
    }
    // Keyed on topMost, so the callback runs once each time the flag changes rather than on every
    // recomposition.
    LaunchedEffect(topMost) {
        onContentScrolledToTop(topMost)
    }
}
