/*
 * Shows a full-screen black gallery of images in a horizontal pager that opens at initialPage,
 * with a close button over the top-left corner and, only when there are two or more images, a
 * navigation bar at the bottom. Each bar button launches a coroutine in the remembered scope that
 * runs a one-shot effect object to jump the pager by one page without animation. Each page
 * receives the pager's current page so it can reset its own zoom once the user moves away from it.
 */
package app.ui.lambdas

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.insect.ImageSource
import app.ui.button.ActionButton
import app.ui.insets.rememberBottomInset
import insect.identifier.R
import kotlinx.coroutines.launch
import kotlin.Unit

@Composable
fun GalleryScreen(
    images: List<ImageSource>,
    initialPage: Int,
    onCloseClicked: () -> Unit
) {
    val scope = rememberCoroutineScope()

    // The page count is the image count, so an empty list gives a pager with no pages.
    val pagerState = rememberPagerState(initialPage = initialPage) {
        images.size
    }
    // Its value is added to the bottom padding of the navigation bar below.
    val insetsBottom = rememberBottomInset()

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black, RectangleShape)
    ) {
        // Pages are keyed by their index, so per-page state follows the position, not the image;
        // spacing is only added when there is more than one page.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize(),
            pageSpacing = if (images.size > 1) 16.dp else 0.dp,
            key = { index -> index }
        ) { page ->
            GalleryZoomableImage(
                image = images[page],
                page = page,
                currentPage = pagerState.currentPage
            )
        }
        // This second box is drawn over the pager, and the status bar padding keeps the close
        // button clear of the status bar.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
        ) {
            ActionButton(
                modifier = Modifier.padding(
                    start = 12.dp,
                    top = 20.dp,
                ),
                iconResId = R.drawable.icon_cross,
                onClickAction = onCloseClicked
            )
            // A single image gets no navigation bar at all.
            if (images.size > 1) {
                // The bottom padding is 64dp plus the inset; for example, a 24dp inset gives 88dp.
                val navModifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(
                        start = 24.dp,
                        end = 24.dp,
                        bottom = 64.dp + insetsBottom.value
                    )
                // The lambda is remembered, so the bar gets the same instance across
                // recompositions unless the pager state or the scope changes.
                val prevPage: () -> Unit = remember(pagerState, scope) {
                    { scope.launch { PreviousPageEffect(pagerState).run() } }
                }
                // Only advances while there is a following image
                val nextPage: () -> Unit = remember(pagerState, images, scope) {
                    {
                        // With three images, currentPage 2 fails the test 2 < 2, so nothing is
                        // launched.
                        if (pagerState.currentPage < images.size - 1) {
                            scope.launch { NextPageEffect(pagerState).run() }
                        }
                    }
                }

                // Reading currentPage here makes the bar recompose whenever the page changes.
                PagerNavigationBar(
                    modifier = navModifier,
                    page = pagerState.currentPage,
                    pageCount = images.size,
                    onPreviousPageClicked = prevPage,
                    onNextPageClicked = nextPage
                )
            }
        }
    }
}
