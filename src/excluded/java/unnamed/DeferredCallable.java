/*
 * A zero-argument function that keeps a binding and, when invoked, returns whatever
 * Binding.resolve produces for that stored binding.
 */
package unnamed;

public class DeferredCallable implements ZeroArgFunction {

    public final BindingHolder.Binding builder;

    public DeferredCallable(BindingHolder.Binding binding) {
        this.builder = binding;
    }

    @Override
    public Object invoke() {
        // Called through a typed null reference.
        return ((BindingHolder.Binding) null).resolve(this.builder);
    }
}
