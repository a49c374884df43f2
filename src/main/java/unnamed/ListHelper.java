package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Builds the fixed, read-only parameter lists that the service table names.
 */
public final class ListHelper {

    private ListHelper() {
    }

    @SafeVarargs
    public static <T> List<T> of(T... items) {
        return Collections.unmodifiableList(Arrays.asList(items));
    }

    public static <T> List<T> empty() {
        return Collections.emptyList();
    }
}
