/*
 * Zero-argument function that resolves the held Declaration through DeclarationResolver on each
 * invoke.
 */
package unnamed;

public class LazyValueProvider implements ZeroArgFunction {

    public final Declaration provider;

    public LazyValueProvider(Declaration provider) {
        this.provider = provider;
    }

    @Override
    public Object invoke() {

        return DeclarationResolver.resolve(this.provider);
    }
}
