/*
 * Gets the service from the module for the given config and dependency, and rejects a null result.
 */
package unnamed;

public final class ProvideServiceFactory implements Factory {
    public static ProvidedService provideService(ServiceConfig config, ServiceDependency dependency) {
        return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideService(config, dependency));
    }
}
