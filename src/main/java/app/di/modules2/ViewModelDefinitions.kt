package app.di.modules2

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.collection2.CollectionRepositoryImpl
import insect.content.ContentStore
import app.data.repository.DeviceInfoProvider
import database.LocalDatabaseRepository
import app.collections.objectinfo.ObjectInfoArgs
import features.objectinfo.ui.ObjectInfoViewModel
import insect.identifier.core.database.InsectDatabase
import app.collections.navigation.InsectsCollectionArgs as InsectCollectionArgs
import objectinfo.repository.ObjectInfoRepositoryImpl
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import org.koin.android.ext.koin.androidContext
import retrofit2.Converter
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import app.events.OnboardingViewModel
import app.collection.ui.InsectsCollectionViewModel
import app.objectinfo.remote.ObjectInfoRemoteDataSource

/**
 * ViewModel definitions and the JSON converter factory, plus the repositories they build on.
 */

internal val objectInfoViewModel: Scope.(ParametersHolder) -> ObjectInfoViewModel = { parameters ->
    ObjectInfoViewModel(
        parameters.elementAt<ObjectInfoArgs>(0, ObjectInfoArgs::class),
        get(), get(), get(), get(), get(), get(), get(), get(),
    )
}

/**
 * This factory uses the same InsectDatabase type as DatabaseRepository and ContentRepository, and
 * takes no other input.
 */
internal val localDatabaseRepositoryFactory: Scope.(ParametersHolder) -> LocalDatabaseRepository = {
    LocalDatabaseRepository(get<InsectDatabase>(InsectDatabase::class, null, null))
}

/**
 * Unlike objectInfoViewModel and profileViewModel, this ViewModel reads nothing from the caller's
 * parameters. Its nine arguments follow the constructor order, with the SavedStateHandle first.
 */
internal val onboardingViewModel: Scope.(ParametersHolder) -> OnboardingViewModel = {
    OnboardingViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get())
}

/**
 * RemoteApiManager is the only constructor argument, the same type remoteApiDataSourceFactory
 * uses.
 */
internal val collectionRepositoryFactory: Scope.(ParametersHolder) -> CollectionRepositoryImpl = {
    CollectionRepositoryImpl(get())
}

// Converter factory that encodes and decodes bodies as "application/json" with the shared format.
internal val mediaTypeBody: Scope.(ParametersHolder) -> Converter.Factory = {
    val format = get<Json>(Json::class, null, null)
    val type = "application/json".toMediaType()
    format.asConverterFactory(type)
}

/**
 * The provider gets the Android context of the receiver scope itself, not a separately requested
 * dependency.
 */
internal val deviceInfoProvider: Scope.(ParametersHolder) -> DeviceInfoProvider = {
    DeviceInfoProvider(androidContext())
}

/**
 * The InsectCollectionArgs are read from the caller's parameters at index 0, so the caller must
 * supply them when requesting this ViewModel. objectInfoViewModel reads its ObjectInfoArgs at
 * index 0 the same way. All other arguments take no caller input.
 */
internal val profileViewModel: Scope.(ParametersHolder) -> InsectsCollectionViewModel = { parameters ->
    InsectsCollectionViewModel(
        parameters.elementAt<InsectCollectionArgs>(0, InsectCollectionArgs::class),
        get(), get(), get(),
    )
}

/**
 * The content source is passed before the remote source. Both are requested by the
 * ContentStore and ObjectInfoRemoteDataSource types, not by their implementation classes.
 */
internal val objectInfoRepositoryFactory: Scope.(ParametersHolder) -> ObjectInfoRepositoryImpl = {
    ObjectInfoRepositoryImpl(
        get<ContentStore>(ContentStore::class, null, null),
        get<ObjectInfoRemoteDataSource>(ObjectInfoRemoteDataSource::class, null, null),
    )
}

/**
 * The definitions above by the kind number the modules use: 1 the device info provider, 2 the
 * object info view model, 3 the local recognition history database repository, 4 the onboarding
 * view model, 5 the remote collections source, 7 the profile view model.
 */
class ViewModelDefinitions(val kind: Int) : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = when (kind) {
        1 -> deviceInfoProvider(scope, parameters)
        2 -> objectInfoViewModel(scope, parameters)
        3 -> localDatabaseRepositoryFactory(scope, parameters)
        4 -> onboardingViewModel(scope, parameters)
        5 -> collectionRepositoryFactory(scope, parameters)
        else -> profileViewModel(scope, parameters)
    }
}
