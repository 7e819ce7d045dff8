package app.cache

/** Cache storage; registered by the app module, with no member that anything calls. */
interface CacheStorage
