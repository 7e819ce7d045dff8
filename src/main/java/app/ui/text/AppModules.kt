/*
 * Function object whose kind picks the behavior: some cases fill a Koin module, one tests a string
 * and one sets up a navigation argument. Case 1 includes eight shared modules in the given module
 * and adds factories for CameraController and CaptureUseCase. Case 3 adds a factory for
 * AuthAnalytics. Case 0 does nothing, case 2 reports whether a string has non-whitespace content,
 * and any other kind makes a NavArgumentBuilder boolean. Case 2 returns a Boolean and every other
 * case returns Unit.
 */
package app.ui.text

import analytics.auth.AuthAnalytics
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import app.analytics.CaptureUseCase
import app.camera.CameraController
import app.di6.DataModule
import app.di6.DataStoreModule
import app.di.DefinitionFactory
import app.di.PrimaryStoreHolder
import app.di2.CachedPropertyHolder
import app.di2.FactoryBuilder
import app.di4.ObjectInfoModule
import app.di6.DispatchersModule
import app.di6.JsonModule
import app.di6.SqlDriverModule
import org.koin.core.definition.Definition
import org.koin.core.module.Module

@Suppress("UNCHECKED_CAST")
class AppModules(
    val kind: Int,
) : (Any) -> Any {
    override operator fun invoke(p1: Any): Any {
        when (kind) {
            0 -> return Unit

            1 -> {
                val module = p1 as Module
                module.includes(
                    DispatchersModule.module,
                    CachedPropertyHolder.module,
                    DataModule.module,
                    JsonModule.module,
                    DataStoreModule.module,
                    PrimaryStoreHolder.module,
                    SqlDriverModule.module,
                    ObjectInfoModule.module,
                )
                // Factories, unlike singles, give a new instance on each lookup.
                module.factory<CameraController>(
                    definition = DefinitionFactory(1) as Definition<CameraController>,
                )
                module.factory<CaptureUseCase>(
                    definition = FactoryBuilder(1) as Definition<CaptureUseCase>,
                )
                return Unit
            }

            // For example, "  " gives false and " a " gives true.
            2 -> return (p1 as String).isNotBlank()

            3 -> {
                val module = p1 as Module
                module.factory<AuthAnalytics>(
                    definition = DefinitionFactory(5) as Definition<AuthAnalytics>,
                )
                return Unit
            }

            else -> {
                (p1 as NavArgumentBuilder).type = NavType.BoolType
                return Unit
            }
        }
    }
}
