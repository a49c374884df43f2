package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * A read-only list that holds exactly one item.
 */
public final class SingletonListHelper {

    private SingletonListHelper() {
    }

    public static <T> List<T> create(T item) {
        return Collections.singletonList(item);
    }
}
