package datastore2;

import app.collections.local.MappingCollector;

import kotlin.Unit;

/**
 * Wraps each collector before collecting upstream. Variant 0 needs an x2.f_2.a_2 key, and any
 * other variant needs a String key.
 */
public final class FlowMapper implements ve.f_2 {
    public final int variant;
    public final ve.f_2 upstream;
    public final Object key;

    public FlowMapper(ve.f_2 upstream, Object obj, int i) {
        this.variant = i;
        this.upstream = upstream;
        this.key = obj;
    }

    @Override
    public final Object d(final ve.g_2 flowCollector, Oc.a_2 continuation) {
        switch (this.variant) {
            case 0:
                NullableValueFlow nullableFlow = new NullableValueFlow(flowCollector, (x2.f_2.a_2) this.key);
                Object collect = this.upstream.d(nullableFlow, continuation);
                // The suspend marker is passed through unchanged; any other outcome means
                // collection finished, so Unit is returned.
                return collect == Pc.a_2.COROUTINE_SUSPENDED ? collect : Unit.a;
            default:
                MappingCollector mappingCollector = new MappingCollector(flowCollector, (String) this.key);
                Object collect2 = this.upstream.d(mappingCollector, continuation);
                return collect2 == Pc.a_2.COROUTINE_SUSPENDED ? collect2 : Unit.a;
        }
    }
}
