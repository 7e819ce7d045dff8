/*
 * Registers seven view model definitions in a Koin module when invoked as that module's block.
 * Each call adds a factory, so every lookup builds a new instance. The unchecked cast only sets
 * the type Koin files the definition under; nothing here checks what the definition actually
 * builds.
 */
package viewmodels

import app.collections2.InsectCollectionsTabViewModel
import app.di6.ViewModelModules
import app.home.HomeTabViewModel
import app.main.viewmodel.MainViewModel
import app.main.viewmodel.StartViewModel
import explore2.ExploreTabViewModel
import org.koin.core.definition.Definition
import org.koin.core.module.Module
import talnonor.TalnoNorTabViewModel

/**
 * Module block of ViewModelModules.viewModelModule (kind 1): each view model factory declared in
 * ViewModelModules is registered as a factory in the root scope, under the class it builds.
 */
@Suppress("UNCHECKED_CAST")
class ViewModelFactoryInit(val kind: Int) : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.factory(definition = ViewModelModules.PresentationViewModelFactory() as Definition<MainViewModel>)
        module.factory(definition = ViewModelModules.OcrViewModelFactory() as Definition<StartViewModel>)
        // This is fully qualified because it is a different class from the MainViewModel imported
        // above; both are registered, each under its own type.
        module.factory(definition = ViewModelModules.CaptureViewModelFactory() as Definition<ui.main.MainViewModel>)
        module.factory(definition = ViewModelModules.ScanViewModelFactory() as Definition<HomeTabViewModel>)
        module.factory(definition = ViewModelModules.SettingsViewModelFactory() as Definition<TalnoNorTabViewModel>)
        module.factory(definition = ViewModelModules.HistoryViewModelFactory() as Definition<InsectCollectionsTabViewModel>)
        module.factory(definition = ViewModelModules.HomeViewModelFactory() as Definition<ExploreTabViewModel>)
    }
}
