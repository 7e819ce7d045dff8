/*
 * Shows a modal dialog for entering a collection name, with its title and message chosen by
 * CollectionNameMode. showNameDialog holds the edited text as TextFieldValue state and feeds it to
 * CollectionNameTextField. OK hands the current text to onConfirmName and is disabled while that
 * text is blank. After the first composition, a LaunchedEffect moves focus into the field. The
 * field shows a fading clear button only while it is focused and not empty.
 */
package app.collections.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import insect.identifier.R
import kotlinx.coroutines.yield
import ui.gradient.sheetSizing
import app.ui.headers.ColorPalette

@Composable
public fun showNameDialog(
  mode: CollectionNameMode,
  initialName: String = "",
  onDismiss: () -> kotlin.Unit,
  onConfirmName: (String) -> kotlin.Unit,
) {
  // Example: a 21-character initialName is cut to its first 20 characters with TextRange(20), a
  // cursor after the last character. Only this starting value is cut; later typing is not limited
  // here. Since remember has no key, a new initialName passed after the first composition is
  // ignored.
  var name by remember { mutableStateOf(TextFieldValue(initialName.take(20), TextRange(initialName.take(20).length))) }
  val focusRequester = remember { FocusRequester() }
  val configuration = LocalConfiguration.current
  val focusManager = LocalFocusManager.current

  AlertDialog(
    onDismissRequest = onDismiss,
    confirmButton = {
      TextButton(
        onClick = { onConfirmName(name.text) },
        enabled = name.text.isNotBlank(),
        colors = ButtonDefaults.textButtonColors(disabledContentColor = Color(0x6669AC57))
      ) {
        Text(text = stringResource(R.string.ok))
      }
    },
    dismissButton = {
      TextButton(onClick = onDismiss) {
        Text(text = stringResource(R.string.cancel))
      }
    },
    title = { ModeTitle(mode) },
    text = {
      Column {
        ModeSubtitle(mode)
        Spacer(androidx.compose.ui.Modifier.height(12.dp))
        // Losing focus in the field clears focus from the whole window through the focus manager,
        // not only from this field. onClear resets the text and moves the cursor to position 0.
        CollectionNameTextField(
          modifier = Modifier
            .focusRequester(focusRequester)
            .onFocusChanged { if (!it.hasFocus) focusManager.clearFocus() },
          value = name,
          onValueChange = { name = it },
          onClear = { name = TextFieldValue("") }
        )
      }
    },
    shape = RoundedCornerShape(28.dp),
    modifier = Modifier.sheetSizing(configuration),
    properties = DialogProperties(),
  )

  // Keyed on the remembered focusRequester, so this runs once while the dialog stays in
  // composition. requestFocus needs the focusRequester modifier to be attached, which yield allows
  // first.
  LaunchedEffect(focusRequester) {
    // Let the first composition be applied before focusing the text field.
    yield()
    focusRequester.requestFocus()
  }
}

@Composable
fun ModeSubtitle(mode: CollectionNameMode,) {
  // The when has a branch for Create and for Edit; each shows a different message string in the
  // same style.
  when (mode) {
    CollectionNameMode.Create -> {
      Text(
        text = stringResource(R.string.message_create_collection),
        color = Color(0xFF746B50),
        fontSize = 14.sp
      )
    }
    CollectionNameMode.Edit -> {
      Text(
        text = stringResource(R.string.message_edit_name),
        color = Color(0xFF746B50),
        fontSize = 14.sp
      )
    }
  }
}

@Composable
fun ModeTitle(mode: CollectionNameMode) {
  // Create and Edit show different title strings in the same primary-colored 20sp semibold style.
  when (mode) {
    CollectionNameMode.Create -> {
      Text(
        text = stringResource(R.string.action_create_collection),
        color = ColorPalette.primary,
        fontSize = 20.sp,
        fontWeight = FontWeight.SemiBold
      )
    }
    CollectionNameMode.Edit -> {
      Text(
        text = stringResource(R.string.label_enter_name),
        color = ColorPalette.primary,
        fontSize = 20.sp,
        fontWeight = FontWeight.SemiBold
      )
    }
  }
}

@Composable
fun CollectionNameTextField(
  modifier: Modifier,
  value: TextFieldValue,
  onValueChange: (TextFieldValue) -> kotlin.Unit,
  onClear: () -> kotlin.Unit,
) {
  val interactionSource = remember { MutableInteractionSource() }
  // The focus state is read from the same interactionSource that is passed to the TextField below.
  // A separate source would never report focus, and the clear button would stay hidden.
  val isFocused by interactionSource.collectIsFocusedAsState()

  TextField(
    value = value,
    onValueChange = onValueChange,
    modifier = modifier.fillMaxWidth(),
    textStyle = TextStyle.Default.copy(color = ColorPalette.primary, fontSize = 16.sp),
    placeholder = { Text(text = "") },
    trailingIcon = {
      // The clear button is only shown while the field is focused and not empty.
      AnimatedVisibility(
        visible = isFocused && value.text.isNotEmpty(),
        enter = fadeIn(),
        exit = fadeOut()
      ) {
        // FadeVisibilityContent is an AnimatedVisibilityScope extension, so it can only be called
        // inside this AnimatedVisibility content.
        FadeVisibilityContent(onClear)
      }
    },
    singleLine = true,
    interactionSource = interactionSource,
    shape = RoundedCornerShape(10.dp),
    colors = TextFieldDefaults.textFieldColors(
      backgroundColor = Color(0x66DAD2C7),
      focusedIndicatorColor = Color.Transparent,
      unfocusedIndicatorColor = Color.Transparent,
      disabledIndicatorColor = Color.Transparent
    )
  )
}
