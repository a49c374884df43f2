package unnamed;

import android.app.Service;

import dagger.hilt.internal.Preconditions;

/**
 * Holds a service's component, built on first request from the application component through its
 * ServiceBuilderProvider entry point.
 */
public class ServiceComponentManager implements GeneratedComponentManager {

    /** The entry point on the application component that builds a service's component. */
    public interface ServiceBuilderProvider {
        Object createServiceComponent(Service service);
    }

    private final Service service;
    private Object component;

    public ServiceComponentManager(Service service) {
        this.service = service;
    }

    // Services are created on the main thread, so the component needs no lock.
    @Override
    public Object generatedComponent() {
        if (component == null) {
            component = createComponent();
        }
        return component;
    }

    private Object createComponent() {
        Object application = service.getApplication();
        Preconditions.checkState(application instanceof GeneratedComponentManager,
                "Hilt service must be attached to an @HiltAndroidApp Application. Found: %s",
                application == null ? null : application.getClass());
        return ComponentFactory3.get(application, ServiceBuilderProvider.class).createServiceComponent(service);
    }
}
