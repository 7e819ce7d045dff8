/*
 * Defines navigation destinations as a two-level hierarchy. NavRoute splits into MainGroup and
 * ExploreGroup, and each leaf is a singleton reached through INSTANCE. Each leaf's equals accepts
 * any object of its own class, hashCode returns a fixed constant, and toString returns the route's
 * short name. As a result, routes compare, hash and print by kind alone, even if a second instance
 * were ever created.
 */
package app.navigation;

import org.jetbrains.annotations.NotNull;

public abstract class NavRoute {

    /**
     * Parent for the main-area routes, Home and TalnoNor, so code can test for the whole group
     * with a single instanceof.
     */
    public abstract static class MainGroup extends NavRoute {

        public static final class Home extends NavRoute.MainGroup {
            @NotNull
            public static final NavRoute.MainGroup.Home INSTANCE = new NavRoute.MainGroup.Home();

            @Override
            public final boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                // Any Home object counts as equal, not just INSTANCE; identity is only the fast
                // path.
                if (!(o instanceof NavRoute.MainGroup.Home)) {
                    return false;
                }
                return true;
            }

            @Override
            public final int hashCode() {
                // The hash is a constant, which stays consistent with equals because all Home
                // objects are equal to each other.
                return -1015067021;
            }

            @Override
            @NotNull
            public final String toString() {
                return "Home";
            }
        }

        public static final class TalnoNor extends NavRoute.MainGroup {
            @NotNull
            public static final NavRoute.MainGroup.TalnoNor INSTANCE = new NavRoute.MainGroup.TalnoNor();

            @Override
            public final boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                // Same rule as Home: class membership alone decides equality.
                if (!(o instanceof NavRoute.MainGroup.TalnoNor)) {
                    return false;
                }
                return true;
            }

            @Override
            public final int hashCode() {
                return 197128235;
            }

            @Override
            @NotNull
            public final String toString() {
                return "TalnoNor";
            }
        }
    }

    /**
     * Parent for the explore-area routes; in the shown code it holds only Explore.
     */
    public abstract static class ExploreGroup extends NavRoute {

        public static final class Explore extends NavRoute.ExploreGroup {
            @NotNull
            public static final NavRoute.ExploreGroup.Explore INSTANCE = new NavRoute.ExploreGroup.Explore();

            @Override
            public final boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                if (!(o instanceof NavRoute.ExploreGroup.Explore)) {
                    return false;
                }
                return true;
            }

            @Override
            public final int hashCode() {
                return 2074865923;
            }

            @Override
            @NotNull
            public final String toString() {
                // Returns the bare route name, with no group prefix.
                return "Explore";
            }
        }
    }

}
