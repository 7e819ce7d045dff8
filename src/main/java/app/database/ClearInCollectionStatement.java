package app.database;

import androidx.annotation.NonNull;

/**
 * Removes every InsectInCollectionDb row, with no condition.
 */
public final class ClearInCollectionStatement extends Y2.p_2 {
    public ClearInCollectionStatement(Y2.l_2 roomDatabase) {
        super(roomDatabase);
    }

    @Override
    @NonNull
    public final String b() {
        return "DELETE FROM InsectInCollectionDb";
    }
}
