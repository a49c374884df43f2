/*
 * Zero-argument callback that clears both the state and event values of a payment view model and
 * returns the unit value.
 */
package unnamed;

public final class ResetStateAction2 extends FunctionImpl2 implements ZeroArgFunction {
    public final PaymentViewModel viewModel;

    public ResetStateAction2(PaymentViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        this.viewModel.state.setValue(null);
        this.viewModel.event.setValue(null);
        return UnitValue.INSTANCE;
    }
}
