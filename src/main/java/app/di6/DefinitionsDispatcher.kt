/*
 * Supplies three Koin definition bodies behind one Function2, and the kind fixed at construction
 * picks which one runs. Each branch resolves its dependencies from the scope and returns a new
 * instance. Any kind other than 0 or 1 falls through to the remote API manager.
 */
package app.di6

import androidx.work.WorkerParameters
import api.HttpClientHolder
import api.RecognitionRemoteApiManagerImpl
import org.koin.android.ext.koin.androidContext
import config.ApiConfigDefinition
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import insect.identifier.features.identification.data.worker.UploadRecognitionBigImageWorker
import app.network.api.AggregateApi
import app.network.api.RecognizerImageApi
import org.koin.core.parameter.ParametersHolder
import app.ratereview.RateUsPreferences
import org.koin.core.scope.Scope
import app.token.TokenUpdateController
import upload.UploadService

// Definition bodies shared in one class; [kind] selects which instance gets built.
class DefinitionsDispatcher(val kind: Int) : Function2< Scope, ParametersHolder, Any > {override fun invoke( scope: Scope, params: ParametersHolder, ): Any{ when ( kind ) { 0->{val outPoolMessage=scope.get<DataStore<Preferences>>(DataStore::class,null,null)
// Kind 0 builds RateUsPreferences from the scope's preferences DataStore.
return RateUsPreferences(outPoolMessage);}
// Kind 1 requires the WorkerParameters as the first call parameter: if no parameters are passed,
// the index fails, and a value of another type fails the cast.
1->{val startGame=scope.androidContext();val scheduleTask=params.values[0] as WorkerParameters
val out=UploadService::class;val initializeSystem=scope.get<UploadService>(out,null,null)
return UploadRecognitionBigImageWorker(startGame,scheduleTask,initializeSystem)}
else->{val outPoolMessage=scope.get<TokenUpdateController>(TokenUpdateController::class,null,null)
val upgradeInventory=scope.get<AggregateApi>(AggregateApi::class,null,null)
val nextLeaderboardState=scope.get<RecognizerImageApi>(RecognizerImageApi::class,null,null)
val recoverPlayer=scope.get<HttpClientHolder>(HttpClientHolder::class,null,null)
// The API config is read from a Koin property named ApiConfig rather than from a definition, and
// this getProperty form throws if that property was never set.
val startPlayerSession=scope.getProperty<ApiConfigDefinition>("ApiConfig");return RecognitionRemoteApiManagerImpl(outPoolMessage,upgradeInventory,nextLeaderboardState,
recoverPlayer,startPlayerSession)}


} } }
