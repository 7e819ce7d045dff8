package app.database.converter

import kotlinx.serialization.json.Json

/**
 * Json used for the JSON text stored in database columns.
 */
object JsonProvider {
    val json: Json = Json { ignoreUnknownKeys = true }
}
