/*
 * Kotlin coroutine continuation for syncExploreContent. On resumption it stores the incoming
 * result, marks label and re-enters that method with itself, so the method continues from the
 * state kept here.
 */
package app.sync;

import org.jetbrains.annotations.NotNull;

@Qc.e_2(c = "insect.identifier.app.data.usecase.sync.data.SyncUserDataUseCase", f = "SyncUserDataUseCase.kt", l = {51}, m = "syncExploreContent")
public final class SyncExploreContentContinuation extends Qc.c_2 {
    public Object result;
    public int label;
    public final SyncUserDataUseCase owner;

    public SyncExploreContentContinuation(SyncUserDataUseCase owner, Qc.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        SyncUserDataUseCase syncUserDataUseCase = owner;
        this.result = result;
        // OR with Integer.MIN_VALUE sets the sign bit and keeps the low 31 bits, so label 1
        // becomes 0x80000001.
        int i = label | Integer.MIN_VALUE;
        label = i;
        return syncUserDataUseCase.syncExploreContent(this);
    }
}
