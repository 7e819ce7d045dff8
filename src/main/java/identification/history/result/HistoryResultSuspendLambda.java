/*
 * Coroutine body that forwards a captured BuySubscriptionResult to the view model as a
 * BuySubscriptionResultReceived event. create copies the captured item and view model into a fresh
 * instance bound to a new completion; invoke builds that instance and runs it at once;
 * invokeSuspend never suspends and does nothing when the item is null.
 */
package identification.history.result;

import app.purchase.BuySubscriptionResult;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "insect.identifier.features.identification.ui.history.result.IdentificationInHistoryDestination$Screen$5$1", f = "IdentificationInHistoryDestination.kt", l = {}, m = "invokeSuspend")
public final class HistoryResultSuspendLambda extends SuspendLambda implements Function2 {
    public final BuySubscriptionResult item;
    public final IdentificationInHistoryViewModel viewModel;

    public HistoryResultSuspendLambda(BuySubscriptionResult result, IdentificationInHistoryViewModel viewModel, Continuation continuation) {
        // Arity 2 matches Function2, whose two arguments are the scope and the continuation.
        super(2, continuation);
        this.item = result;
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new HistoryResultSuspendLambda(item, viewModel, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The scope is cast to CoroutineScope, but create ignores it, so the new instance does not
        // depend on it.
        HistoryResultSuspendLambda lambda = (HistoryResultSuspendLambda) (Object) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value carries a failure, before any event is sent.
        ResultKt.throwOnFailure(value);
        IdentificationInHistoryViewModel viewModel = this.viewModel;
        BuySubscriptionResult result = this.item;
        // A null result is skipped, so no event reaches the view model.
        if (result != null) {
            UiEvent.BuySubscriptionResultReceived buySubscriptionResultReceived = new UiEvent.BuySubscriptionResultReceived(result);
            viewModel.onAction(buySubscriptionResultReceived);
        }
        return Unit.INSTANCE;
    }
}
