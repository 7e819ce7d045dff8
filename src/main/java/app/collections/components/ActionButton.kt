/*
 * Wraps a clickable white Material Surface in showFramedContent, with 16dp horizontal padding and
 * corner radius 16; the surface draws the shared EmptyStateComposables row and calls onClick when
 * tapped.
 */
package app.collections.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.account.ui.showFramedContent

/**
 * The Material Surface overload that takes onClick is experimental, so this opt-in is required.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ActionButton(onClick: () -> Unit) {
    showFramedContent(modifier = Modifier.padding(horizontal = 16.dp), cornerRadius = 16f) {
        Surface(
            onClick = onClick,
            color = Color.White,
            content = EmptyStateComposables.emptyStateContent
        )
    }
}
