/*
 * Holds a Loader and a ReactiveFactory from construction so that a Function0 caller can run
 * Loader.supply on them later and get its result back unchanged.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

/* Defers the call to Loader.supply until invoked. */
public class ForwardingInvoker implements Function0 {
    public final ReactiveFactory factory;
    public final Loader self;

    public ForwardingInvoker(Loader self, ReactiveFactory factory) {
        this.self = self;
        this.factory = factory;
    }

    @Override
    public Object invoke() {
        return Loader.supply(this.self, this.factory);
    }
}
