/*
 * Lays out the current user's profile top. A tinted banner sits over a thin strip made of dividers
 * and an image. The avatar overlaps the bottom of that header, and the name and provider text sit
 * below. UserInfo is the entry point. It stacks ProfileHeader and the avatar in one Box so the
 * avatar can be aligned to the header's bottom edge. In the light theme a small gradient caption
 * is drawn at the same spot, over the avatar.
 */
package app.account.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import app.account.CurrentUser
import app.ui.headers.ColorPalette
import app.ui.util.resolveComposeText
import app.ui.insets.rememberStatusBarHeight

object ProfileContent {
    /**
     * Offset and radius are in pixels, not dp, so the gradient covers a smaller share of the
     * caption on denser screens. Stops go light olive, then pale yellow at 44%, then darker olive
     * at the edge.
     */
    val backgroundGradient = Brush.radialGradient(
        0f to Color(0xFFD4E38E),
        0.44f to Color(0xFFFFEA98),
        1f to Color(0xFFA9B563),
        center = Offset(60f, -5f),
        radius = 80f
    )

    @Composable
    fun ProfileHeader() {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(133.dp + rememberStatusBarHeight().value)
                    .background(Color(0xFFBDB9D1))
            ) {
                EdgeDecorations()
            }
            // The -1dp offset pulls the strip up so it overlaps the banner's bottom edge by 1dp.
            Row(modifier = Modifier.offset(y = (-1).dp)) {
                // The two weighted dividers split the width left after the image equally, which
                // keeps the image centred.
                Divider(modifier = Modifier.weight(1f), color = Color(0xFFF3F3F3))
                // Scaling to 102% horizontally at draw time leaves the layout width unchanged, so
                // the image overdraws about 1% onto each divider.
                Image(
                    painter = painterResource(R.drawable.img_header),
                    contentDescription = null,
                    modifier = Modifier.scale(1.02f, 1f)
                )
                Divider(modifier = Modifier.weight(1f), color = Color(0xFFF3F3F3))
            }
        }
    }

    @Composable
    fun UserInfo(currentUser: CurrentUser, isThemeLight: Boolean) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box {
                ProfileHeader()
                // The Box sizes to ProfileHeader, so bottom-centre alignment with a -11dp offset
                // puts the avatar's lower edge 11dp above the header's bottom.
                AvatarView.Avatar(
                    modifier = Modifier.align(Alignment.BottomCenter).offset(y = (-11).dp),
                    avatar = currentUser.avatar
                )
                // It uses the same alignment and offset as the avatar but is drawn later, so the
                // caption covers the avatar's lower part. It is absent outside the light theme.
                if (isThemeLight) SectionCaption(modifier = Modifier.align(Alignment.BottomCenter).offset(y = (-11).dp))
            }
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = currentUser.name,
                modifier = Modifier.padding(horizontal = 16.dp),
                color = Color(0xFF1D1714),
                fontSize = 20.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = currentUser.provider.resolveComposeText().toString(),
                color = ColorPalette.textSecondary,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            )
        }
    }

    @Composable
    fun BoxScope.EdgeDecorations() {
        Image(
            painter = painterResource(R.drawable.bg_edge), contentDescription = null,
            modifier = Modifier.align(BiasAlignment(-1f, 0.4f))
        )
        // Right edge, centred vertically.
        Image(
            painter = painterResource(R.drawable.bg_edge2), contentDescription = null,
            modifier = Modifier.align(BiasAlignment(1f, 0f))
        )
    }

    // Small badge drawn with the gradient background under the avatar.
    @Composable
    fun SectionCaption(modifier: Modifier) {
        Box(
            modifier = modifier
                .background(backgroundGradient, RoundedCornerShape(4.dp))
                .border(0.2.dp, Color.White, RoundedCornerShape(4.dp))
        ) {
            // Line height equals font size, and padding is 6dp horizontal by 3dp vertical, which
            // keeps the badge tight around the text.
            Text(
                text = stringResource(R.string.your_profile),
                modifier = Modifier.padding(6.dp, 3.dp),
                color = ColorPalette.textPrimary,
                fontSize = 10.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 10.sp
            )
        }
    }
}
