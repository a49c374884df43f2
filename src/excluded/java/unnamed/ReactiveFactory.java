/*
 * Factory contract for value holders and caches. Callers pass zero-argument or one-argument
 * functions and get back computed values, observables, single-value suppliers with a default or a
 * fallback, or plain, concurrent, loading and bulk-loading caches.
 */
package unnamed;

public interface ReactiveFactory {
    <T> T computeValue(ZeroArgFunction<? extends T> fn);

    <K, V> LoadingValueCache<K, V> createBulkLoadingCache(Transformer<? super K, ? extends V> fn);

    <K, V> ValueCache<K, V> createCache();

    <K, V> ConcurrentValueCache<K, V> createConcurrentCache();

    <T> ValueProvider<T> createObservable(ZeroArgFunction<? extends T> fn);

    <T> ValueSupplier2<T> createSingle(ZeroArgFunction<? extends T> fn);

    <T> ValueSupplier2<T> createSingleWithDefault(ZeroArgFunction<? extends T> fn, T t);

    <T> ValueSupplier2<T> createSingleWithFallback(ZeroArgFunction<? extends T> fn, Transformer<? super Boolean, ? extends T> fn2, Transformer<? super T, UnitValue> fn3);

    <K, V> ValueTransform<K, V> createLoadingCache(Transformer<? super K, ? extends V> fn);
}
