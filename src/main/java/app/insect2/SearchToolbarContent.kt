/*
 * Lays out the search toolbar as a column below the status bar. It holds a row with a back icon
 * and a title, the action row bound to queryState, and a fixed-height box for the search result.
 * Clicks and edits go out through onAction, except the clear lambda, which edits queryState
 * itself. The title and the result area are read from uiState on each recomposition.
 */
package app.insect2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.clearText
import animations.AnimatedFadeVisibility
import app.compose.wrappers.ToolbarHeight
import app.compose.wrappers.iconButton
import app.compose.wrappers.titleText
import search.ui.SearchActionUi
import search.ui.SearchResult
import search.ui.SearchStateUi
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

internal class SearchToolbarContent(
    private val queryState: TextFieldState,
    private val onAction: (SearchActionUi) -> Unit,
    private val uiState: SearchStateUi,
) {

    @Composable
    operator fun invoke() {
        Column(Modifier.fillMaxWidth().statusBarsPadding()) {
            Row(
                Modifier.fillMaxWidth()
                    .height(ToolbarHeight)
                    .padding(horizontal = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                val backIcon = painterResource(2131165341)
                iconButton(
                    painter = backIcon,
                    enabled = true,
                    onClick = { onAction(SearchActionUi.CloseBtnClicked) },
                )
                // weight(1f) limits the title to the width left after the icon, with 8.dp padding
                // on each side.
                val titleModifier = Modifier.weight(1f).padding(start = 8.dp, end = 8.dp)
                // The title's string resource depends on isAddMode, so one toolbar serves both
                // modes.
                val title = if (uiState.isAddMode) stringResource(2131689807) else stringResource(2131689812)
                titleText(titleModifier, title)
            }
            Spacer(Modifier.height(16.dp))
            // Edits are sent as SearchQueryChanged. The close button clears the field.
            ActionRow(
                Modifier,
                queryState,
                onAction,
                { queryState.clearText() },
            )
            Spacer(Modifier.height(16.dp))
            // The fixed 32.dp height, including 8.dp of bottom padding, keeps the toolbar the same
            // height whichever branch renders inside.
            Box(
                Modifier.fillMaxWidth()
                    .height(32.dp)
                    .padding(start = 16.dp, end = 16.dp, bottom = 8.dp)
            ) {
                // Idle shows SearchTitle. Results fades in its count only when totalCount is at
                // least zero: a count of 0 is shown, while -1 stays hidden.
                when (val result = uiState.searchResult) {
                    SearchResult.Idle -> SearchTitle()
                    is SearchResult.Results -> AnimatedFadeVisibility(
                        visible = result.totalCount >= 0,
                        content = resultStateLambda(result),
                    )
                }
            }
        }
    }
}
