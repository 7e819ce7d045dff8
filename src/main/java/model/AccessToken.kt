package model

import java.time.Instant

/**
 * The API token obtained at account/login, and the instant it stops being valid.
 */
data class AccessToken(
    val value: String,
    val expiration: Instant,
)
