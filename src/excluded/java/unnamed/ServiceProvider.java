/*
 * Supplies a value on demand by passing both stored factories to ServiceFactory4.create each time
 * invoke runs, so no result is cached here.
 */
package unnamed;

public class ServiceProvider implements ea2 {
    public final ServiceFactory4 serviceFactory;
    public final ReactiveFactory reactiveFactory;

    public ServiceProvider(ServiceFactory4 serviceFactory, ReactiveFactory reactiveFactory) {
        this.serviceFactory = serviceFactory;
        this.reactiveFactory = reactiveFactory;
    }

    @Override
    public Object invoke() {
        return ServiceFactory4.create(this.serviceFactory, this.reactiveFactory);
    }
}
