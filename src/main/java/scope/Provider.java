/*
 * Lists contributed descriptors filtered by kind and by name, and resolves a single name with a
 * lookup object. DefaultImpls supplies the default-argument path for the listing call.
 */
package scope;

import java.util.Collection;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public interface Provider {

    final class DefaultImpls {
        public static Collection getContributedDescriptors$default(Provider provider, KindFilter kindFilter, int mask) {
            // Bit 0 set means no kind filter was given, so DEFAULT replaces it; with mask 0 the
            // caller's filter is kept. The name filter here is always DEFAULT_FILTER.
            if ((mask & 1) != 0) {
                kindFilter = KindFilter.DEFAULT;
            }
            return provider.getContributedDescriptors(kindFilter, ScopeFilters.Companion.DEFAULT_FILTER);
        }
    }

    @NotNull
    Collection<od.k_2> getContributedDescriptors(@NotNull KindFilter kindFilter, @NotNull Function1<? super Nd.f_2, Boolean> nameFilter);

    od.h_2 resolve(@NotNull Nd.f_2 name, @NotNull wd.b_2 lookup);
}
