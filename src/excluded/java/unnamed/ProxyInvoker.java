/*
 * Deferred call that returns the value arguments of the captured LazyAnnotationDescriptor each
 * time it is invoked.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public class ProxyInvoker implements Function0 {
    public final LazyAnnotationDescriptor descriptor;

    public ProxyInvoker(LazyAnnotationDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    @Override
    public Object invoke() {
        return LazyAnnotationDescriptor.getValueArguments(this.descriptor);
    }
}
