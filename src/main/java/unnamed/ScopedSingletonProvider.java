/*
 * Wraps a TypedSource so that its get result is computed once and returned on every later call.
 * The lock is taken only while the value is still uninitialized.
 */
package unnamed;

/** Scoped singleton implementation of {@link TypedSource}. */
public final class ScopedSingletonProvider<T> implements TypedSource<T> {
  /**
   * A sentinel distinct from every real result, so a null returned by the wrapped provider is
   * cached too.
   */
  public static final Object uninitialized = new Object();

  public volatile TypedSource<T> provider;
  public volatile Object instance = uninitialized;

  public ScopedSingletonProvider(TypedSource<T> provider) {
    this.provider = provider;
  }

  /**
   * An already scoped provider is returned as is rather than wrapped again.
   */
  public static <T> TypedSource<T> wrap(TypedSource<T> provider) {
    ProviderFactory5.checkNotNull(provider);
    if (provider instanceof ScopedSingletonProvider) {
      return provider;
    }
    return new ScopedSingletonProvider<>(provider);
  }

  /**
   * Handles a recursive get on the same thread during provider.get. Because synchronized is
   * reentrant, the inner call may store a value first, and the outer result must then be that same
   * object.
   */
  private static Object checkReentrantResult(Object instance, Object result) {
    if (instance != uninitialized && instance != result) {
      throw new IllegalStateException(
          "Scoped provider was invoked recursively returning "
              + "different results: "
              + instance
              + " & "
              + result
              + ". "
              + "This is likely due to a circular dependency.");
    } else {
      return result;
    }
  }

  public final synchronized Object getOrCreate() {
    Object result = instance;
    if (result == uninitialized) {
      result = provider.get();
      instance = checkReentrantResult(instance, result);
      // Null out provider to make sure it's not holding references.
      provider = null;
    }
    return result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public T get() {
    Object result = instance;
    if (result == uninitialized) {
      result = getOrCreate();
    }
    return (T) result;
  }
}
