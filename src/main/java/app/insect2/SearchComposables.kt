/*
 * Composables for the search screen header: a title, a pill-shaped white action row with a
 * single-line search field and a close button, a result count with its number highlighted, and a
 * header surface that can switch to a tinted, elevated look. Typed text lives in a TextFieldState.
 * A LaunchedEffect keyed on that state forwards query changes to onAction as SearchQueryChanged,
 * while the keyboard's search key only hides the keyboard and clears focus. SearchHeader renders
 * whatever composable SearchToolbarContent returns for the input state, action callback and screen
 * state.
 */
package app.insect2

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.KeyboardActionHandler
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.clearText
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.draw.shadow
import app.ui.headers.ColorPalette
import search.ui.SearchStateUi
import search.ui.SearchActionUi
import insect.identifier.R

@Composable
fun SearchTitle(modifier: Modifier = Modifier) {
    val title = stringResource(R.string.search_title)

    Text(
        text = title,
        modifier = modifier,
        color = ColorPalette.textPrimary,
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        lineHeight = 18.sp
    )
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ActionRow(
    modifier: Modifier,
    searchInputState: TextFieldState,
    onAction: (SearchActionUi) -> Unit,
    onBack: () -> Unit
) {
    // Padding comes before shadow in the chain, so the circular shadow is drawn around the inset
    // pill, not the full width given by the caller.
    Surface(
        modifier = modifier.padding(horizontal = 16.dp).shadow(4.dp, CircleShape),
        shape = CircleShape,
        color = Color.White,
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the field all the row width left over after the close button.
            SearchBar(
                modifier = Modifier.weight(1f).padding(horizontal = 16.dp),
                state = searchInputState,
                onAction = onAction,
                interactionSource = remember { MutableInteractionSource() }
            )
            // The close button only calls onBack; it does not clear the field itself.
            IconButton(onClick = onBack) {
                Icon(Icons.Filled.Close, contentDescription = null)
            }
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SearchBar(
    modifier: Modifier,
    state: TextFieldState,
    onAction: (SearchActionUi) -> Unit,
    interactionSource: MutableInteractionSource
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current

    val textStyle = TextStyle.Default.copy(
        color = ColorPalette.textPrimary,
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium
    )

    // The search key hides the keyboard and drops the focus
    val onKeyboardAction = remember(keyboardController, focusManager) {
        // Keyed on both objects so the handler is rebuilt only when either changes; the controller
        // may be null, hence the safe call. The handler sends no action, because queries reach
        // onAction through the effect below.
        KeyboardActionHandler {
            keyboardController?.hide()
            focusManager.clearFocus()
        }
    }

    // With a TextFieldState there is no value/onValueChange pair; the state itself holds and
    // updates the text.
    BasicTextField(
        state = state,
        modifier = modifier,
        textStyle = textStyle,
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
        onKeyboardAction = onKeyboardAction,
        lineLimits = TextFieldLineLimits.SingleLine,
        interactionSource = interactionSource,
        cursorBrush = SolidColor(Color(0xFF7F8832)),
    )

    // The effect restarts if a different TextFieldState instance is passed and is cancelled when
    // the bar leaves composition.
    LaunchedEffect(state) {
        // The object returned by SearchQueryEffect is invoked with this effect's coroutine scope,
        // and each value it reports is wrapped in SearchQueryChanged and sent to onAction.
        SearchQueryEffect(state) { onAction(SearchActionUi.SearchQueryChanged(it)) }.invoke(this)
    }
}

@Composable
fun ResultCount(
    count: Int,
    modifier: Modifier = Modifier
) {
    // The first count selects the plural form, and the second fills the format argument in the
    // string.
    val text = pluralStringResource(
        R.plurals.search_results,
        count,
        count,
    )

    val highlighted = buildAnnotatedString {
        append(text)

        // Only the first occurrence of the number's plain decimal form is colored; for count 12
        // and "12 results", chars 0..2 are green. If the resource shows the number differently,
        // indexOf returns -1 and nothing is styled.
        val target = count.toString()
        val start = text.indexOf(target)
        if (start >= 0) addStyle(
            style = SpanStyle(
                color = Color(0xFF4B8839)
            ),
            start = start,
            end = start + target.length
        )
    }

    Text(
        text = highlighted,
        modifier = modifier,
        color = ColorPalette.textSecondary,
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        lineHeight = 18.sp
    )
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SearchHeader(
    modifier: Modifier = Modifier,
    elevated: Boolean,
    state: SearchStateUi,
    searchInputState: TextFieldState,
    onAction: (SearchActionUi) -> Unit
) {
    // When not elevated, the transparent color and zero elevation let the header blend into the
    // content behind it.
    Surface(
        modifier = modifier.fillMaxWidth(),
        color = if (elevated) Color(0xFFF5E3D9) else Color.Transparent,
        elevation = if (elevated) 4.dp else 0.dp,
    ) {
        // SearchToolbarContent returns a composable lambda, which is invoked at once inside the
        // surface.
        SearchToolbarContent(searchInputState, onAction, state)()
    }
}
