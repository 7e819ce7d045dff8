/*
 * Assembles the app's Koin modules from numbered definition classes and module-block classes. Each
 * object or top-level val holds one module, and aggregate modules pull others in through includes.
 * Definitions resolve their dependencies with get when an instance is first needed. Singles are
 * shared within the container and factories are built anew per request. Two singles in coreModule
 * are created as soon as the container starts.
 */
package app.di6

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.analytics2.LanguageRepository
import app.di.DomainDefinitions
import app.di.FeatureDefinitions
import app.di.ModuleDefinitionFunction2
import app.di.ModuleInstaller
import app.di.SecondaryStoreHolder
import app.di.DiModuleLambda
import app.di.ServiceFactoryLambda
import app.di.modules2.archiveEventTarget
import app.di.modules2.collectionAnalyticsTracker
import app.di.modules2.contactUsUrlProvider
import app.di.modules2.contentRepositoryFactory
import app.di.modules2.flowBuilderCollector
import app.di.modules2.objectInfoCacheDao
import app.di.modules2.objectInfoRepositoryFactory
import app.di.modules2.remoteApiDataSourceFactory
import app.objectinfo.ShortObjectInfoRepository
import app.objectinfo.remote.ObjectInfoRemoteDataSource
import objectinfo.MyInsectRepository
import collectionitem.GetItemInCollectionFlowUseCase
import app.di2.DefaultPropertyHolder
import app.di2.KoinModules
import app.di3.ServiceDefinitions as AccountDefinitions
import app.di4.googleUmpModule
import app.di4.languageModule
import app.di4.ralvaRixModule
import app.di4.searchMelroNorModule
import app.account.ui.accountModule
import app.collection3.CollectionAnalytics
import app.connection.ConnectionController
import app.data.InsectRepository
import app.lifecycle2.NetworkConnectivityMonitor
import app.lifecycle2.AppLifecycleObserver
import app.date.DateRepository
import app.date.DeviceDateRepository
import app.connection.FlowProvider
import app.analytics.OnboardingAnalyticEvents
import app.analytics.OnboardingAnalyticsTracker
import analytics.HistoryAnalytics
import analytics.ReportObjectViewAnalyticEvent
import analytics.HistoryAnalyticsTracker
import search.analytics.SearchAnalyticEvents
import search.analytics.SearchAnalyticsTracker
import org.koin.android.ext.koin.androidApplication
import app.repository.OnboardingFirstLaunchRepositoryImpl
import app.repository.ScanRepository
import org.koin.android.ext.koin.androidContext
import app.lifecycle2.GoogleAuthManager
import app.mapper.remote.SpeciesDao
import app.provider.ActivityHolder
import app.provider.ActivityNavigator
import app.provider.AppUrlsProvider
import app.ratereview.DatabaseHolder
import app.remote.SearchRepository
import app.ui.ModuleInit
import app.ui.content.IndexSwitch
import app.ui.text.AppModules
import auth.ApiRetrofitHolder
import auth.AuthRepository
import auth.AuthRepository2
import identification.result.workersModule
import insect.content.ContentStore
import insect.identifier.features.collections.data.worker.UpdateInsectCollectionsWorker
import insect.identifier.features.identification.data.worker.UploadRecognitionBigImageWorker
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.Json
import org.koin.androidx.workmanager.dsl.worker
import org.koin.core.definition.Definition
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module
import search.remote.RemoteDataSource
import app.objectinfo.cache.ContentStore as ObjectInfoContentStoreType

/*
 * The modules KoinInitializer loads and the modules the aggregate module blocks include. Each
 * module block (a kind of a Module-receiving lambda class) is loaded through exactly one module
 * here; definitions that no module block registered are registered by the module of their kind.
 */

/** The app's preferences DataStore, as its consumers ask for it. */
typealias PreferencesDataStore = DataStore<Preferences>

/**
 * Koin's module function runs the block at once on a fresh Module, so the module is already filled
 * when the val holding it is initialised. The cast only retypes the lambda.
 */
@Suppress("UNCHECKED_CAST")
/** A module whose block is a module-receiving lambda class of one kind. */
fun moduleFrom(declaration: (Any) -> Any?): Module = module(moduleDeclaration = declaration as Module.() -> Unit)

// Included by AppModules(1).

object DispatchersModule {
    /** The app's coroutine scope, shared by every consumer. */
    val module: Module = module {
        // With no qualifier, every CoroutineScope lookup receives this instance; for example,
        // UserAuthRepositoryImpl runs loadUserAuth in it.
        single<CoroutineScope>(definition = DomainDefinitions(1) as Definition<CoroutineScope>)
    }
}

object DataModule {
    val module: Module = moduleFrom(ModuleInit(1))
}

object JsonModule {
    /** The app's Json format. */
    val module: Module = module {
        // The definition body is flowBuilderCollector, and its result is registered as the Json.
        single<Json>(definition = flowBuilderCollector)
    }
}

object DataStoreModule {
    /** The same module as PreferencesModule; Koin loads it once. */
    val module: Module = PreferencesModule
}

object SqlDriverModule {
    val module: Module = moduleFrom(ModuleInit(4))
}

// Included by ModuleInit(3).

val dataModule: Module = moduleFrom(KoinModules(2))

val domainModule: Module = moduleFrom(DiModuleLambda(4))

val repositoryModule: Module = moduleFrom(IndexSwitch(3))

val useCaseModule: Module = moduleFrom(ModuleInit(2))

/** Services built by the modules2 definitions that no module block registers. */
val serviceModule: Module = module {
    // bind makes the same single also answer ContentStore lookups.
    single(definition = contentRepositoryFactory) bind ContentStore::class
    single(definition = objectInfoCacheDao) bind ObjectInfoContentStoreType::class
    // binds registers one object under both repository interfaces, so a lookup of either yields
    // the same instance.
    single(definition = objectInfoRepositoryFactory) binds arrayOf(MyInsectRepository::class, ShortObjectInfoRepository::class)
    // Registered as a factory, so each ObjectInfoRemoteDataSource request builds a new instance.
    factory(definition = remoteApiDataSourceFactory) bind ObjectInfoRemoteDataSource::class
    // Each get() resolves by the type of the matching constructor parameter.
    factory { GetItemInCollectionFlowUseCase(get()) }
    factory { collections.AddItemToCollectionUseCase(get(), get()) }
    factory(definition = contactUsUrlProvider) bind AppUrlsProvider::class
    factory(definition = collectionAnalyticsTracker) bind CollectionAnalytics::class
    factory(definition = archiveEventTarget) bind ReportObjectViewAnalyticEvent::class
    factory<OnboardingAnalyticEvents> { OnboardingAnalyticsTracker(get()) }
    factory<HistoryAnalytics> { HistoryAnalyticsTracker(get()) }
    factory<SearchAnalyticEvents> { SearchAnalyticsTracker(get()) }
}

/** Stores and sources built by definition kinds that no module block registers. */
val storageModule: Module = module {
    // The type argument names what the single is registered under, because the numbered class
    // carries no such type of its own.
    single<InsectRepository>(definition = ServiceFactoryLambda(1) as Definition<InsectRepository>)
    // The AuthRepository single also answers AuthRepository2 and ApiRetrofitHolder lookups, so the
    // three share one instance.
    single<AuthRepository>(definition = AccountDefinitions(1) as Definition<AuthRepository>) binds arrayOf(AuthRepository2::class, ApiRetrofitHolder::class)
    single<ScanRepository> { OnboardingFirstLaunchRepositoryImpl(get()) }
    // A single suffices here because DeviceDateRepository reads the clock anew on each now call.
    single<DateRepository> { DeviceDateRepository() }
    factory<app.recognition.metrics.MetricsRemoteDataSource> { app.recognition.metrics.MetricsRemoteDataSourceImpl(get()) }
    factory<app.recognition.work.RecognitionWorkDataSource> { app.recognition.work.RecognitionWorkDataSourceImpl(androidContext()) }
    factory<app.appinfo.AppInfoSource> { app.appinfo.AppInfoRepository() }
    // Registered as a factory, so each request calls getImageDao on the resolved InsectDatabase.
    factory<app.database.CollectionDatabase> { get<insect.identifier.core.database.InsectDatabase>().getImageDao() }
    // The six get() calls fill UserAuthRepositoryImpl in parameter order: scope,
    // CollectionDatabase, CollectionDao, TokenUpdateController, TokenCipher, RemoteApiManager. As
    // a single, it is shared by every ImageRepository consumer.
    single<app.repository.ImageRepository> { app.data.repository.UserAuthRepositoryImpl(get(), get(), get(), get(), get(), get()) }
    single<app.user.repository.SessionManager> { app.user.repository.UserRepositoryImpl(get(), get(), get(), get()) }
}

val featureModule: Module = module {
    // includes pulls these modules' definitions in whenever featureModule is loaded.
    includes(
        moduleFrom(ModuleInit(10)),
        SecondaryStoreHolder.secondaryStore,
        moduleFrom(AppModuleInitializer(2)),
        moduleFrom(AppModuleInitializer(5)),
        moduleFrom(AppModuleInitializer(7)),
        ralvaRixModule,
        searchMelroNorModule,
    )
}

// Included by IndexSwitch(1).

val analyticsModule: Module = module {
    includes(moduleFrom(ModuleInit(9)), moduleFrom(AppModules(3)), languageModule)
}

val qonversionModule: Module = module {
    includes(moduleFrom(ModuleInit(11)), DefaultPropertyHolder.sharedValue)
}

val identityModule: Module = module {
    // Wrapping ModuleInstaller kinds 0 and 1 with module directly has the same effect as
    // moduleFrom.
    includes(module(moduleDeclaration = ModuleInstaller(0) as Module.() -> Unit), module(moduleDeclaration = ModuleInstaller(1) as Module.() -> Unit), accountModule, googleUmpModule)
}

/** The activity holder, Google sign-in and the workers. */
val coreModule: Module = module {
    // The ActivityHolder single also answers ActivityNavigator and ActivityProvider lookups with
    // the same instance.
    single<ActivityHolder>(definition = FeatureDefinitions(1) as Definition<ActivityHolder>) binds arrayOf(
        ActivityNavigator::class,
        app.ui2.ActivityProvider::class,
    )
    single<GoogleAuthManager>(definition = ModuleDefinitionFunction2())
    single<app.lifecycle2.FacebookAuthManager> { app.lifecycle2.FacebookAuthManager() }
    single<ConnectionController> { NetworkConnectivityMonitor(androidContext()) }
    // The billing connection the paywall follows (LanbeNexViewModel).
    single<app.connection.ConnectableFlowProvider>(createdAtStart = true) { app.lifecycle2.BillingConnectionManager(get(), get(), get(), get()) }
    // Created at start: it follows MainActivity's starts and stops from the first one on.
    single<FlowProvider>(createdAtStart = true) { AppLifecycleObserver(androidApplication(), get(), get()) }
    // Registered as a factory, so each CollectionSyncService request builds a new use case over
    // three resolved dependencies.
    factory<usecase.CollectionSyncService> { usecase.SyncObjectInfoInCollectionsAndHistoryUseCase(get(), get(), get()) }
    // worker registers the definition with Koin's WorkManager support, so this worker is built
    // with injected dependencies when WorkManager asks for it.
    worker<UpdateInsectCollectionsWorker>(definition = DataDefinitions(1) as Definition<UpdateInsectCollectionsWorker>)
    worker<UploadRecognitionBigImageWorker>(definition = DefinitionsDispatcher(1) as Definition<UploadRecognitionBigImageWorker>)
    includes(workersModule)
}

/** The insect search: the remote source and the repository over it. */
val searchDataModule: Module = module {
    // Both are factories, so each lookup builds a new instance.
    factory<RemoteDataSource>(definition = FeatureDefinitions(4) as Definition<RemoteDataSource>)
    factory<SearchRepository>(definition = DomainDefinitions(4) as Definition<SearchRepository>)
}
