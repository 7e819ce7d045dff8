/*
 * Renders one onboarding page from a ScreenRoute.DefaultRoute: a Lottie animation loaded from the
 * page's raw resource, with the page's title and subtitle strings beneath it. Everything is
 * centred horizontally. The animation takes whatever height the fixed spacers and texts leave, so
 * on a shorter screen the animation shrinks and the text keeps its size.
 */
package app.onboarding

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import app.events.ScreenRoute
import app.ui.headers.ColorPalette
import insect.identifier.R

@Composable
fun PageItem(
    modifier: Modifier = Modifier,
    page: ScreenRoute.DefaultRoute,
) {
    Column(
        modifier = modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.height(dimensionResource(2131099811)))
        // The composition is read through a delegate and stays null until loading finishes, so the
        // animation area is empty at first. A page with a different animationRes gets its own spec
        // and loads its own composition.
        val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(page.animationRes))
        LottieAnimation(
            composition = composition,
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(horizontal = dimensionResource(2131099810))
        )
        Spacer(Modifier.height(dimensionResource(2131099809)))
        Text(
            text = stringResource(page.titleRes),
            color = ColorPalette.PageText,
            fontSize = 26.sp,
            fontWeight = FontWeight.SemiBold
        )
        Spacer(modifier = Modifier.height(2.dp))
        // The subtitle uses the same 26sp size as the title. It differs only by having the default
        // font weight instead of SemiBold.
        Text(
            text = stringResource(page.subtitleRes),
            color = ColorPalette.PageText,
            fontSize = 26.sp
        )
        // A fixed 144dp gap keeps both texts clear of the bottom of the page, whatever the screen
        // height.
        Spacer(Modifier.height(144.dp))
    }
}
