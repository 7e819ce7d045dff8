package model

import java.time.Duration

object TokenMargins {
    /**
     * A stored token is refreshed once less than this much time is left before its expiration.
     */
    val EXPIRY_MARGIN: Duration = Duration.ofMinutes(5)
}
