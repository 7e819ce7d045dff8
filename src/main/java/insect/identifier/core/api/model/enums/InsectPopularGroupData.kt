package insect.identifier.core.api.model.enums

/**
 * Insect group sent with a group search. serialName is the wire value used by
 * app.serialization.InsectMelroNorSerializer; a value without a match reads as UNKNOWN.
 */
enum class InsectPopularGroupData(val serialName: String) {
    BEETLES("beetles"),
    TRUE_BUGS("true_bugs"),
    GRASSHOPPERS_AND_CRICKETS("grasshoppers_and_crickets"),
    BUTTERFLIES_AND_MOTHS("butterflies_and_moths"),
    FLIES("flies"),
    SPIDERS_AND_MITES("spiders_and_mites"),
    MOLLUSCS_AND_WORMS("molluscs_and_worms"),
    MYRIAPODS("myriapods"),
    BEES_WASPS_AND_ANTS("bees_wasps_and_ants"),
    DRAGONFLIES_MAYFLIES("dragonflies_mayflies"),
    UNKNOWN("unknown"),
}
