/*
 * Zero-argument function holding one ViewOwner; every invoke returns ViewOwner.resolve for it.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public class OwnerInvoker3 implements Function0
{

    public final ViewOwner owner;

    public OwnerInvoker3(ViewOwner owner)
    {
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        return ViewOwner.resolve(owner);
    }
}
