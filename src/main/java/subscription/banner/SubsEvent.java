/*
 * Events a subscription screen sends to its handler, such as LanbeNexViewModel.onAction, which
 * SerializerFunction feeds with SystemBackClicked. Two events carry a boolean and compare by it;
 * the other six are singleton classes reached through INSTANCE. Each singleton class equals any
 * object of its own class and returns a fixed hash code, so equality still holds for extra
 * instances made through the public default constructor. toString of the boolean events prints the
 * class name and field, as in BillingConnectionErrorDismissed(restartBilling=true).
 */
package subscription.banner;

import org.jetbrains.annotations.NotNull;

public interface SubsEvent {

    public final class BillingConnectionErrorDismissed implements SubsEvent {

        /**
         * The only state of this event; equality and hash depend on it alone.
         */
        public final boolean restartBilling;

        public BillingConnectionErrorDismissed(boolean restartBilling) {
            this.restartBilling = restartBilling;
        }

        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof BillingConnectionErrorDismissed)) {
                return false;
            }
            // Two events are equal exactly when their flags match, whatever their identity.
            return this.restartBilling == ((BillingConnectionErrorDismissed) other).restartBilling;
        }

        public final int hashCode() {
            // Boolean.hashCode gives 1231 for true and 1237 for false, so equal events hash alike.
            return Boolean.hashCode(this.restartBilling);
        }

        @NotNull
        public final String toString() {
            return "BillingConnectionErrorDismissed(restartBilling=" + this.restartBilling + ")";
        }
    }

    public final class BuySubscriptionClicked implements SubsEvent {

        /**
         * Shared instance that callers use instead of constructing new events.
         */
        @NotNull
        public static final BuySubscriptionClicked INSTANCE = new BuySubscriptionClicked();

        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // Any BuySubscriptionClicked equals this one, which matches the constant hash below.
            return other instanceof BuySubscriptionClicked;
        }

        public final int hashCode() {
            // Fixed per class, so every instance hashes the same and hashCode stays consistent
            // with equals.
            return -290703250;
        }

        @NotNull
        public final String toString() {
            return "BuySubscriptionClicked";
        }
    }

    /**
     * Singleton event with no data, equal to any instance of its class.
     */
    public final class BuySubscriptionErrorDismissed implements SubsEvent {

        @NotNull
        public static final BuySubscriptionErrorDismissed INSTANCE = new BuySubscriptionErrorDismissed();

        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return other instanceof BuySubscriptionErrorDismissed;
        }

        public final int hashCode() {
            return 321594714;
        }

        @NotNull
        public final String toString() {
            return "BuySubscriptionErrorDismissed";
        }
    }

    public final class CloseBtnClicked implements SubsEvent {

        @NotNull
        public static final CloseBtnClicked INSTANCE = new CloseBtnClicked();

        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return other instanceof CloseBtnClicked;
        }

        public final int hashCode() {
            return 1610785017;
        }

        @NotNull
        public final String toString() {
            return "CloseBtnClicked";
        }
    }

    /**
     * Like the other data-free events, equality is by class only.
     */
    public final class FreeTrialClicked implements SubsEvent {

        @NotNull
        public static final FreeTrialClicked INSTANCE = new FreeTrialClicked();

        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return other instanceof FreeTrialClicked;
        }

        public final int hashCode() {
            return 325820615;
        }

        @NotNull
        public final String toString() {
            return "FreeTrialClicked";
        }
    }

    /**
     * ActionFunction0 with id 1 sends this instance to its Function1 handler.
     */
    public final class PrivacyPolicyClicked implements SubsEvent {

        @NotNull
        public static final PrivacyPolicyClicked INSTANCE = new PrivacyPolicyClicked();

        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return other instanceof PrivacyPolicyClicked;
        }

        public final int hashCode() {
            return -2144469257;
        }

        @NotNull
        public final String toString() {
            return "PrivacyPolicyClicked";
        }
    }

    public final class SubsTypeClicked implements SubsEvent {

        /**
         * Equality, hash code and toString all use this one flag, as in
         * SubsTypeClicked(isWeeklySubsSelected=false).
         */
        public final boolean isWeeklySubsSelected;

        public SubsTypeClicked(boolean isWeeklySubsSelected) {
            this.isWeeklySubsSelected = isWeeklySubsSelected;
        }

        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof SubsTypeClicked)) {
                return false;
            }
            return this.isWeeklySubsSelected == ((SubsTypeClicked) other).isWeeklySubsSelected;
        }

        public final int hashCode() {
            return Boolean.hashCode(this.isWeeklySubsSelected);
        }

        @NotNull
        public final String toString() {
            return "SubsTypeClicked(isWeeklySubsSelected=" + this.isWeeklySubsSelected + ")";
        }
    }

    /**
     * SerializerFunction with id 0 passes this instance to LanbeNexViewModel.onAction.
     */
    public final class SystemBackClicked implements SubsEvent {

        @NotNull
        public static final SystemBackClicked INSTANCE = new SystemBackClicked();

        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return other instanceof SystemBackClicked;
        }

        public final int hashCode() {
            return 1449103559;
        }

        @NotNull
        public final String toString() {
            return "SystemBackClicked";
        }
    }

    /**
     * Same singleton pattern: equal to any TermsOfUseClicked, with its own fixed hash code.
     */
    public final class TermsOfUseClicked implements SubsEvent {

        @NotNull
        public static final TermsOfUseClicked INSTANCE = new TermsOfUseClicked();

        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return other instanceof TermsOfUseClicked;
        }

        public final int hashCode() {
            return -154608076;
        }

        @NotNull
        public final String toString() {
            return "TermsOfUseClicked";
        }
    }
}
