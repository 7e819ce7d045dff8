/*
 * Flow adapter that forwards collection to another flow through a wrapping collector chosen by
 * mode. Mode 0 unwraps a FlowHolder and collects its inner flow with UserCollectionCollector.
 * Other modes collect the source itself with ForwardingCollector. In both branches a finished
 * collection is reported as Unit.
 */
package app.data.repository;

import flowops.ForwardingCollector;

import flows.FlowHolder;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class DelegatingFlow implements Flow {

    public final int mode;
    public final Flow source;

    public DelegatingFlow(Flow source, int mode) {
        this.mode = mode;
        this.source = source;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        switch (mode) {
            case 0: {
                // Mode 0 needs the source to be a FlowHolder, or this cast fails. The holder's
                // flow field is collected, not the holder itself.
                Object collect = ((FlowHolder) source).flow.collect(new UserCollectionCollector(collector), continuation);

                // Turns any completed result into Unit and passes the suspended marker through.
                if (collect != CoroutineSingletons.COROUTINE_SUSPENDED) collect = Unit.INSTANCE;

                return collect;
            }
            default: {
                Object collect = source.collect(new ForwardingCollector(collector), continuation);

                if (collect != CoroutineSingletons.COROUTINE_SUSPENDED) collect = Unit.INSTANCE;

                return collect;
            }
        }
    }
}
