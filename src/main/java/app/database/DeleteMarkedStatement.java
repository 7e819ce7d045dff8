package app.database;

import androidx.annotation.NonNull;

public final class DeleteMarkedStatement extends Y2.p_2 {
    @Override
    @NonNull
    public final String b() {
        // Removes only rows whose deleted flag equals 1; takes no parameters.
        return "DELETE FROM InsectInCollectionDb WHERE deleted = 1";
    }

    public DeleteMarkedStatement(Y2.l_2 database) {
        super(database);
    }
}
