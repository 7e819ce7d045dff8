package app.storage

import app.cache.CacheStorage

/** Local storage; registered by the app module, with no member that anything calls. */
interface LocalStorage

/** The one instance the app module registers as [LocalStorage] and [CacheStorage]. */
class LocalStorageImpl : LocalStorage, CacheStorage
