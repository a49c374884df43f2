package unnamed;

import androidx.lifecycle.ViewModelKt;

/**
 * Each invoke creates a new ViewModelLaunchBlock and launches it in the view model's scope.
 * Repeated calls each start one.
 */
public final class ViewModelLauncher extends LambdaBase implements ZeroArgFunction {

    public final LoginViewModel viewModel;

    public ViewModelLauncher(LoginViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        // launch the block in the view model's scope with default context and start mode
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new ViewModelLaunchBlock(viewModel, null), 3, null);
        return UnitValue.INSTANCE;
    }
}
