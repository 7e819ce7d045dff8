/*
 * Holds the four dependencies that AppCalsaLixFlowCoroutine reads: a launch flag source, premium
 * state, remote config and a session store.
 */
package app.calsalix

import app.billing.BillingDataSource
import app.repository.SessionStore
import app.repository.PremiumStateRepository
import app.repository.RemoteConfigRepository

class AppCalsaLixContext(
    val appLaunchRepository: BillingDataSource,
    val premiumStateRepository: PremiumStateRepository,
    val remoteConfigRepository: RemoteConfigRepository,
    val userConsentStatusInteractor: SessionStore
)
