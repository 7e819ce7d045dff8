/*
 * Kotlin coroutine continuation that keeps intermediate state for a multi-step sync. On resumption
 * it records the incoming value in data, marks label and re-enters syncCollections with false and
 * itself, letting that method resume from the state saved in these fields.
 */
package app.sync;

import org.jetbrains.annotations.NotNull;

/* compiled from: SyncUserDataUseCase.kt */
@Qc.e_2(c = "insect.identifier.app.data.usecase.sync.data.SyncUserDataUseCase", f = "SyncUserDataUseCase.kt", l = {39, 42, 45}, m = "syncHistoryAndCollections")
public final class SyncHistoryContinuation extends Qc.c_2 {
    // Holds syncCollections state between suspensions; data receives the result it
    // resumes with.
    public Object flag;
    public Object history;
    public boolean result;
    public Object data;
    public int label;
    public final SyncUserDataUseCase owner;

    public SyncHistoryContinuation(SyncUserDataUseCase owner, Qc.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object data) {
        SyncUserDataUseCase syncUserDataUseCase = owner;
        this.data = data;
        // Setting the sign bit keeps the lower 31 bits of label intact, so the saved step number
        // survives.
        int i = label | Integer.MIN_VALUE;
        label = i;
        return syncUserDataUseCase.syncCollections(false, this);
    }
}
