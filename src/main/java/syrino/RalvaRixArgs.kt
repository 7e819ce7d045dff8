/*
 * Navigation arguments for the RalvaRix screen, exposed as one contentId map entry.
 */
package syrino

import navigation.route.NavArgs

data class RalvaRixArgs(val contentId: String): NavArgs {
    override fun toMap(): Map<String, Any> = mapOf(
        "contentId" to contentId
    )
}
