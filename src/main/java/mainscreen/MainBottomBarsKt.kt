/*
 * Renders the main screen's bottom controls: a centered circular search button and a white bottom
 * app bar with two tabs. Every control reports clicks only through the onAction callback, as
 * Search from the button or TabSelected from a tab, so the caller owns state changes and passes
 * the chosen tab back in as selectedTab. The button stacks a white 66dp circle under a smaller
 * circular Button at the same offset, and the bar rounds only its top corners.
 */
package mainscreen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BottomAppBar
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import insect.identifier.R
import androidx.compose.ui.zIndex
import insets.rememberNavigationBarHeight
import mainmodel.MainAction
import ui.main.MainTab
import app.ui2.LocalFlagSetter
import app.ui.headers.ColorPalette

@Composable
internal fun FabButton(
    onAction: (MainAction) -> Unit,
) {
    // Read during composition and captured by the click lambda, so a click sends the value from
    // the last recomposition.
    val sharedState = LocalFlagSetter.current
    // Circle drawn behind the button
    Box(
        modifier = Modifier
            .offset(y = 10.dp)
            .size(66.dp)
            .background(Color.White, CircleShape)
            .zIndex(0.0f)
    )
    // Same offset and size as the white circle, but 4dp of padding shrinks the button to 58dp,
    // leaving a 4dp white ring; zIndex 2 draws it above the circle at zIndex 0.
    val icon = Modifier
        .offset(y = 10.dp)
        .size(66.dp)
        .padding(4.dp)
        .zIndex(2.0f)

    // Zero in every state, so the button casts no shadow over the ring when pressed, hovered or
    // focused.
    val defaultElevation = ButtonDefaults.elevation(
        defaultElevation = 0.dp,
        pressedElevation = 0.dp,
        hoveredElevation = 0.dp,
        focusedElevation = 0.dp,
    )

    Button(
        onClick = { onAction(MainAction.Search(sharedState)) },
        modifier = icon,
        elevation = defaultElevation,
        shape = CircleShape,
    ) {
        FabIcon()
    }
}

@Composable
internal fun BottomBar(
    selectedTab: MainTab,
    onAction: (MainAction) -> Unit,
) {
    // Height of the system navigation bar, used for the bar's bottom padding.
    val systemBars = rememberNavigationBarHeight()
    // Only the top corners are rounded, so the bar's bottom meets the screen edge square.
    val partial = Modifier
        .clip(
            RoundedCornerShape(
                topStart = 24.dp,
                topEnd = 24.dp,
                bottomEnd = 0.dp,
                bottomStart = 0.dp,
            )
        )
        .zIndex(1.0f)
    // Bottom padding is the navigation bar height plus 6dp, e.g. a 48dp navigation bar gives 54dp,
    // keeping the tabs above the system buttons.
    BottomAppBar(
        modifier = partial,
        backgroundColor = Color.White,
        elevation = 22.dp,
        contentPadding = PaddingValues(top = 6.dp, bottom = systemBars.value + 6.dp),
    ) {
        // Opposite 20dp paddings on the two tabs push them apart, leaving a gap in the middle of
        // the row.
        BottomBarTab(
            MainTab.HOME,
            selectedTab == MainTab.HOME,
            Modifier.padding(end = 20.dp),
            onAction
        )
        BottomBarTab(
            MainTab.MY_INSECTS,
            selectedTab == MainTab.MY_INSECTS,
            Modifier.padding(start = 20.dp),
            onAction
        )
    }
}

@Composable
private fun RowScope.BottomBarTab(
    tab: MainTab,
    selected: Boolean,
    modifier: Modifier,
    onAction: (MainAction) -> Unit,
) {
    // The selected tab uses the palette's darkest color, and unselected tabs use a fixed grey.
    val darkest = ColorPalette.darkest
    // Selection comes from the caller; a click only emits TabSelected, and the highlight moves
    // only once the caller recomposes with a new selectedTab.
    BottomNavigationItem(
        selected = selected,
        onClick = { onAction(MainAction.TabSelected(tab)) },
        icon = { TabIcon(tab) },
        modifier = modifier,
        label = { TabLabel(tab, selected) },
        selectedContentColor = darkest,
        unselectedContentColor = Color(0xFFB7B0BA),
    )
}

@Composable
internal fun FabIcon() {
    Icon(
        painter = painterResource(R.drawable.ic_search),
        contentDescription = null,
        tint = Color.White,
    )
}

@Composable
internal fun TabIcon(tab: MainTab) {
    Icon(
        painter = painterResource(tab.iconRes),
        contentDescription = null,
    )
}

/**
 * The selected tab's label is semibold.
 */
@Composable
internal fun TabLabel(tab: MainTab, selected: Boolean) {
    Text(
        text = stringResource(tab.labelRes),
        fontSize = 12.sp,
        fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
    )
}
