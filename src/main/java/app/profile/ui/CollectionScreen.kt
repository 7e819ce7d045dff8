/*
 * Builds the object profile screen inside a Box: a header image sits under a collapsing toolbar
 * layout that hosts the profile item list, with a title bar, snackbar host, optional
 * add-to-collection button, loading overlay and error dialog stacked on top. State comes in
 * through ObjectInfoStateUi, and every user interaction goes out as an ObjectEvent through
 * onAction. Later children in the Box draw over earlier ones, so the order of these calls decides
 * the layering.
 */
package app.profile.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.compose.wrappers.ToolbarHeight
import app.compose.wrappers.collapsingToolbarSurface
import app.layout.CollapsingOption
import app.layout.CollapsingToolBarLayout
import app.layout.rememberCollapsingState
import app.ui.util.displayName
import app.ui.util.rememberFraction
import dialogs.throwableDialog
import features.objectinfo.ui.ObjectEvent
import features.objectinfo.ui.ObjectInfoStateUi
import features.objectinfo.ui.ObjectState
import insets.rememberNavigationBarHeight
import app.ui.insets.rememberStatusBarHeight
import loading.LoadingOverlay

@Composable
internal fun CollectionScreen(
    state: ObjectInfoStateUi,
    onAction: (ObjectEvent) -> Unit,
    lazyListState: LazyListState,
    snackbarHostState: SnackbarHostState,
) {
    val statusBarHeight by rememberStatusBarHeight()

    // The expanded height is 250 dp plus the status bar and the collapsed height is ToolbarHeight
    // plus the status bar, with the ExitUntilCollapsed option.
    val toolbarParams = rememberCollapsingState(
        statusBarHeight + 250.dp,
        ToolbarHeight + statusBarHeight,
        CollapsingOption.ExitUntilCollapsed,
    )

    val isCollapsed by toolbarParams.rememberFraction()

    val navigationBarHeight by rememberNavigationBarHeight()

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Color(0xFFFDF9F2), shape = RectangleShape)
    ) {
        // The lambda is remembered per state and onAction, so it is rebuilt only when either
        // changes; a click does nothing while there is no profile image.
        val onImageClick = remember(state, onAction) {
            { state.profileImage?.let { onAction(ObjectEvent.ProfileImageClicked(it)) } ?: Unit }
        }

        CollectionItem(item = state.profileImage, onClick = onImageClick)

        CollapsingToolBarLayout(
            Modifier.fillMaxSize(),
            toolbarParams,
            false,
            toolbar = { CollapsingToolbarContent() },
        ) {
            // derivedStateOf reads the toolbar height as state, so only the code that reads it
            // recomposes when the height changes.
            val toolbarHeight by remember {
                derivedStateOf { toolbarParams.height }
            }

            // Content is pushed below the toolbar only once it has loaded
            val listModifier = if(state.contentState is ObjectState.Content) {
                Modifier.padding(top = toolbarHeight)
            } else {
                Modifier
            }

            // Reserves 88 dp for the add button when it is shown, plus the navigation bar; with a
            // 48 dp bar this gives 136 dp with the button, or 48 dp without it.
            val bottomPadding = (if(state.canAddToCollection) 88.dp else 0.dp) + navigationBarHeight

            ProfileItemsList(listModifier, lazyListState, state.profileItems, bottomPadding, onAction)
        }

        val contentState = state.contentState

        // The title is recomputed only when contentState changes, and it stays empty until content
        // has loaded or when the object has no display name.
        val toolbarText =  remember(key1 = contentState) {
            if(contentState is ObjectState.Content) {
                contentState.objectInfo.displayName() ?: ""
            } else {
                ""
            }
        }

        val onBackBtnClick = remember(onAction) { { onAction(ObjectEvent.BackClicked) } }

        collapsingToolbarSurface(
            isExpanded = isCollapsed,
            title = toolbarText,
            showAction = false,
            onBackBtnClicked = onBackBtnClick,
        )

        // The snackbar host sits above the add button, and both are pinned to the bottom centre.
        Column(modifier = Modifier.align(Alignment.BottomCenter)) {
            SnackbarHost(snackbarHostState)

            if(state.canAddToCollection) {
                val onAddToCollectionBtnClicked = remember(onAction) {
                    { onAction(ObjectEvent.AddToCollectionClicked) }
                }

                AddToCollectionButton(onAddToCollectionBtnClicked = onAddToCollectionBtnClicked)
            }
        }

        // These are drawn last, so the loading overlay and the error dialog cover everything else;
        // any other state draws nothing extra.
        when(contentState) {
            ObjectState.LoadingState -> {
                LoadingOverlay()
            }

            is ObjectState.Error -> {
                throwableDialog(
                    e = contentState.error,
                    onDismiss = remember(onAction) {
                        fun() {
                            onAction(ObjectEvent.ErrorDialogDismissed)
                        }
                    }
                )
            }

            else -> Unit
        }
    }
}
