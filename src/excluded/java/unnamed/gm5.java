/*
 * Declares a scope that finds one descriptor by name and location and lists entries by kind filter
 * and name predicate, with a helper that supplies default arguments for the listing.
 */
package unnamed;

import java.util.Collection;

public interface gm5 {
    public abstract ModuleAwareDescriptor e(Name2 name, HasLocation location);

    public abstract Collection<DataSource> f(KindFilter kindFilter, ga2<? super Name2, Boolean> function1);

    public static final class DefaultImpls {

        /**
         * Calls {@link gm5#f} with default values for the arguments flagged in the mask {@code i}.
         */
        public static Collection a(gm5 memberScope, KindFilter kindFilter, ga2 function1, int i, Object obj) {
            // A non-null last argument marks a super call, which this helper refuses.
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getContributedDescriptors");
            }
            // Bit 1 of the mask picks the default kind filter and bit 2 the default name filter,
            // so a mask of 3 replaces both.
            if ((i & 1) != 0) {
                kindFilter = KindFilter.DEFAULT_FILTER;
            }
            if ((i & 2) != 0) {
                function1 = FlowSource.Companion.defaultNameFilter();
            }
            return memberScope.f(kindFilter, function1);
        }
    }
}
