/*
 * Adapts a ValueSource to ea2: each invoke call passes the held provider to ValueSource.resolve
 * and returns the result.
 */
package unnamed;

public class ProviderInvoker implements ea2 {

    public final ValueSource provider;

    public ProviderInvoker(ValueSource provider) {
        this.provider = provider;
    }

    @Override
    public Object invoke() {
        return ValueSource.resolve(provider);
    }
}
