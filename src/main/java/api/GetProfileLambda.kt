/*
 * Fetches the profile through the manager's explicit-nulls API service when invoked.
 */
package api

internal class GetProfileLambda(private val manager: RemoteApiManagerImpl) {
    suspend operator fun invoke() = manager.apiServiceExplicitNulls.fetchProfile()
}
