package app.database;

import androidx.annotation.NonNull;

public final class InsectObjectInfoDeleteByIdQuery extends Y2.p_2 {
    @Override
    @NonNull
    public final String b() {
        // Takes one bound long at placeholder 1. An id with no row deletes nothing.
        return "DELETE FROM InsectObjectInfoDb WHERE id = ?";
    }

    public InsectObjectInfoDeleteByIdQuery(Y2.l_2 roomDatabase) {
        super(roomDatabase);
    }
}
