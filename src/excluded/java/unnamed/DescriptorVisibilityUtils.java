/*
 * Picks, from a collection of Config values, the one whose visibility ranks highest by
 * ComparisonUtils2.compare; on ties the earlier element is kept.
 */
package unnamed;

import java.util.Collection;

public final class DescriptorVisibilityUtils {
    public static final Config findMostVisibleDescriptor(Collection<? extends Config> descriptors) {
        Intrinsics.checkNotNullParameter(descriptors, "descriptors");
        descriptors.isEmpty();
        Config config = null;
        for (Config descriptor : descriptors) {
            if (config != null) {
                Integer comparison = ComparisonUtils2.compare(
                        config.getVisibility(),
                        descriptor.getVisibility()
                );
                // A null comparison leaves the current pick unchanged, so the first of two
                // incomparable visibilities wins.
                if (comparison != null) {
                    if (comparison >= 0) {
                        continue;
                    } else {
                        config = descriptor;
                    }
                }
            } else {
                config = descriptor;
            }
        }
        // An empty collection leaves config null, so this check fails instead of returning null.
        Intrinsics.checkNotNull(config);
        return config;
    }
}
