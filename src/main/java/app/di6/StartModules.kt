package app.di6

import app.ui.ModuleInit
import app.ui.content.IndexSwitch
import app.ui.text.AppModules
import org.koin.core.module.Module

// The modules KoinInitializer loads, built from the modules of AppModules.kt. They stand in a file
// of their own: their JVM getters share names with the lower-case modules there.

/** Preferences: the app's preferences DataStore. */
val PreferencesModule: Module = moduleFrom(ModuleInit(5))

/** Storage: dispatchers, JSON, the preferences DataStore, the database, analytics trackers, object info. */
val StorageModule: Module = moduleFrom(AppModules(1))

/** Repositories: data, domain, repositories, use cases, services, storage, identification, features. */
val RepositoryModule: Module = moduleFrom(ModuleInit(3))

/** Analytics, subscriptions, identity, core services, data sources and billing. */
val UseCaseModule: Module = moduleFrom(IndexSwitch(1))
