package app.provider

/**
 * URLs the app opens: terms of use, privacy policy and the contact-us page.
 */
interface AppUrlsProvider {
    val eulaUrl: String
        get() = "https://vendor.example/insectid_android/terms/en"

    val privacyPolicyUrl: String
        get() = "https://vendor.example/insectid_android/privacy/en/"

    suspend fun buildContactUsUrl(): String
}
