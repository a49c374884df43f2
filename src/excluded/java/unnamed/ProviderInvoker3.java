/*
 * A no-argument function that resolves the stored provider through ProviderSource.resolve each
 * time it is invoked.
 */
package unnamed;

public class ProviderInvoker3 implements NoArgFunction {
    public final ProviderSource provider;

    public ProviderInvoker3(ProviderSource providerSource) {
        this.provider = providerSource;
    }

    @Override
    public Object invoke() {
        return ProviderSource.resolve(this.provider);
    }
}
