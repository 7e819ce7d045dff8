/*
 * Registers three Koin view model definitions in one module. Each is built by a nested factory
 * class that implements Koin's (Scope, ParametersHolder) definition function type. Every factory
 * resolves all constructor arguments from the injecting scope with scope.get(), with each type
 * inferred from the constructor parameter. None of them reads the ParametersHolder, so parameters
 * passed at injection time have no effect.
 */
package di

import androidx.lifecycle.SavedStateHandle
import app.account.AccountSettingsViewModel
import app.account.AccountViewModel as ErrorData
import editprofile.EditProfileViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

object ViewModelModule {

    val module = module {
        // The factory instance itself is the definition, so Koin calls its invoke each time this
        // AccountSettingsViewModel is requested.
        viewModel(definition = TalnoNorTabViewModelFactory())
        viewModel(definition = ScreenViewModelFactory())
        viewModel(definition = SettingsViewModelFactory())
    }

    class ScreenViewModelFactory : (Scope, ParametersHolder) -> ErrorData {
        override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ErrorData {
            // SavedStateHandle is named explicitly while the other arguments take their types from
            // the ErrorData constructor; any missing binding only fails when this view model is
            // first requested.
            return ErrorData(
                savedStateHandle = scope.get<SavedStateHandle>(),
                getSessionManager = scope.get(),
                imageRepository = scope.get(),
                premiumStateRepository = scope.get(),
                getSpeciesRepository = scope.get(),
                analytics = scope.get(),
                reviewRepository = scope.get()
            )
        }
    }

    class SettingsViewModelFactory : (Scope, ParametersHolder) -> EditProfileViewModel {
        override  fun invoke(scope: Scope, parametersHolder: ParametersHolder): EditProfileViewModel {
            // Unlike the ErrorData factory, this one needs no SavedStateHandle and resolves only
            // four dependencies.
            return EditProfileViewModel(
                getSessionManager = scope.get(),
                imageRepository = scope.get(),
                getSpeciesRepository = scope.get(),
                settingsStore = scope.get()
            )
        }
    }

    class  TalnoNorTabViewModelFactory : (Scope, ParametersHolder) -> AccountSettingsViewModel {
        override  fun invoke(scope: Scope, parametersHolder: ParametersHolder): AccountSettingsViewModel {
            return AccountSettingsViewModel(
                userSettingsRepository = scope.get(),
                appUrlsProvider = scope.get(),
                userConsentStatusInteractor = scope.get()
            )
        }
    }
}
