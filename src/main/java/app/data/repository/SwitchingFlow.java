/*
 * Flow whose collect behaviour is chosen by mode. It can collect an upstream flow through
 * DeferrableSurfaceHolder, emit the stored object as its only value, or run a CollectBlock in a
 * scope created by FlowScopes.runScoped. Because each branch casts source, its type must match the
 * mode. Every branch turns a finished result into Unit and passes the suspended marker through.
 */
package app.data.repository;

import coroutines.SuspendBlock;

import flowscope.FlowScopes;
import flowscope.ScopedCollect;

import functions.CollectBlock;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class SwitchingFlow implements Flow {

    // 0: collects an upstream flow, 1: emits a single value, 2: runs a collect block in its own scope
    public final int mode;
    /**
     * Holds a Flow for mode 0, the value to emit for mode 1, and a CollectBlock for mode 2.
     */
    public final Object source;

    public SwitchingFlow(Object source, int mode) {
        this.mode = mode;
        this.source = source;
    }

    /**
     * Sets mode 2 directly. The block is also cast to SuspendBlock, so a CollectBlock that is not
     * one fails here with ClassCastException.
     */
    public SwitchingFlow(CollectBlock block) {
        this.mode = 2;
        this.source = (SuspendBlock) block;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        switch (mode) {
            case 0: {
                Object collect = ((Flow) source).collect(new DeferrableSurfaceHolder(collector), continuation);

                if (collect != CoroutineSingletons.COROUTINE_SUSPENDED) collect = Unit.INSTANCE;

                return collect;
            }
            case 1: {
                // The stored object is emitted as is, so the collector receives exactly one value
                // per collect call.
                Object collect = collector.emit(source, continuation);

                if (collect != CoroutineSingletons.COROUTINE_SUSPENDED) collect = Unit.INSTANCE;

                return collect;
            }
            default: {
                // ScopedCollect gets the block, the downstream collector and null. runScoped runs
                // it with the caller's continuation.
                Object collect = FlowScopes.runScoped(new ScopedCollect((CollectBlock) source, collector, null), continuation);

                if (collect != CoroutineSingletons.COROUTINE_SUSPENDED) collect = Unit.INSTANCE;

                return collect;
            }
        }
    }
}
