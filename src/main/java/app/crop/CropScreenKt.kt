/*
 * Builds the full-screen crop screen on black from layers stacked in one Box. At the bottom is a
 * Column with the cropEditor above space kept for the bottom bar. Over it come the close button,
 * CropToolbar and a placeholder layer with a title and hint image. The image, sizes and startCrop
 * come from CropImageState, and every event leaves as a CropImageAction through onAction.
 */
package app.crop

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import components.ImageIconButton

import app.insect.crop.CropImageAction
import app.insect.crop.CropImageState

@Composable
fun cropScreen(state: CropImageState, onAction: (CropImageAction) -> Unit) {
    Box(Modifier.fillMaxSize().background(Color.Black)) {
        Column(Modifier.fillMaxSize()) {
            // weight(1f) gives the editor all height left after the spacers below, so its canvas
            // and centered frame end above the toolbar area.
            Box(Modifier.fillMaxWidth().weight(1f)) {
                // Each region the editor reports is wrapped in CropImageRegionReceived before it
                // reaches onAction.
                cropEditor(
                    Modifier.fillMaxSize(),
                    state.imageFile,
                    state.imageSize,
                    state.minImageCropSize,
                    enabled = state.startCrop,
                    onCropRegionResult = { region -> onAction(CropImageAction.CropImageRegionReceived(region)) }
                )
            }
            // Reserves the bottom bar's 84dp plus the navigation bar, so the editor and its
            // centered frame stay above CropToolbar.
            Spacer(Modifier.height(84.dp))
            Spacer(Modifier.windowInsetsBottomHeight(WindowInsets.navigationBars))
        }
        // These are declared after the Column, so the button and toolbar are drawn over the
        // editor.
        navigationButton(onAction = onAction)
        CropToolbar(Modifier.align(Alignment.BottomCenter), onAction)
        // It is drawn last, above the editor and toolbar.
        placeholderContent()
    }
}

@Composable
fun placeholderContent() {
    // The 24dp side padding and the 305dp-capped square repeat the frame formula of cropOverlay's
    // defaults. The square spacer is therefore as wide as the drawn frame, with the title above it
    // and the hint below it.
    Column(
        Modifier.fillMaxSize().padding(horizontal = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.windowInsetsTopHeight(WindowInsets.statusBars))
        // Weights 1, 0.2, 1 and 0.2 split the free height out of 2.4, so each large spacer takes
        // about 41.7% and each small one about 8.3%.
        Spacer(Modifier.weight(1f))
        titleText()
        Spacer(Modifier.weight(0.2f))
        // Leaves the area of the crop frame free.
        Spacer(Modifier.widthIn(max = 305.dp).aspectRatio(1f))
        Spacer(Modifier.weight(1f))
        // The offset moves the image up 32dp without changing its measured slot.
        hintImage(Modifier.offset(y = (-32).dp))
        Spacer(Modifier.weight(0.2f))
        Spacer(Modifier.height(84.dp))
        Spacer(Modifier.windowInsetsBottomHeight(WindowInsets.navigationBars))
    }
}

@Composable
fun navigationButton(modifier: Modifier = Modifier, onAction: (CropImageAction) -> Unit) {
    Box(modifier.statusBarsPadding()) {
        ImageIconButton(
            modifier = Modifier.padding(start = 12.dp, top = 20.dp),
            iconRes = 2131165353,
            onClick = { onAction(CropImageAction.CloseBtnClicked) }
        )
    }
}

@Composable
fun hintImage(modifier: Modifier) {
    Image(
        painter = painterResource(2131165356),
        contentDescription = null,
        modifier = modifier
    )
}

@Composable
fun titleText(modifier: Modifier = Modifier) {
    Text(
        text = stringResource(2131689596),
        modifier = modifier
            .background(Color(0xCCF7F3ED), RoundedCornerShape(12.dp))
            .padding(horizontal = 16.dp, vertical = 8.dp),
        color = Color(0xFF232126),
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium
    )
}
