/*
 * Zero-argument callback that clears the view model's token state. It then launches a
 * TokenLoadCoroutine for the given transaction model in the view model's scope, on the background
 * dispatcher.
 */
package unnamed;

import androidx.lifecycle.ViewModelKt;

public final class ResetAndLoadAction extends LambdaBase implements ZeroArgFunction {
    public final TokenViewModel viewModel;
    public final TransactionModel model;

    public ResetAndLoadAction(TokenViewModel viewModel, TransactionModel model) {
        super(0);
        this.viewModel = viewModel;
        this.model = model;
    }

    @Override
    public final Object invoke() {
        // The reset happens synchronously, before the coroutine is launched.
        this.viewModel.tokenState.setValue(null);
        TokenViewModel viewModel = this.viewModel;
        TransactionModel model = this.model;
        CoroutineBuilders.launch(ViewModelKt.getViewModelScope(viewModel), AppDispatchers.background(), null, new TokenLoadCoroutine(viewModel, model, null), 2, null);
        return UnitValue.INSTANCE;
    }
}
