package app.data.repository

/**
 * Reads the "_prod" string of key from remote config and parses it into a limit.
 */
class LimitValueSupplier(
    private val repository: RemoteConfigRepositoryImpl,
    private val key: String,
    private val parser: Function1<Any?, Any>,
) : Function0<app.repository.CollectionLimit> {
    override fun invoke(): app.repository.CollectionLimit =
        parser(repository.remoteConfig.getString(key + "_prod")) as app.repository.CollectionLimit
}
