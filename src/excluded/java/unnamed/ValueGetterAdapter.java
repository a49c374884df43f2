/*
 * Wraps a registry accessor as a no-argument Kotlin function that returns
 * ComponentRegistryAccessor.resolve applied to that accessor.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public class ValueGetterAdapter implements Function0 {

    /**
     * Set once at construction and passed unchanged to resolve.
     */
    public final ComponentRegistry.ComponentRegistryAccessor target;

    public ValueGetterAdapter(final ComponentRegistry.ComponentRegistryAccessor target) {
        this.target = target;
    }

    /**
     * Keeps no result, so every call resolves again.
     */
    @Override
    public Object invoke() {
        return ComponentRegistry.ComponentRegistryAccessor.resolve(target);
    }
}
