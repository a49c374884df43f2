/*
 * Zero-argument callback that resets the view model's result and error states to null in one call,
 * then returns the unit value for its caller.
 */
package unnamed;

public final class ClearValuesAction extends LambdaBase implements ZeroArgFunction {
    public final MelrivelViewModel viewModel;

    public ClearValuesAction(MelrivelViewModel melrivelViewModel) {
        super(0);
        this.viewModel = melrivelViewModel;
    }

    @Override
    public final Object invoke() {
        this.viewModel.resultState.setValue(null);
        this.viewModel.errorState.setValue(null);
        return UnitValue.INSTANCE;
    }
}
