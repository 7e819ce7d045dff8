/*
 * Lays out the home tab as one vertically scrolling column: a rounded search-style surface, a
 * large illustrated card, a row of two labeled buttons, an optional premium banner, two content
 * sections and, when isPremium is true, a trailing text button. The private helpers only take
 * plain callbacks and hold no state. SettingsPanel turns each callback into a HomeEvent sent to
 * onAction. Several handlers first call setFlag on the value read from LocalFlagSetter and only
 * then dispatch their event.
 */
package app.home.sections

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.home.HomeEvent
import app.home.HomeTabStateUi
import app.premium.PremiumBanner
import app.ui2.LocalFlagSetter
import ui.gradient.ShadowModifiers.defaultShadow

/**
 * Same labeled-button layout as OutlinedActionButton; only the fill color, icon composable and
 * string resource differ.
 */
@Composable
fun SecondaryButton(modifier: Modifier, onClick: () -> Unit) {
    ButtonWithLabel(
        modifier = modifier,
        color = Color(0xFFEDE9F2),
        iconLambda = debugSettingsButton,
        text = stringResource(2131689625),
        callback = onClick
    )
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun ButtonWithLabel(
    modifier: Modifier,
    color: Color,
    iconLambda: @Composable (Modifier) -> Unit,
    text: String,
    callback: () -> Unit
) {
    // One shape value serves both the Surface outline and its border, so the white 1dp border
    // follows the 20dp rounded corners.
    val shape = RoundedCornerShape(20.dp)
    Surface(
        onClick = callback,
        modifier = modifier.defaultShadow(radius = 20f),
        shape = shape,
        color = color,
        border = BorderStroke(1.dp, Color.White),
        content = {
            TitledContent(
                iconComposable = iconLambda,
                label = text
            )
        }
    )
}

@Composable
private fun CardContainer(modifier: Modifier, onClick: () -> Unit) {
    // The card is pushed down so the image aligned to the top overlaps its upper edge
    Box(
        modifier = modifier.fillMaxWidth()
    ) {
        val cardShape = RoundedCornerShape(24.dp)

        // offset moves only where the surface is drawn, not its measured size. The Box is
        // therefore sized as if the card were unshifted, and the card's lower 116dp reaches past
        // the Box into the spacer below it.
        Surface(
            modifier = Modifier
                .offset(y = 116.dp)
                .fillMaxWidth()
                .defaultShadow(radius = 24f),
            shape = cardShape,
            border = BorderStroke(1.dp, Color.White),
            content = { ContentLambda(onClick) }
        )

        // Declared after the Surface, so the Box draws it on top of the card where the two
        // overlap.
        Image(
            painter = painterResource(2131165422),
            contentDescription = null,
            modifier = Modifier.align(Alignment.TopCenter)
        )
    }

}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun FlatSurface(modifier: Modifier, onClick: () -> Unit) {
    Surface(
        onClick = onClick,
        modifier = modifier.defaultShadow(CircleShape),
        shape = CircleShape,
        color = Color.White,
        content = debugSettingsRow
    )
}

@Composable
fun OutlinedActionButton(modifier: Modifier, onClick: () -> Unit) {
    ButtonWithLabel(
        modifier = modifier,
        color = Color(0xFFF3EBEB),
        iconLambda = debugRow,
        text = stringResource(2131689638),
        callback = onClick
    )
}

/**
 * The banner depends on state.isPremium being false, while the trailing text button depends on the
 * separate isPremium parameter being true.
 */
@Composable
fun SettingsPanel(
    state: HomeTabStateUi,
    scrollState: ScrollState = rememberScrollState(),
    isPremium: Boolean,
    onAction: (HomeEvent) -> Unit
) {
    // Read once per composition. The identify, share, download and debug-menu handlers call
    // setFlag on it before sending their event; the search, banner and item handlers do not.
    val shader = LocalFlagSetter.current

    // verticalScroll is applied before padding, so the 16dp top and 64dp bottom padding sit inside
    // the scrolled content and move with it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState)
            .padding(top = 16.dp, bottom = 64.dp),
        verticalArrangement = Arrangement.Top
    ) {
        // Reserves the status bar's height so the first surface starts below it; since it is
        // inside the scrolled column, this gap scrolls away as well.
        Spacer(modifier = Modifier.windowInsetsTopHeight(WindowInsets.statusBars))

        FlatSurface(modifier = Modifier.padding(horizontal = 16.dp)) { onAction(HomeEvent.SearchBarClicked) }

        Spacer(modifier = Modifier.height(dimensionResource(2131099780)))

        CardContainer(modifier = Modifier.padding(horizontal = 16.dp)) {
            shader.setFlag()
            onAction(HomeEvent.IdentifyBtnClicked)
        }

        Spacer(modifier = Modifier.height(dimensionResource(2131099777)))

        Row(modifier = Modifier.padding(horizontal = 16.dp)) {
            // Both buttons have weight 1f, so they split the width left after the fixed gap
            // equally: in a 300dp row with a 10dp gap, each gets 145dp.
            OutlinedActionButton(modifier = Modifier.weight(1f)) {
                shader.setFlag()
                onAction(HomeEvent.ShareAppBtnClicked)
            }

            Spacer(modifier = Modifier.width(dimensionResource(2131099783)))

            SecondaryButton(modifier = Modifier.weight(1f)) {
                shader.setFlag()
                onAction(HomeEvent.DownloadPlantumBtnClicked)
            }
        }

        Spacer(modifier = Modifier.height(dimensionResource(2131099785)))

        // The banner's click sends its event directly, without calling setFlag.
        if (!state.isPremium)
            PremiumBanner(
                Modifier.padding(horizontal = 16.dp),
                onClick = { onAction(HomeEvent.LanbeNexPlateClicked) }
            )

        Spacer(modifier = Modifier.height(dimensionResource(2131099785)))

        // Each item click is passed on as the payload of PopularInsectItemClicked.
        ChoiceSection(null, null) { onAction(HomeEvent.PopularInsectItemClicked(it)) }

        Spacer(modifier = Modifier.height(dimensionResource(2131099785)))

        // The first callback handles see-all; the second wraps the clicked item in
        // SuggestedContentItemClicked.
        ItemSection(
            null,
            state.suggestedExploreContent,
            { onAction(HomeEvent.SeeAllSuggestedExploreContentClicked) },
            { onAction(HomeEvent.SuggestedContentItemClicked(it)) }
        )

        if (isPremium)
            TextButton(
                onClick = {
                    shader.setFlag()
                    onAction(HomeEvent.OpenDebugMenuClicked)
                },
                content = debugMenuTextButton
            )
    }
}
