package identification.result

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import app.navargs.IdentificationResultArgs
import app.purchase.BuySubscriptionResult
import app.ui.objectinfo.ObjectInfoInResultScreen
import app.ui.screens.ResultScreen
import app.collection4.SelectInsectsCollectionBottomSheetProviderImpl
import app.ui.effects.CollectEvents
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

object IdentificationResultScreen {
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun Screen(
        navController: NavController,
        args: IdentificationResultArgs,
        buySubscriptionResult: BuySubscriptionResult?,
    ) {
        // The navigation args reach the view model as Koin parameters.
        val viewModel = koinViewModel<IdentificationResultViewModel> { parametersOf(args) }
        val uiState by viewModel.uiState.collectAsState()

        // Remembered so ResultScreen and ResultEffect share one host across recompositions.
        val snackbarHostState = remember { SnackbarHostState() }

        ResultScreen(
            state = uiState,
            callbacks = viewModel::onAction,
            snackbarHostState = snackbarHostState,
            content = { ObjectInfoInResultScreen(navController = navController, viewModel = viewModel) }
        )

        // The sheet starts hidden. The same state goes to the collection sheet and to
        // ResultEffect, so their isVisible checks agree.
        val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)

        SelectInsectsCollectionBottomSheetProviderImpl.screen(
            sheetState = sheetState,
            navController = navController,
            onHide = { viewModel.closeScreen(it) }
        )

        val context: Context = LocalContext.current

        // The scope given to ResultEffect is the collector's receiver, so launched jobs end when
        // collection stops.
        CollectEvents(viewModel.collectionsFlow()) { action ->
            ResultEffect(
                scope = this,
                action = action,
                sheetState = sheetState,
                navController = navController,
                snackbarHostState = snackbarHostState,
                context = context,
            )
        }

        // Keyed on the purchase result, so this runs on first composition, even with null, and
        // again whenever the result changes.
        LaunchedEffect(buySubscriptionResult) {
            viewModel.showTips(buySubscriptionResult)
        }

        BackHandler(enabled = false) {
            viewModel.onBackPressed()
        }
    }
}
