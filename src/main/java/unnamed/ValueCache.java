package unnamed;

public interface ValueCache<K, V> {
    /**
     * The loader is passed on each call alongside the key whose value is wanted.
     */
    V getOrLoad(K key, ZeroArgFunction<? extends V> loader);
}
