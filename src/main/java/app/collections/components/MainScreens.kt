/*
 * Builds the profile editing screen from an EditProfileStateUi and sends every user action out
 * through the single onAction callback, keeping no state of its own. A full-screen tinted box
 * holds decorative dots behind a column made of a fixed top bar and a scrolling, centred stack:
 * avatar, results card and delete button. After that box, HomeScreen is added while state.progress
 * is true, and CollectionState is always added with the same state and callback.
 */
package app.collections.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.account.ui.AvatarView.Avatar
import editprofile.EditProfileActionUi
import editprofile.EditProfileStateUi
import insect.identifier.R
import app.ui.home.HomeScreen

// Decoration images pinned to the edges of the surrounding box.
@Composable
fun BoxScope.DecorativeImages() {
    // Horizontal bias -1 is the start edge and 1 the end edge, mirrored in right-to-left layouts;
    // vertical -1 is the top and 1 the bottom, so 0.95 sits just above the bottom.
    Image(
        painter = painterResource(id = R.drawable.ellipse_dot_6),
        contentDescription = null,
        Modifier.align(BiasAlignment(-1f, 0.95f)),
    )
    // The negative x offset pushes this dot 8dp outward beyond the start edge.
    Image(
        painter = painterResource(id = R.drawable.ellipse_dot_11),
        contentDescription = null,
        Modifier
            .align(BiasAlignment(-1f, 0.3f))
            .offset(x = (-8).dp),
    )
    Image(
        painter = painterResource(id = R.drawable.ellipse_dot_7),
        contentDescription = null,
        Modifier.align(BiasAlignment(-1f, -0.78f)),
    )
    // Scaled to 85% and shifted 32dp toward the end, so it sits outward beyond the end edge.
    Image(
        painter = painterResource(id = R.drawable.ellipse_dot_8),
        contentDescription = null,
        Modifier
            .align(BiasAlignment(1f, -0.73f))
            .scale(0.85f, 0.85f)
            .offset(x = 32.dp),
    )
    // Scale -1 on x mirrors the drawable horizontally without changing its layout size.
    Image(
        painter = painterResource(id = R.drawable.ellipse_dot_9),
        contentDescription = null,
        Modifier
            .align(BiasAlignment(1f, 0.5f))
            .scale(-1f, 1f),
    )
    Image(
        painter = painterResource(id = R.drawable.ellipse_dot_10),
        contentDescription = null,
        Modifier.align(BiasAlignment(1f, 1f)),
    )
}

@Composable
fun MainScreen(state: EditProfileStateUi, onAction: (EditProfileActionUi) -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Color(0xFFE6E5EE), shape = RectangleShape),
    ) {
        // Children of a Box are drawn in call order, so the dots are called first to lie beneath
        // the content column.
        DecorativeImages()
        Column(
            Modifier
                .fillMaxSize()
                .navigationBarsPadding(),
        ) {
            // The top bar is outside the scrolling column, so it stays fixed while the content
            // below it scrolls.
            TopBar(onAction = onAction)
            Column(
                Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Spacer(Modifier.height(30.dp))
                Avatar(avatar = state.avatar, modifier = Modifier)
                Spacer(Modifier.height(24.dp))
                ResultsCard(state = state, onAction = onAction)
                Spacer(Modifier.height(16.dp))
                ActionButton(onClick = { onAction(EditProfileActionUi.DeleteAccountClicked) })
                Spacer(Modifier.height(16.dp))
            }
        }
    }
    // These calls are outside the Box, so the layout that calls MainScreen places them, not the
    // scrolling column.
    if (state.progress) {
        HomeScreen()
    }
    CollectionState(state = state, onAction = onAction)
}
