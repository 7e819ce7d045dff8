/*
 * Abstract contract for getting, inserting, updating and clearing the stored current user, plus a
 * dispatcher getter. Each data method takes a continuation as its last argument and returns
 * Object, which is how a Kotlin suspend function appears from Java.
 */
package app.database;

import app.data.repository.InsertUserContinuation;
import app.data.repository.UserQuery;
import app.database.model.CurrentUserDb;
import app.util.DeleteContinuation;
import app.util.UpdateContinuation;

import org.jetbrains.annotations.NotNull;

public abstract class CollectionDatabase {
    public abstract Object clearCurrentUser(@NotNull DeleteContinuation deleteContinuation);

    @NotNull
    public abstract ve.X_2 getDispatcher();

    public abstract Object getCurrentUser(@NotNull UserQuery userQuery);

    public abstract Object insertCurrentUser(@NotNull CurrentUserDb currentUserDb, @NotNull InsertUserContinuation insertUserContinuation);

    public abstract Object updateCurrentUser(@NotNull CurrentUserDb currentUserDb, @NotNull UpdateContinuation updateContinuation);
}
