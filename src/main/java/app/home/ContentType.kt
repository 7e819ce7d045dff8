package app.home

/**
 * Explore content suggested on the home tab, by content id, in display order.
 */
enum class ContentType(val id: String) {
    PLANTS_FAST("plants_fast"),
    ANIMALS_FAST("animals_fast"),
    MUSHROOM_IN_FOCUS("mushroom_in_focus"),
    INSECT_COMPARE("insect_compare");

    companion object {
        fun fromId(id: String): ContentType? = entries.firstOrNull { it.id == id }
    }
}
