/*
 * Keeps the signed-in user's profile. userState mirrors the local store as a StateFlow. syncUser
 * copies the remote profile into local storage when its display fields differ, and updateProfile
 * skips the use case when nothing changed.
 */
package app.user.repository

import app.mapper.remote.SpeciesDao
import app.user.local.CollectionDao
import app.user.usecase.UpdateUserProfileUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import user.model.UserInfo
import user.model.UserInfo.RealUser

/**
 * Реализация [SessionManager].
 */
class UserRepositoryImpl(
    scope: CoroutineScope,
    private val userLocalDataSource: CollectionDao,
    private val userRemoteDataSource: SpeciesDao,
    private val updateUserProfileUseCase: UpdateUserProfileUseCase
) : SessionManager {

    /**
     * Upstream collection runs on IO and stops 5 seconds after the last subscriber leaves. Until
     * the first emission, value is AnonymousUser.
     */
    override val userState: StateFlow<UserInfo> = userLocalDataSource.observeUserInfo()
        .flowOn(Dispatchers.IO)
        .stateIn(
            scope = scope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = UserInfo.AnonymousUser
        )

    override suspend fun syncUser(): Result<Unit> {
        val localUser = userLocalDataSource.getUserInfo()
        if (localUser !is RealUser) {
            return Result.success(Unit)
        }
        val remoteUser = userRemoteDataSource.fetchProfile()
            .getOrElse { return Result.failure(it) }
        if (remoteUser is RealUser) {
            // Only displayName, email and avatarUrl are compared, so a change in any other field
            // alone does not trigger a save.
            val isChanged = (localUser.displayName != remoteUser.displayName)
                .or(localUser.email != remoteUser.email)
                .or(localUser.avatarUrl != remoteUser.avatarUrl)
            if (isChanged) {
                val result = remoteUser.copy(
                    userId = localUser.userId,
                    provider = localUser.provider
                )
                userLocalDataSource.saveUserInfo(result)
            }
        }
        return Result.success(Unit)
    }

    override suspend fun updateProfile(user: RealUser): Result<Unit> =
        if (user == userState.value) {
            Result.success(Unit)
        } else {
            updateUserProfileUseCase(user)
        }
}
