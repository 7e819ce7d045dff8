/*
 * Stacks the top bar over the tab row in a horizontally centred column and maps top-bar clicks to
 * the snap-history and account-settings actions. A tab click launches TabSelectionCoroutine in the
 * given scope, since the page scroll suspends.
 */
package app.insects.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import talnonor.TalnoNorAction

@Composable
fun ScreenContent(
    pagerState: PagerState,
    onClick: (TalnoNorAction) -> Unit,
    coroutineScope: CoroutineScope,
){
    Column (horizontalAlignment = Alignment.CenterHorizontally) {
        TopBar(
            onSnapHistoryClick = { onClick(TalnoNorAction.SnapHistoryBtnClicked) },
            onSettingsClick = { onClick(TalnoNorAction.AccountSettingsBtnClicked) },
        )
        TabRow(
            pagerState = pagerState,
            onTabClick = { page ->
                coroutineScope.launch {
                    TabSelectionCoroutine(pagerState, page, onClick)
                }
            },
        )
    }
}
