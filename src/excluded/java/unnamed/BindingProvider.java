/*
 * Wraps a binding as a function with no arguments: invoke hands the stored binding to
 * BindingHolder.Binding.resolve and returns its result.
 */
package unnamed;

public class BindingProvider implements ZeroArgFunction {

    public final BindingHolder.Binding binding;

    public BindingProvider(BindingHolder.Binding binding) {
        this.binding = binding;
    }

    @Override
    public Object invoke() {
        return ((BindingHolder.Binding) null).resolve(binding);
    }
}
