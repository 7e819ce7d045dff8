package app.purchase

/** The insect groups a search can browse; label and icon resources are picked by ordinal. */
enum class PurchaseType {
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
