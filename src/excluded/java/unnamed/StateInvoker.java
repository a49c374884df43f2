/*
 * Zero-argument function holding one StateOwner; every invoke returns StateOwner.getState for it.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public class StateInvoker implements Function0
{
    public final StateOwner owner;

    public StateInvoker(StateOwner owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        return StateOwner.getState(owner);
    }
}
