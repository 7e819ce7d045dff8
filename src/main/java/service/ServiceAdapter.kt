package service

import api.RecognitionRemoteApi
import app.scan.ScanStateRepository
import kotlinx.coroutines.CoroutineScope

/** The [ScanStateRepository] the domain module builds: it holds the app's scope and the recognition API. */
class ServiceAdapter(
    val scope: CoroutineScope,
    val recognitionRemoteApi: RecognitionRemoteApi,
) : ScanStateRepository
