package app.collections.domain

import app.imaging.Base64Loader
import app.mapper.remote.SpeciesDao
import app.user.local.CollectionDao

/** Holds the user's remote and local data sources and the Base64 image loader; nothing calls it. */
class CollectionAggregator(
    val userRemoteDataSource: SpeciesDao,
    val userLocalDataSource: CollectionDao,
    val base64Loader: Base64Loader,
)
