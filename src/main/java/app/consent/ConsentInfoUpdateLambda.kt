/*
 * Exposes loading of the consent form as a suspend call that returns its Result.
 */
package app.consent

class ConsentInfoUpdateLambda(
    private val interactor: UserConsentStatusInteractor,
) {
    suspend operator fun invoke(): Result<Unit> =
        interactor.googleUmpManager.loadConsentForm()
}
