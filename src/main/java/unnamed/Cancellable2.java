package unnamed;

/**
 * Marks a component: the application component and the component bases all implement it, so the
 * library's entry point lookups accept them.
 */
public interface Cancellable2 extends dagger.hilt.internal.GeneratedComponent {
}
