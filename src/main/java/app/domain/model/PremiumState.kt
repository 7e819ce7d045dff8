package app.domain.model

/**
 * Premium state of the user; UNDEFINED until billing has answered.
 */
enum class PremiumState {
    UNDEFINED,
    PREMIUM,
    NO_PREMIUM;

    fun isPremium(): Boolean = this == PREMIUM
}
