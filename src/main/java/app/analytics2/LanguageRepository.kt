/*
 * Declares the explore-content events; each open or tap is tracked with the enum value naming
 * where it came from.
 */
package app.analytics2

/**
 * Analytics events of the explore content.
 */
interface LanguageRepository {
    enum class ExploreOpenedFrom {
        SeeAll,
        ReadMore,
        TalnoNorSubtab,
    }

    enum class ExploreFrom {
        ExploreTab,
        ExploreMore,
        DeepLink,
        MainScreen,
    }

    fun trackExploreOpened(from: ExploreOpenedFrom)

    fun trackInsightTapped(from: ExploreFrom)

    fun trackVideoTapped(from: ExploreFrom)
}
