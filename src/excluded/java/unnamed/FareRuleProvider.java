/*
 * Singleton no-argument function that returns whatever
 * ComponentRegistry.ComponentRegistryAccessor.provide() supplies, on every call.
 */
package unnamed;

public class FareRuleProvider implements ea2 {
    public static final FareRuleProvider INSTANCE = new FareRuleProvider();

    @Override
    public Object invoke() {
        return ComponentRegistry.ComponentRegistryAccessor.provide();
    }
}
