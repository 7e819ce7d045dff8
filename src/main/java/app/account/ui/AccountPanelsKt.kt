/*
 * Builds the signed-out header of the account screen: a full-width panel with an outlined, rounded
 * bottom edge, decorative images behind a centered icon, two bold texts and a pill-shaped button.
 * ActionsSection stacks BackgroundIcons under a Column inside one Box. A tap only leaves the panel
 * as the AccountAction passed to onAction. The button's inner row comes from logoutButtonContent
 * and the outline from drawBottomCornerOutline.
 */
package app.account.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import app.account.AccountAction
import ui.gradient.ShadowModifiers

@Composable
fun ActionsSection(onAction: (AccountAction) -> Unit) {
    // Only the two bottom corners of the fill are rounded, and drawBehind traces a white stroke
    // along that edge with the same 32dp radius. Background comes first in the chain, so the
    // stroke is painted over the fill.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFFBDB9D1), RoundedCornerShape(bottomEnd = 32.dp, bottomStart = 32.dp))
            .drawBehind(drawBottomCornerOutline)
    ) {
        // Box draws its children in order, so these images go down first and the text and button
        // sit on top of them.
        BackgroundIcons()

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .statusBarsPadding(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(90.dp))
            Image(
                painter = painterResource(R.drawable.telescop_icon_2),
                contentDescription = null,
                modifier = Modifier
                    .size(52.dp)
                    .border(0.5.dp, Color.White, RoundedCornerShape(16.dp))
                    .then(with(ShadowModifiers) { Modifier.defaultShadow(elevation = 16f, radius = 16f) })
            )

            Spacer(modifier = Modifier.height(22.dp))
            Text(
                text = stringResource(2131689505),
                color = Color(0xFF232126),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
            Text(
                text = stringResource(R.string.set_account_desc_logout),
                color = Color(0xFF232126),
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold
            )

            Spacer(modifier = Modifier.height(24.dp))
            // The button has no action of its own; this lambda is where a tap becomes
            // AccountAction.SignInWithGoogleClicked.
            LogoutButton(onClick = { onAction(AccountAction.SignInWithGoogleClicked) })
            Spacer(modifier = Modifier.height(30.dp))
        }
    }
}

/**
 * The receiver is BoxScope so each Image can call align. BiasAlignment maps -1..1 to the
 * start..end and top..bottom edges, so (-1.0f, 0.9f) places an image at the start edge, 95% of the
 * way down the free space.
 */
@Composable
fun BoxScope.BackgroundIcons() {
    Image(
        painter = painterResource(R.drawable.ic_sun_dop),
        contentDescription = null,
        modifier = Modifier.align(BiasAlignment(-1.0f, 0.9f))
    )
    Image(
        painter = painterResource(2131165410),
        contentDescription = null,
        modifier = Modifier.align(BiasAlignment(-1.0f, -0.6f))
    )
    Image(
        painter = painterResource(2131165411),
        contentDescription = null,
        modifier = Modifier.align(BiasAlignment(-0.4f, -0.9f))
    )
    Image(
        painter = painterResource(2131165412),
        contentDescription = null,
        modifier = Modifier.align(BiasAlignment(1.0f, -0.5f))
    )
    Image(
        painter = painterResource(2131165413),
        contentDescription = null,
        modifier = Modifier.align(BiasAlignment(1.0f, 0.8f))
    )
}

/**
 * Surface adds its shape and border after the given modifier, so the 24dp padding sits outside the
 * outline. A 240dp to 260dp slot gives a visible pill 192dp to 212dp wide and 54dp tall.
 */
@Composable
fun LogoutButton(onClick: () -> Unit) {
    Surface(
        onClick = onClick,
        modifier = Modifier
            .height(54.dp)
            .widthIn(min = 240.dp, max = 260.dp)
            .padding(horizontal = 24.dp),
        shape = CircleShape,
        color = Color.Transparent,
        border = BorderStroke(1.dp, Color(0xFFE2E8F0)),
        content = logoutButtonContent
    )
}
