/*
 * Zero-argument callback that clears the view model's action state. It then launches a
 * TimelineLoadCoroutine for the given transaction model in the view model's scope, passing no
 * dispatcher.
 */
package unnamed;

import androidx.lifecycle.ViewModelKt;

public final class ResetAndRefreshAction extends LambdaBase implements ZeroArgFunction {
    public final TimelineActionViewModel viewModel;
    public final TransactionModel model;

    public ResetAndRefreshAction(TimelineActionViewModel viewModel, TransactionModel model) {
        super(0);
        this.viewModel = viewModel;
        this.model = model;
    }

    @Override
    public final Object invoke() {
        // The reset happens on the calling thread, before the launch call.
        this.viewModel.actionState.setValue(null);
        TimelineActionViewModel viewModel = this.viewModel;
        TransactionModel model = this.model;
        CoroutineBuilders.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new TimelineLoadCoroutine(viewModel, model, null), 3, null);
        return UnitValue.INSTANCE;
    }
}
