/*
 * Adapts an upstream ve.f_2 by wrapping the argument that d receives before handing it on:
 * ItemDomainCollector when index is 0, L_2 otherwise. The upstream result is reduced to either the
 * coroutine suspension marker or Unit.
 */
package app.collections.local;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import ve.L_2;

public final class SwitchableFlow implements ve.f_2 {
    public final int index;
    public final ve.f_2 upstream;

    /**
     * Both fields are final, so the same index picks the wrapper on every call.
     */
    public SwitchableFlow(ve.f_2 origin, int index) {
        this.index = index;
        this.upstream = origin;
    }

    @Override
    public final Object d(
            final ve.g_2 flow, Oc.a_2 continuation
    ) {
        // index selects which collector wraps the downstream collector
        switch (this.index) {
            case 0: {
                final ve.f_2 collectionsFlow = this.upstream;
                Object obj = collectionsFlow.d(
                        new ItemDomainCollector(flow), continuation
                );
                // COROUTINE_SUSPENDED is returned untouched so the caller suspends as well, and
                // any other upstream value collapses to Unit.
                CoroutineSingletons readStrategy = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (obj != readStrategy) {
                    obj = Unit.INSTANCE;
                }
                return obj == readStrategy ? obj : Unit.INSTANCE;
            }
            // Any index other than 0, such as 1 or -1, lands here.
            default: {
                final ve.f_2 collectionsFlow = this.upstream;
                Object obj = collectionsFlow.d(
                        new L_2(flow), continuation
                );
                CoroutineSingletons readStrategy = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (obj != readStrategy) {
                    obj = Unit.INSTANCE;
                }
                return obj == readStrategy ? obj : Unit.INSTANCE;
            }
        }
    }
}
