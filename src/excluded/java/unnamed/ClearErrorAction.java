/*
 * Zero-argument action that clears the error held in the view-model state, runs the completion
 * callback, and returns the unit value.
 */
package unnamed;

public final class ClearErrorAction extends Lambda implements ZeroArgFunction {
    public final ZeroArgFunction $onComplete;
    public final PaymentViewModelState $state;

    public ClearErrorAction(PaymentViewModelState state, OnCompleteAction onComplete) {
        super(0);
        $state = state;
        $onComplete = onComplete;
    }

    @Override
    public final Object invoke() {
        // The error is cleared before the callback runs, so onComplete sees no error.
        $state.error.setValue(null);
        $onComplete.invoke();
        return UnitValue.INSTANCE;
    }
}
