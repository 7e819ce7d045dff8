/*
 * Flow adapter that collects a source flow through a wrapping collector chosen by mode. Mode 0
 * treats the source as a HotFlow and wraps the downstream collector in StateCollector. Any other
 * mode collects the source directly, wrapped in RelayCollector.
 */
package app.data.repository;

import flows.HotFlow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import relay.RelayCollector;

public final class ChainedFlow implements Flow {

    public final int mode;
    public final Flow source;

    public ChainedFlow(Flow source, int mode) {
        this.mode = mode;
        this.source = source;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        switch (mode) {
            case 0: {
                // Mode 0 requires a HotFlow source; any other type fails this cast with
                // ClassCastException.
                HotFlow hotFlow = (HotFlow) source;

                // collecting this flow never completes normally
                hotFlow.collect(new StateCollector(collector), continuation);

                return CoroutineSingletons.COROUTINE_SUSPENDED;
            }
            default: {
                Object collect = source.collect(new RelayCollector(collector), continuation);

                // A finished collection is mapped to Unit, so callers see either the suspended
                // marker or Unit.
                if (collect != CoroutineSingletons.COROUTINE_SUSPENDED) collect = Unit.INSTANCE;

                return collect;
            }
        }
    }
}
