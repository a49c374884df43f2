/*
 * Stores a binding and, when invoked, calls resolve on the Binding type with that stored binding
 * as its argument.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public class DeferredCall implements Function0 {
    public final BindingHolder.Binding target;

    public DeferredCall(BindingHolder.Binding target) {
        this.target = target;
    }

    @Override
    public Object invoke() {
        return ((BindingHolder.Binding) null).resolve(target);
    }
}
