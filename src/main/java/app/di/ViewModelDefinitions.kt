/*
 * Builds the capture-screen view model, a remote data source or a token update controller, chosen
 * by the index fixed at construction. Each call receives the resolving scope and that call's
 * parameters. Most dependencies are resolved from the scope by type. The capture view model also
 * reads its navigation args from the parameters and takes its recognition interactor from the
 * identification scope. It receives that same scope again, wrapped in a ScopeCloser.
 */
package app.di

import androidx.lifecycle.SavedStateHandle
import api.RemoteApiManager
import app.camera.CameraAnalytics
import app.navargs.CaptureInsectArgs
import app.camera.info.CameraInfoSource
import app.camera.state.CaptureInsectViewModel
import app.capture.ImageFileStore
import app.connection.ConnectionController
import di.identification.IdentificationScopes
import app.imaging.ImageSizeReader
import app.imaging.SaveCroppedImageUseCase
import app.lifecycle.ScopeCloser
import auth.ApiRetrofitHolder
import app.network.api.ProfileApi
import db.RecognitionInteractor
import app.recognition.RecognitionLimitsInteractor
import app.data.repository.PreferencesRepository
import app.tips.data.TipsRepository
import app.token.TokenCipher
import app.token.TokenUpdateController
import identification.clear.ClearCaptureFilesUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import recognition.RemoteDataSource

class ViewModelDefinitions(private val index: Int) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (index) {
            0 -> {
                val scope = p1 as Scope
                val instanceContext = p2 as ParametersHolder
                // The caller must pass CaptureInsectArgs as the first parameter; if no parameters
                // are given, elementAt throws before anything else is resolved.
                val args = `instanceContext`.elementAt<CaptureInsectArgs>(0, CaptureInsectArgs::class)
                // The recognition interactor lives in the identification scope, which the view model closes.
                val `identificationScope` = IdentificationScopes.getIdentificationScope()
                // This lookup is the same as the inline scope.get calls below, just split into
                // locals; the handle is the view model's second argument.
                val `clazz` = SavedStateHandle::class
                val `qualifier` = null
                val `parameters` = null
                val `get` = scope.get<SavedStateHandle>(`clazz`, `qualifier`, `parameters`)
                // Arguments follow the constructor order: args, handle, then the dependencies
                // resolved by type. The interactor is the one taken from the identification scope
                // rather than the caller's scope.
                CaptureInsectViewModel(
                    args,
                    `get`,
                    scope.get(
                        clazz = CameraInfoSource::class,
                        qualifier = null, parameters = null
                    ),
                    `identificationScope`.get(
                        clazz = RecognitionInteractor::class,
                        qualifier = null, parameters = null
                    ),
                    scope.get(
                        clazz = RecognitionLimitsInteractor::class,
                        qualifier = null, parameters = null
                    ),
                    scope.get(
                        clazz = PreferencesRepository::class,
                        qualifier = null, parameters = null
                    ),
                    scope.get(
                        clazz = TipsRepository::class,
                        qualifier = null, parameters = null
                    ),
                    scope.get(
                        clazz = ImageFileStore::class,
                        qualifier = null, parameters = null
                    ),
                    scope.get(
                        clazz = ImageSizeReader::class,
                        qualifier = null, parameters = null
                    ),
                    scope.get(
                        clazz = SaveCroppedImageUseCase::class,
                        qualifier = null, parameters = null
                    ),
                    scope.get(
                        clazz = ClearCaptureFilesUseCase::class,
                        qualifier = null, parameters = null
                    ),
                    scope.get(
                        clazz = ConnectionController::class,
                        qualifier = null, parameters = null
                    ),
                    scope.get(
                        clazz = CameraAnalytics::class,
                        qualifier = null, parameters = null
                    ),
                    ScopeCloser(`identificationScope`)
                )
            }

            // The data source gets its RemoteApiManager from the scope by type, and Koin throws if
            // none is bound.
            1 -> {
                val scope = p1 as Scope
                val instanceContext = p2 as ParametersHolder
                RemoteDataSource(
                    scope.get(
                        clazz = RemoteApiManager::class,
                        qualifier = null, parameters = null
                    )
                )
            }

            else -> {
                // Every index other than 0 and 1, for example 2 or -1, builds the token update
                // controller from the Retrofit holder, the token cipher and the profile API, in
                // that order.
                val scope = p1 as Scope
                val instanceContext = p2 as ParametersHolder
                TokenUpdateController(
                    scope.get(
                        clazz = ApiRetrofitHolder::class,
                        qualifier = null, parameters = null
                    ),
                    scope.get(
                        clazz = TokenCipher::class,
                        qualifier = null, parameters = null
                    ),
                    scope.get(
                        clazz = ProfileApi::class,
                        qualifier = null, parameters = null
                    )
                )
            }
        }
    }
}
