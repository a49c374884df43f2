/*
 * Zero-argument action that starts the stored action as a coroutine in the view model's scope, so
 * the work ends with that scope.
 */
package unnamed;

import androidx.lifecycle.ViewModelKt;

public final class LaunchViewModelAction extends BaseLambda implements Invokable {
	public final ActionViewModel viewModel;
	public final UnaryInvokable action;

	@Override
	public final Object invoke() 
	{
		// Returns UnitValue straight after launching and does not wait for the action to finish.
		CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new SuspendingAction(action, null), 3, null);
		return UnitValue.INSTANCE;
	}

	public LaunchViewModelAction(ActionViewModel _viewModel, ActionBlock _action)
	{
		super(0);
		this.viewModel = _viewModel;
		this.action = _action;
	}
}
