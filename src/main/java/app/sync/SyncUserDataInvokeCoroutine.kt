/*
 * Runs the three sync steps at the same time in the caller's scope and returns true only when
 * every one of them succeeds.
 */
package app.sync

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal suspend fun CoroutineScope.syncUserData(
    syncUserDataUseCase: SyncUserDataUseCase,
    deepSync: Boolean
): Boolean {
    // deepSync is passed as the skip flag, so true skips the profile sync entirely.
    val profileSync = async { syncUserDataUseCase.syncUserProfile(deepSync) }
    val collectionsSync = async { syncUserDataUseCase.syncCollections(deepSync) }
    val exploreContentSync = async { syncUserDataUseCase.syncExploreContent() }
    return awaitAll(profileSync, collectionsSync, exploreContentSync).all { it }
}
