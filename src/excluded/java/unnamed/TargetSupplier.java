/*
 * Exposes a stored TargetHost.Binding as a Kotlin Function0 whose invoke passes it to createTarget
 * and returns the result.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public class TargetSupplier implements Function0 {
    public final TargetHost.Binding target;

    public TargetSupplier(TargetHost.Binding target) {
        this.target = target;
    }

    @Override
    public Object invoke() {
        return ((TargetHost.Binding) null).createTarget(this.target);
    }
}
