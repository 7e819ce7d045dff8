package editprofile

class DeleteAccountLambda(private val viewModel: EditProfileViewModel) {

    suspend operator fun invoke() {
        // Suspends until the new log-in has completed.
        viewModel.imageRepository.loadUserAuth(true).await()
    }
}
