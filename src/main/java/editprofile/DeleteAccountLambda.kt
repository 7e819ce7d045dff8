package editprofile

class DeleteAccountLambda(private val viewModel: EditProfileViewModel) {

    suspend operator fun invoke() {
        // Suspends until the repository's deletion call completes.
        viewModel.imageRepository.deleteAccount(true).await()
    }
}
