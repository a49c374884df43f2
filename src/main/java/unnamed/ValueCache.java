/*
 * Looks up a value by key, given a Function0 loader that can produce it.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public interface ValueCache<K, V> {
    V getOrLoad(K key, Function0<? extends V> loader);
}
