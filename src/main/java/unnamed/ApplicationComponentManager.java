package unnamed;

/**
 * Holds the application component: the supplier runs once, on the first request.
 */
public final class ApplicationComponentManager implements GeneratedComponentManager {

    private final dagger.hilt.android.internal.managers.ApplicationComponentManager manager;

    public ApplicationComponentManager(ValueSupplier3 componentCreator) {
        manager = new dagger.hilt.android.internal.managers.ApplicationComponentManager(componentCreator::get);
    }

    @Override
    public Object generatedComponent() {
        return manager.generatedComponent();
    }
}
