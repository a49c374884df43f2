/*
 * When invoked, sets both LiveData values of the login view model given at construction to null,
 * then returns the unit value.
 */
package unnamed;

public final class ClearLiveDataAction extends LambdaBase implements ZeroArgFunction {

    public final LoginViewModel viewModel;

    public ClearLiveDataAction(LoginViewModel loginViewModel) {
        super(0);
        this.viewModel = loginViewModel;
    }

    @Override
    public final Object invoke() {
        LoginViewModel viewModel = this.viewModel;
        viewModel.primaryLiveData.setValue(null);
        viewModel.secondaryLiveData.setValue(null);
        return UnitValue.INSTANCE;
    }
}
