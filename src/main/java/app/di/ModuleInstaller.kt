/*
 * Fills a Koin module with view-model factories, in one of two groups chosen by the index: index 0
 * adds six definitions, and any other index adds three account and profile ones. Each definition
 * object is cast without a check to the Definition of its target type, so a definition that builds
 * some other type fails only where the result is used.
 */
package app.di

import app.account.AccountViewModel as AccountScreenViewModel
import app.account.AccountSettingsViewModel
import camera.permission.CameraPermissionViewModel
import app.camera.state.CaptureInsectViewModel
import editprofile.EditProfileViewModel
import app.insect.crop.CropImageViewModel
import di.ViewModelModule.TalnoNorTabViewModelFactory
import di.ViewModelModule.ScreenViewModelFactory
import di.ViewModelModule.SettingsViewModelFactory
import history.SnapHistoryViewModel
import identification.history.result.IdentificationInHistoryViewModel
import identification.result.IdentificationResultViewModel
import kotlin.jvm.functions.Function1
import org.koin.core.definition.Definition
import org.koin.core.module.Module

/**
 * The suppression covers the casts from plain function objects to Definition, which erasure keeps
 * the compiler from checking.
 */
@Suppress("UNCHECKED_CAST")
class ModuleInstaller(private val index: Int) : Function1<Module, Unit> {

    // Every definition is registered as a factory in the root scope.
    override fun invoke(p1: Module) {
        when (index) {
            0 -> {
                val module = p1
                // Koin keys each factory by its view-model type, so the order of these calls does
                // not matter; every get returns a fresh instance.
                module.factory(definition = ViewModelDefinitions(0) as Definition<CaptureInsectViewModel>)
                module.factory(definition = ServiceDefinitions(0) as Definition<CameraPermissionViewModel>)
                module.factory(definition = ServiceDefinitions2(0) as Definition<CropImageViewModel>)
                module.factory(definition = FeatureDefinitions(0) as Definition<IdentificationResultViewModel>)
                module.factory(definition = DomainDefinitions(0) as Definition<SnapHistoryViewModel>)
                // Unlike the other definitions here, this one takes no index.
                module.factory(definition = ModuleDefinitionFunction() as Definition<IdentificationInHistoryViewModel>)
            }

            else -> {
                val module = p1
                // Any index other than 0, for example 1, installs these three.
                module.factory(definition = TalnoNorTabViewModelFactory() as Definition<AccountSettingsViewModel>)
                module.factory(definition = ScreenViewModelFactory() as Definition<AccountScreenViewModel>)
                module.factory(definition = SettingsViewModelFactory() as Definition<EditProfileViewModel>)
            }
        }
    }
}
