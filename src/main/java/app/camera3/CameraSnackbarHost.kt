package app.camera3

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.material3.SnackbarHost
import androidx.compose.ui.unit.dp

@Composable
fun CameraSnackbarHost(modifier: Modifier = Modifier, hostState: SnackbarHostState) {
            // The navigation bar padding keeps the bottom-aligned snackbars above the system
            // navigation.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .navigationBarsPadding(),
            ) {
                // The host is placed above a spacer of the capture panel's height. So the lowest snackbar
                // ends that far above the navigation bar.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter)
                ) {
                    SnackbarHost(hostState = hostState)
                    // Keeps the snackbars above the capture panel
                    Spacer(modifier.height(spacerHeight.dp))
                }
            }
        }
