/*
 * Remote side of SpeciesDao: each method forwards to one RemoteApiManager call and converts the
 * reply with toSerializable. All but getObjectInfo then map the payload through toObjectInfo, so
 * those results hold UserInfo.RealUser values with an ANONYMOUS provider.
 */
package app.mapper.remote

import api.RemoteApiManager
import dsl.result.toSerializable

internal class RemoteRecognitionDataSourceImpl(
    private val remoteManager: RemoteApiManager,
) : SpeciesDao {

    override suspend fun getObjectInfo() = remoteManager.updateProfile().toSerializable()

    override suspend fun getObjectInfoDetails() = remoteManager.changePassword()
        .toSerializable()
        .map { it.toObjectInfo() }

    override suspend fun getObjectInfoByIds(objectId: String, language: String) =
        remoteManager.resetPassword(objectId, language)
            .toSerializable()
            .map { it.toObjectInfo() }

    override suspend fun searchObjects(token: String, query: String, language: String) =
        remoteManager.register(token, query, language)
            .toSerializable()
            .map { it.toObjectInfo() }
}
