/*
 * Deferred call that captures a service, request, callback, cache and session at construction.
 * Each invoke passes all five to InvocationService.compute and returns its result.
 */
package unnamed;

public class ServiceInvocation implements ZeroArgFunction {
    public final InvocationService service;
    public final InvocationRequest request;
    public final lv2 callback;
    public final TypeParameter cache;
    public final TreeItem session;

    public ServiceInvocation(InvocationService service, InvocationRequest request, lv2 callback, TypeParameter cache, TreeItem session) {
        this.service = service;
        this.request = request;
        this.callback = callback;
        this.cache = cache;
        this.session = session;
    }

    @Override
    public Object invoke() {
        return InvocationService.compute(service, request, callback, cache, session);
    }
}
