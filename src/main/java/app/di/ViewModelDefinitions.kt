package app.di

import androidx.lifecycle.SavedStateHandle
import app.navargs.CaptureInsectArgs
import app.camera.state.CaptureInsectViewModel
import di.identification.IdentificationScopes
import app.lifecycle.ScopeCloser
import db.RecognitionInteractor
import app.token.TokenUpdateController
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import recognition.RemoteDataSource

/**
 * Index 0 builds CaptureInsectViewModel, index 1 a RemoteDataSource, and any other index a
 * TokenUpdateController.
 */
class ViewModelDefinitions(private val index: Int) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (index) {
            0 -> {
                val scope = p1 as Scope
                val instanceContext = p2 as ParametersHolder
                // The first injected parameter must be a CaptureInsectArgs. If it is absent or of
                // another type, the lookup fails before anything is built.
                val args = `instanceContext`.elementAt<CaptureInsectArgs>(0, CaptureInsectArgs::class)
                // The recognition interactor lives in the identification scope, which the view model closes.
                val `identificationScope` = IdentificationScopes.getIdentificationScope()
                val `clazz` = SavedStateHandle::class
                val `qualifier` = null
                val `parameters` = null
                val `get` = scope.get<SavedStateHandle>(`clazz`, `qualifier`, `parameters`)
                // Arguments are positional, so their order must follow the constructor's. The same
                // identificationScope object supplies both the RecognitionInteractor and the
                // ScopeCloser. Taking them from different scopes would leave the closer releasing
                // a scope that does not hold this interactor.
                CaptureInsectViewModel(
                    args,
                    `get`,
                    scope.get(),
                    `identificationScope`.get(),
                    scope.get(),
                    scope.get(),
                    scope.get(),
                    scope.get(),
                    scope.get(),
                    scope.get(),
                    scope.get(),
                    scope.get(),
                    scope.get(),
                    ScopeCloser(`identificationScope`)
                )
            }

            1 -> {
                val scope = p1 as Scope
                val instanceContext = p2 as ParametersHolder
                RemoteDataSource(
                    scope.get()
                )
            }

            else -> {
                val scope = p1 as Scope
                val instanceContext = p2 as ParametersHolder
                // Every index except 0 and 1 reaches this branch.
                TokenUpdateController(
                    scope.get(),
                    scope.get(),
                    scope.get()
                )
            }
        }
    }
}
