/*
 * Wraps a ServiceFactory so that each invoke() call builds a new service from it through
 * ServiceFactory.createService.
 */
package unnamed;

public class DeferredInvoker implements ZeroArgFunction {

    public final ServiceFactory target;

    public DeferredInvoker(ServiceFactory deferredToInvoke) {
        target = deferredToInvoke;
    }

    @Override
    public Object invoke() {
        return ServiceFactory.createService(target);
    }
}
