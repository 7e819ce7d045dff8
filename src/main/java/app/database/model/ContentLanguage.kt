package app.database.model

/**
 * Language of a stored explore item. The lang column holds [code].
 */
enum class ContentLanguage(val code: String) {
    EN("en"),
}
