package unnamed;

import java.util.Collection;

/**
 * Null-safe emptiness checks for lists read from server responses and caches.
 */
public final class ListUtils {

    private ListUtils() {
    }

    public static boolean isNullOrEmpty(Collection<?> items) {
        return items == null || items.isEmpty();
    }

    public static boolean isEmpty(Collection<?> items) {
        return isNullOrEmpty(items);
    }
}
