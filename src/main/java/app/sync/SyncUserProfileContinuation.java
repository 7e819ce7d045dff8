/*
 * Kotlin coroutine continuation for syncUserProfile. On resumption it stores the result, sets the
 * sign bit of label and calls syncUserProfile(false, this) again so the method resumes from its
 * saved step.
 */
package app.sync;

import org.jetbrains.annotations.NotNull;

@Qc.e_2(c = "insect.identifier.app.data.usecase.sync.data.SyncUserDataUseCase", f = "SyncUserDataUseCase.kt", l = 33, m = "syncUserProfile")
public final class SyncUserProfileContinuation extends Qc.c_2 {
    public Object result;
    public int label;
    public final SyncUserDataUseCase owner;

    public SyncUserProfileContinuation(SyncUserDataUseCase owner, Qc.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        SyncUserDataUseCase syncUserDataUseCase = owner;
        this.result = result;
        int i = label | Integer.MIN_VALUE;
        label = i;
        return syncUserDataUseCase.syncUserProfile(false, this);
    }
}
