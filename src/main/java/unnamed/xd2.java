package unnamed;

/**
 * The library's component manager under the name that the shrunk base classes test the
 * application against.
 */
public interface xd2 extends dagger.hilt.internal.GeneratedComponentManager<Object> {
}
