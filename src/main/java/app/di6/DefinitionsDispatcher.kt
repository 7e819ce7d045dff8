package app.di6

import androidx.work.WorkerParameters
import api.HttpClientHolder
import api.RemoteApiManagerImpl2
import appcontext.resolveContext
import config.ApiConfig
import httpclient.HttpClientConfig
import insect.identifier.features.identification.data.worker.UploadRecognitionBigImageWorker
import app.network.api.AggregateApi
import app.network.api.RecognizerImageApi
import parameters.InstanceContext
import app.ratereview.RateUsPreferences
import scope.KoinScope
import app.token.TokenUpdateController
import upload.UploadService

// Definition bodies shared in one class; [kind] selects which instance gets built.
class DefinitionsDispatcher(val kind: Int) : Function2< KoinScope, InstanceContext, Any > {override fun invoke( scope: KoinScope, params: InstanceContext, ): Any{ when ( kind ) { 0->{val outPoolMessage=scope.get<HttpClientConfig>(null,HttpClientConfig::class,null)
// Kind 0 builds RateUsPreferences from the scope's HttpClientConfig.
return RateUsPreferences(outPoolMessage);}
// Kind 1 expects the WorkerParameters as the first value in params; an empty params or a value of
// another type makes this call throw.
1->{val startGame=scope.resolveContext();val scheduleTask=params.values[0] as WorkerParameters
val out=UploadService::class;val initializeSystem=scope.get<UploadService>(null,out,null)
return UploadRecognitionBigImageWorker(startGame,scheduleTask,initializeSystem)}
else->{val outPoolMessage=scope.get<TokenUpdateController>(null,TokenUpdateController::class,null)
val upgradeInventory=scope.get<AggregateApi>(null,AggregateApi::class,null)
val nextLeaderboardState=scope.get<RecognizerImageApi>(null,RecognizerImageApi::class,null)
val recoverPlayer=scope.get<HttpClientHolder>(null,HttpClientHolder::class,null)
val startPlayerSession=scope.getProperty<ApiConfig>("ApiConfig");return
RemoteApiManagerImpl2(outPoolMessage,upgradeInventory,nextLeaderboardState,
recoverPlayer)}


} } }
