package account

/**
 * Sign-in provider of the account. providerId is the Firebase provider id, as found in
 * FirebaseUser.providerData.
 */
enum class AuthProvider(val providerId: String) {
    GOOGLE("google.com"),
    FACEBOOK("facebook.com"),
    APPLE("apple.com"),
    ANONYMOUS("firebase"),
}
