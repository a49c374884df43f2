/*
 * Wraps an ActionDelegate so each invoke passes it and the view to ActionDispatcher.dispatch.
 */
package unnamed;

public class ActionInvoker implements ga2 {
    public final ActionDelegate delegate;

    public ActionInvoker(ActionDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object invoke(Object view) {
        return ActionDispatcher.dispatch(delegate, view);
    }

}
