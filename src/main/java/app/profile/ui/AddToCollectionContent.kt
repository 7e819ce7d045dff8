/*
 * Lays out the add-to-collection button in a full-width column, centred horizontally, with 16 dp
 * gaps above and below and extra bottom padding for the navigation bar.
 */
package app.profile.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults

@Composable
internal fun AddToCollectionContent(
    onClick: () -> Unit,
) {
    // navigationBarsPadding keeps the button clear of the system navigation bar when the column
    // sits at the bottom of the screen.
    Column(
        modifier = Modifier.fillMaxWidth().navigationBarsPadding(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(
            modifier = Modifier.height(16.dp)
        )

        // Zero default elevation leaves the shadow to the enclosing elevated surface.
        Button(
            modifier = Modifier
                .height(56.dp)
                .padding(horizontal = 24.dp),
            onClick = onClick,
            elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
        ) {
            AddButtonContent()
        }

        Spacer(
            modifier = Modifier.height(16.dp)
        )
    }
}
