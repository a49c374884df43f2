/*
 * Zero-argument callback that clears a PaymentSessionModel's transaction state and selected credit
 * card by setting both to null, then returns UnitValue.
 */
package unnamed;

public final class ClearStateAction2 extends LambdaBase implements ZeroArgFunction {
    public final PaymentSessionModel stateHolder;

    public ClearStateAction2(PaymentSessionModel stateHolder) {
        super(0);
        this.stateHolder = stateHolder;
    }

    @Override
    public final Object invoke() {
        stateHolder._transactionState.setValue(null);
        stateHolder._selectedCreditCard.setValue(null);
        return UnitValue.INSTANCE;
    }
}
