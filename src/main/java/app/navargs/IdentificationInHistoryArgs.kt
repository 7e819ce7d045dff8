package app.navargs

import navigation.route.NavArgs

/**
 * The type-safe [NavArgs] implementation for the IdentificationInHistory destination: the tracking
 * id of the history record to show.
 */
data class IdentificationInHistoryArgs(
    val trackingId: Long,
) : NavArgs {
    /**
     * The key must match the descriptor's argument name.
     */
    override fun toMap(): Map<String, Any?> = mapOf(
        "trackingId" to trackingId,
    )
}
