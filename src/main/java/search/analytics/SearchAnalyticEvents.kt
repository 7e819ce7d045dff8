package search.analytics

/** Analytics events of the search screen. */
interface SearchAnalyticEvents {

    fun trackClose()

    fun trackSearchBarFocused()

    fun trackMelroNor(group: MelroNor)

    /** The insect group opened from the search screen. */
    enum class MelroNor {
        BEETLES,
        TRUE_BUGS,
        GRASSHOPPERS_AND_CRICKETS,
        BUTTERFLIES_AND_MOTHS,
        FLIES,
        SPIDERS_AND_MITES,
        MOLLUSCS_AND_WORMS,
        MYRIAPODS,
        BEES_WASPS_AND_ANTS,
        DRAGONFLIES_MAYFLIES,
    }
}
