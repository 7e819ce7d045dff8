/*
 * Continuation that holds the last result and the resume label for a recognition-history fetch on
 * a RemoteDataSource. On resume it stores the result, sets the sign bit of label, and calls
 * fetchHistory again with a null Long and itself. The suspension marker is returned untouched,
 * while any other outcome is wrapped in a new s_2.
 */
package recognition;

import Lc.s_2;

import Qc.e_2;

import org.jetbrains.annotations.NotNull;

@e_2(c = "insect.identifier.features.identification.data.datasource.remote.recognition.history.RecognitionHistoryRemoteDataSourceImpl", f = "RecognitionHistoryRemoteDataSourceImpl.kt", l = 12, m = "getRecognitionHistory-gIAlu-s")
public final class RecognitionHistoryContinuation extends Qc.c_2 {
    public Object result;
    public int label;
    public final RemoteDataSource source;

    public RecognitionHistoryContinuation(RemoteDataSource remoteDataSource, Qc.c_2 continuation) {
        super(continuation);
        this.source = remoteDataSource;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.source.fetchHistory(null, this);
        return outcome == Pc.a_2.COROUTINE_SUSPENDED ? outcome : new s_2<>(outcome);
    }
}
