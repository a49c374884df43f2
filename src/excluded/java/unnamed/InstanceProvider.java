/*
 * Zero-argument function that, on each call, creates a value from the captured owner through
 * InstanceOwner.Factory.create.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public class InstanceProvider implements Function0 {
    public final InstanceOwner owner;

    public InstanceProvider(final InstanceOwner owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        return InstanceOwner.Factory.create(owner);
    }
}
