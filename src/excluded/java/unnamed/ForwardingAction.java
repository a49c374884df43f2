/*
 * Adapts ActionHandler.handleAction to the Transformer interface: invoke casts its input to
 * ActionHandler.Action and passes it on together with the stored owner and context.
 */
package unnamed;

public class ForwardingAction implements Transformer {
    public final ActionContext context;
    public final ActionHandler owner;

    public ForwardingAction(ActionHandler owner, ActionContext context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public Object invoke(final Object input) {
        return ActionHandler.handleAction(owner, context, (ActionHandler.Action) input);
    }
}
