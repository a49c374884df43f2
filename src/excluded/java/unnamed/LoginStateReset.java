/*
 * A no-argument callback that sets both login state holders of its view model to null, then
 * returns the unit value.
 */
package unnamed;

public final class LoginStateReset extends LambdaBase implements ZeroArgFunction {
    public final LoginViewModel viewModel;

    public LoginStateReset(LoginViewModel loginViewModel) {
        super(0);
        this.viewModel = loginViewModel;
    }

    @Override
    public final Object invoke() {
        LoginViewModel loginViewModel = this.viewModel;
        loginViewModel.primaryState.setValue(null);
        loginViewModel.secondaryState.setValue(null);
        return UnitValue.INSTANCE;
    }
}
