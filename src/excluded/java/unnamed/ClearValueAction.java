/*
 * A zero-argument action that, when invoked, clears the view model's pendingValue by setting it to
 * null.
 */
package unnamed;

public final class ClearValueAction extends LambdaBase implements ZeroArgFunction {
    public final LoginViewModel viewModel;

    public ClearValueAction(LoginViewModel viewModel) {
        this.viewModel = viewModel;
        super(0);
    }

    @Override
    public final Object invoke() {
        this.viewModel.pendingValue.setValue(null);
        return UnitValue.INSTANCE;
    }
}
