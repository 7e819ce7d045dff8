/*
 * Renders the search input row: a leading image, a gap, and a Material3 decoration box that wraps
 * SearchInnerTextField around the shared TextFieldState. One remembered interaction source is
 * given to both the inner field and the decoration box. A trailing clear button fades in only
 * while the state holds text. The onBack and onQueryChange callbacks pass through to the inner
 * field unchanged.
 */
package app.insect2

import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp

internal class SearchBarContent(
    private val state: TextFieldState,
    private val onBack: () -> Unit,
    private val onQueryChange: (String) -> Unit,
) {

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke() {
        Row(
            Modifier.fillMaxWidth().height(44.dp).padding(start = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(painter = painterResource(2131165380), contentDescription = null)
            Spacer(Modifier.width(12.dp))
            // remember keeps one MutableInteractionSource across recompositions. Sharing it with
            // the inner field lets the decoration box react to that field's focus and press
            // interactions.
            val interactionSource = remember { MutableInteractionSource() }
            TextFieldDefaults.DecorationBox(
                value = state.text.toString(),
                innerTextField = { SearchInnerTextField(onBack, state, onQueryChange, interactionSource)() },
                enabled = true,
                singleLine = true,
                visualTransformation = VisualTransformation.None,
                interactionSource = interactionSource,
                isError = false,
                placeholder = { Text(Strings.search) },
                trailingIcon = { ClearButton(state) },
                colors = TextFieldDefaults.colors(
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent,
                    errorIndicatorColor = Color.Transparent,
                ),
                contentPadding = PaddingValues(0.dp),
            )
        }
    }

    @Composable
    private fun ClearButton(state: TextFieldState) {
        // Reading state.text here makes the button recompose on each edit. Empty text fades the
        // button out, and any other text fades it in.
        AnimatedFadeVisibility(visible = state.text.isNotEmpty(), content = clearButtonContent(state))
    }

}
