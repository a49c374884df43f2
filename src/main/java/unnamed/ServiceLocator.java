package unnamed;

/**
 * Where the application's services are found: the application component, which implements
 * {@link ComponentProvider} (through AppComponentBase).
 */
public final class ServiceLocator {

    private ServiceLocator() {
    }

    /** Implemented by the application component. */
    public interface ComponentProvider {
    }
}
