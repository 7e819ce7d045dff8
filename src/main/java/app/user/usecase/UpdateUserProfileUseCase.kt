package app.user.usecase

import api.RemoteApiManager
import app.user.local.CollectionDao
import dsl.result.toSerializable
import user.model.UserInfo

/**
 * Sends the new name and e-mail to the server and stores the user once the server has taken them.
 */
class UpdateUserProfileUseCase(
    private val remoteApiManager: RemoteApiManager,
    private val userLocalDataSource: CollectionDao,
) {
    suspend operator fun invoke(user: UserInfo.RealUser): Result<Unit> =
        remoteApiManager.updateProfile(email = user.email, name = user.displayName)
            .toSerializable()
            .map { userLocalDataSource.saveUserInfo(user) }
}
