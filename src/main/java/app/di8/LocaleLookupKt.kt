/*
 * Looks up a ContentLanguage by code, defaulting to EN for unknown codes.
 */
package app.di8

import app.database.model.ContentLanguage

fun fromCode(value: String): ContentLanguage {
    return ContentLanguage.byCode[value] ?: ContentLanguage.EN
}
