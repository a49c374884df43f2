/*
 * Zero-argument callback that clears the TransactionViewModel's effect state before running the
 * wrapped action, so the action always starts with a null effect state.
 */
package unnamed;

public final class ResetAndInvokeAction extends LambdaBase implements ZeroArgFunction {
    public final ZeroArgFunction action;
    public final TransactionViewModel state;

    public ResetAndInvokeAction(TransactionViewModel state, TransactionAction action) {
        super(0);
        this.state = state;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        state._transactionEffectState.setValue(null);
        action.invoke();
        return UnitValue.INSTANCE;
    }
}
