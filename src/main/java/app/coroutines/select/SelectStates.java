/*
 * Shared constants for select state: five named z_2 marker values and a default-result function
 * that does nothing.
 */
package app.coroutines.select;

import Xc.n_2;

import org.jetbrains.annotations.NotNull;

import xe.z_2;

public final class SelectStates {
    @NotNull
    public static final z_2 NO_RESULT = new z_2("NO_RESULT");
    @NotNull
    public static final z_2 PARAM_CLAUSE_0 = new z_2("PARAM_CLAUSE_0");
    @NotNull
    public static final z_2 STATE_CANCELLED = new z_2("STATE_CANCELLED");
    @NotNull
    public static final z_2 STATE_COMPLETED = new z_2("STATE_COMPLETED");
    @NotNull
    public static final z_2 STATE_REG = new z_2("STATE_REG");

    // Default result function: ignores its arguments and yields null.
    public static final class NoopCompletion implements n_2 {
        /**
         * Single shared instance; SelectClauseImpl uses it as its default result.
         */
        public static final NoopCompletion instance = new NoopCompletion();

        @Override
        public final Object c(Object first, Object second, Object third) {
            return null;
        }
    }
}
