package app.database.converter

import app.database.model.ContentLanguage

/**
 * Reads the lang column text back as a [ContentLanguage].
 */
object LanguageConverter {
    fun toLanguage(code: String): ContentLanguage =
        ContentLanguage.entries.first { it.code == code }

    fun fromLanguage(language: ContentLanguage): String = language.code
}
