/*
 * A suspend lambda bound to a possibly null BuySubscriptionResult and a view model. create makes a
 * fresh copy of the lambda for each run, invoke starts that copy, and the body forwards a present
 * result to the view model as BuySubscriptionResultReceived. The body never suspends and finishes
 * by returning Unit.
 */
package identification.result;

import app.purchase.BuySubscriptionResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

@Qc.e_2(c = "insect.identifier.features.identification.ui.result.IdentificationResultDestination$Screen$5$1", f = "IdentificationResultDestination.kt", l = {}, m = "invokeSuspend")
public final class IdentificationResultScreenEffect extends Qc.i_2 implements Function2 {
    public final BuySubscriptionResult result;
    public final IdentificationResultViewModel viewModel;

    public IdentificationResultScreenEffect(BuySubscriptionResult buySubscriptionResult, IdentificationResultViewModel identificationResultViewModel, Oc.a_2<? super IdentificationResultScreenEffect> continuation) {
        super(2, (Oc.a_2) continuation);
        this.result = buySubscriptionResult;
        this.viewModel = identificationResultViewModel;
    }

    // Builds a new instance that carries the same result and view model but the given
    // continuation. The first argument is ignored, and each run gets its own object.
    @Override
    public final Oc.a_2<Unit> create(Object value, Oc.a_2<?> continuation) {
        return (Oc.a_2<Unit>) (Oc.a_2) new IdentificationResultScreenEffect(this.result, this.viewModel, (Oc.a_2) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((IdentificationResultScreenEffect) (Object) create((se.I_2) scope, (Oc.a_2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        Pc.a_2 coroutineSingletons = Pc.a_2.COROUTINE_SUSPENDED;
        Lc.t_2.b(value);
        BuySubscriptionResult buySubscriptionResult = this.result;
        // A null result sends no event; in both cases the method returns Unit without suspending.
        if (buySubscriptionResult != null) {
            ResultsEvent.BuySubscriptionResultReceived event = new ResultsEvent.BuySubscriptionResultReceived(buySubscriptionResult);
            this.viewModel.onAction(event);
        }
        return Unit.INSTANCE;
    }
}
