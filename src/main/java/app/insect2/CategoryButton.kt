/*
 * Shows every purchase category as a tappable white rounded card in a lazy grid. CategoryGrid
 * lists all PurchaseType entries and hands item creation to GridItemsContent, which emits one
 * CategoryButton per category. Each button draws its icon and label through CategoryIconContent.
 * The modifier given to CategoryGrid is applied to the grid and is also passed down to every
 * button.
 */
package app.insect2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.purchase.PurchaseType
import app.ui.headers.ColorPalette
import app.ui.insets.rememberBottomInsetAsState
import ui.gradient.ShadowModifiers

/**
 * Fixes the card height at 140.dp on top of the caller's modifier; the shadow's 24.dp corner
 * radius matches the shape so the shadow follows the rounded outline.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CategoryButton(
    modifier: Modifier = Modifier,
    category: PurchaseType,
    onClick: () -> Unit
) = Surface(
    onClick = onClick,
    modifier = ShadowModifiers.defaultShadowWithElevation(
        modifier.height(140.dp),
        cornerRadius = 24.dp,
        elevation = 24.dp,
        offsetY = 0.dp,
    ),
    shape = RoundedCornerShape(24.dp),
    color = Color.White,
    border = BorderStroke(1.dp, Color.White),
    content = { CategoryIconContent(category) }

)

@Composable
fun CategoryGrid(
    modifier: Modifier = Modifier,
    onItemClick: (PurchaseType) -> Unit,
    state: LazyGridState,
    spacing: Dp,
) {
    // Enum entries never change, so they are read once and kept across recompositions.
    val categories = remember { PurchaseType.entries }
    val bottomInset = rememberBottomInsetAsState()
    // Adaptive(170.dp) fits as many columns of at least 170.dp as the width allows, for example 2
    // columns on a 360.dp-wide grid.
    LazyVerticalGrid(
        columns = GridCells.Adaptive(170.dp),
        modifier = modifier,
        state = state,
        contentPadding = PaddingValues(
            start = 8.dp,
            end = 8.dp,
            top = 8.dp,
            bottom = 16.dp + spacing + bottomInset.value
        ),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        content = remember(modifier, categories, onItemClick) {
            // The content object is remembered, so the grid gets the same instance until modifier,
            // categories or onItemClick change; a new onItemClick lambda on each recomposition
            // rebuilds it.
            GridItemsContent(
                categories = categories,
                modifier = modifier,
                onItemClick = onItemClick
            )
        }
    )
}
