/*
 * Zero-argument callback that sets the model's result and error states to null together, so both
 * clear at once, and returns the unit value.
 */
package unnamed;

public final class ClearStateAction4 extends LambdaBase implements ZeroArgFunction {
    public final PaymentSessionModel model;

    public ClearStateAction4(PaymentSessionModel paymentSessionModel) {
        super(0);
        this.model = paymentSessionModel;
    }

    @Override
    public final Object invoke() {
        this.model.resultState.setValue(null);
        this.model.errorState.setValue(null);
        return UnitValue.INSTANCE;
    }
}
