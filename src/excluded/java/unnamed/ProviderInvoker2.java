/*
 * Zero-argument function that, on each invocation, returns ComponentRegistryAccessor.provide
 * applied to the registry captured at construction.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public class ProviderInvoker2 implements Function0 {
    public final ComponentRegistry delegate;

    public ProviderInvoker2(ComponentRegistry main) {
        this.delegate = main;
    }

    @Override
    public Object invoke() {
        return ComponentRegistry.ComponentRegistryAccessor.provide(delegate);
    }
}
