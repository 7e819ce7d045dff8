/*
 * Declares session operations as abstract methods that a subclass implements. Most return Object
 * and take a trailing continuation-typed argument, while observeSessions() returns a non-null
 * ve.X_2.
 */
package app.database;

import org.jetbrains.annotations.NotNull;

import session.SessionContinuation;
import session.SessionsContinuation;
import recognition.history.ClearHistoryCoroutine;
import recognition.history.UpdateHistoryCoroutine;
import app.database.model.RecognitionHistoryRecordDb;

public abstract class SessionDao {
    public abstract Object getSessionById(long id, @NotNull SessionContinuation sessionContinuation);

    public abstract Object insertSession(@NotNull ClearHistoryCoroutine clearHistoryCoroutine);

    public abstract Object insertSessions(@NotNull SessionsContinuation sessionsContinuation);

    public abstract Object updateSession(long id, @NotNull UpdateHistoryCoroutine updateHistoryCoroutine);

    /**
     * replaceSession() is the only method here that takes a RecognitionHistoryRecordDb. The others
     * take a long id, only a continuation-typed argument, or nothing.
     */
    public abstract Object replaceSession(@NotNull RecognitionHistoryRecordDb recognitionHistoryRecordDb, @NotNull SessionContinuation continuation);

    @NotNull
    public abstract ve.X_2 observeSessions();

    public abstract Object deleteSessionById(long id, @NotNull Qc.c_2 continuation);
}
