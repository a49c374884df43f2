/*
 * Captures a call target and one string so that each later zero-argument invoke passes that string
 * to CallTarget.invokeWith.
 */
package unnamed;

public class BoundInvoker implements ZeroArgFunction {
    public final String argument;
    public final CallTarget target;

    public BoundInvoker(CallTarget target, String str) {
        this.target = target;
        this.argument = str;
    }

    @Override
    public Object invoke() {
        return CallTarget.invokeWith(this.target, this.argument);
    }
}
