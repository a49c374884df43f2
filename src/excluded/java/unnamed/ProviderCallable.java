/*
 * A zero-argument function that returns ContentSource.provideValue for the stored target.
 */
package unnamed;

public class ProviderCallable implements ZeroArgFunction {

    public final ContentSource target;

    public ProviderCallable(ContentSource obj) {
        this.target = obj;
    }

    @Override
    public Object invoke() {
        return ContentSource.provideValue(this.target);
    }
}
