/*
 * Shared singleton callback that returns DefaultValueProvider.INSTANCE.provide() on each call.
 */
package unnamed;

public class DefaultValueSupplier implements ea2 {
    public static final DefaultValueSupplier INSTANCE = new DefaultValueSupplier();

    @Override // unnamed.ea2
    public Object invoke() {
        return DefaultValueProvider.INSTANCE.provide();
    }
}
