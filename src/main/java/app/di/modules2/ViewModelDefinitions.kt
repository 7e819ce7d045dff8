package app.di.modules2

import activity.SignInRepository
import androidx.lifecycle.K_2
import archive.ArchiveRepository
import api.RemoteApiManager
import app.collection2.CollectionRepositoryImpl
import app.insect.collections.CollectionsRepository
import app.collection3.CollectionAnalytics
import content.ContentDataSource
import app.data.repository.DeviceInfoProvider
import database.LocalDatabaseRepository
import events.AnalyticsTracker
import app.collections.objectinfo.ObjectInfoArgs
import features.objectinfo.ui.ObjectInfoViewModel
import insect.identifier.core.database.InsectDatabase
import app.collections.navigation.InsectCollectionArgs
import objectinfo.repository.AuthRepository
import objectinfo.repository.ObjectInfoRepositoryImpl
import okhttp3.MediaType.Companion.toMediaType
import app.events.OnboardingViewModel
import preferences.PreferencesRepository
import app.collection.ui.ProfileViewModel
import remote.RemoteApiDataSource
import repository.ImageDataRepository
import repository.ImageRepository
import repository.PremiumStateRepository
import scan.ScanRepository
import urls.AppUrlsProvider
import app.repository.SessionStore
import app.repository.SettingsStore
import app.repository.SightingRepository
import app.repository.SpeciesRepository

/**
 * ViewModel definitions and the JSON converter factory, plus the repositories they build on.
 */

internal val objectInfoViewModel: hf.a_2.(ef.a_2) -> ObjectInfoViewModel = { parameters ->
    ObjectInfoViewModel(
        parameters.a<ObjectInfoArgs>(0, ObjectInfoArgs::class),
        d<K_2>(null, K_2::class, null),
        d<AuthRepository>(null, AuthRepository::class, null),
        d<PremiumStateRepository>(null, PremiumStateRepository::class, null),
        d<ImageDataRepository>(null, ImageDataRepository::class, null),
        d<SightingRepository>(null, SightingRepository::class, null),
        d<AnalyticsTracker>(null, AnalyticsTracker::class, null),
        d<PreferencesRepository>(null, PreferencesRepository::class, null),
        d<ArchiveRepository>(null, ArchiveRepository::class, null),
    )
}

/**
 * This factory uses the same InsectDatabase type as DatabaseRepository and ContentRepository, and
 * takes no other input.
 */
internal val localDatabaseRepositoryFactory: hf.a_2.(ef.a_2) -> LocalDatabaseRepository = {
    LocalDatabaseRepository(d<InsectDatabase>(null, InsectDatabase::class, null))
}

/**
 * Unlike objectInfoViewModel and profileViewModel, this ViewModel reads nothing from the caller's
 * parameters. Its nine arguments follow the constructor order, with K_2 first.
 */
internal val onboardingViewModel: hf.a_2.(ef.a_2) -> OnboardingViewModel = {
    OnboardingViewModel(
        d<K_2>(null, K_2::class, null),
        d<ImageRepository>(null, ImageRepository::class, null),
        d<ScanRepository>(null, ScanRepository::class, null),
        d<PremiumStateRepository>(null, PremiumStateRepository::class, null),
        d<SpeciesRepository>(null, SpeciesRepository::class, null),
        d<SettingsStore>(null, SettingsStore::class, null),
        d<SessionStore>(null, SessionStore::class, null),
        d<SignInRepository>(null, SignInRepository::class, null),
        d<AppUrlsProvider>(null, AppUrlsProvider::class, null),
    )
}

/**
 * RemoteApiManager is the only constructor argument, the same type remoteApiDataSourceFactory
 * uses.
 */
internal val collectionRepositoryFactory: hf.a_2.(ef.a_2) -> CollectionRepositoryImpl = {
    CollectionRepositoryImpl(d<RemoteApiManager>(null, RemoteApiManager::class, null))
}

// Converter factory that encodes and decodes bodies as "application/json" with the shared format.
internal val mediaTypeBody: hf.a_2.(ef.a_2) -> m7.b_2 = {
    val format = d<De.o_2>(null, Ie.b_2::class, null)
    val type = "application/json".toMediaType()
    m7.b_2(type, m7.d_2.a_2(format))
}

/**
 * The provider gets the result of Re.c_2.b applied to the receiver scope itself, not a separately
 * requested dependency.
 */
internal val deviceInfoProvider: hf.a_2.(ef.a_2) -> DeviceInfoProvider = {
    DeviceInfoProvider(Re.c_2.b(this))
}

/**
 * The InsectCollectionArgs are read from the caller's parameters at index 0, so the caller must
 * supply them when requesting this ViewModel. objectInfoViewModel reads its ObjectInfoArgs at
 * index 0 the same way. All other arguments take no caller input.
 */
internal val profileViewModel: hf.a_2.(ef.a_2) -> ProfileViewModel = { parameters ->
    ProfileViewModel(
        parameters.a<InsectCollectionArgs>(0, InsectCollectionArgs::class),
        d<K_2>(null, K_2::class, null),
        d<CollectionsRepository>(null, CollectionsRepository::class, null),
        d<CollectionAnalytics>(null, CollectionAnalytics::class, null),
    )
}

/**
 * The content source is passed before the remote source. Both are requested by the
 * RemoteApiDataSource and ContentDataSource types, not by their implementation classes.
 */
internal val objectInfoRepositoryFactory: hf.a_2.(ef.a_2) -> ObjectInfoRepositoryImpl = {
    ObjectInfoRepositoryImpl(
        d<ContentDataSource>(null, ContentDataSource::class, null),
        d<RemoteApiDataSource>(null, RemoteApiDataSource::class, null),
    )
}
