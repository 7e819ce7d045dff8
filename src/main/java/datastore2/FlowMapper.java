/*
 * Lets an upstream flow be collected through a wrapper chosen by variant, so every value the
 * upstream emits reaches the caller's collector only through that wrapper. The key is cast when
 * collect runs, not in the constructor, so a key of the wrong type throws ClassCastException only
 * once collection starts.
 */
package datastore2;

import androidx.datastore.preferences.core.Preferences;

import app.collections.local.MappingCollector;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Wraps each collector before collecting upstream. Variant 0 needs a Preferences.Key, and any
 * other variant needs a String key.
 */
public final class FlowMapper implements Flow {
    public final int variant;
    public final Flow upstream;
    public final Object key;

    public FlowMapper(Flow upstream, Object obj, int i) {
        this.variant = i;
        this.upstream = upstream;
        this.key = obj;
    }

    @Override
    public final Object collect(final FlowCollector flowCollector, Continuation continuation) {
        switch (this.variant) {
            case 0:
                NullableValueFlow nullableFlow = new NullableValueFlow(flowCollector, (Preferences.Key) this.key);
                Object collect = this.upstream.collect(nullableFlow, continuation);
                // The suspension marker is passed straight back so the caller suspends too; any
                // other completed result is reported as Unit.
                return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
            default:
                MappingCollector mappingCollector = new MappingCollector(flowCollector, (String) this.key);
                Object collect2 = this.upstream.collect(mappingCollector, continuation);
                return collect2 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect2 : Unit.INSTANCE;
        }
    }
}
