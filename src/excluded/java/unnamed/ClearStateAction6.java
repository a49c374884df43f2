/*
 * A zero-argument callback bound to a LoginViewModel that resets pendingState and pendingEvent to
 * null, then returns Unit.
 */
package unnamed;

import kotlin.Unit;

public final class ClearStateAction6 extends LambdaBase implements ZeroArgFunction {
	public ClearStateAction6(LoginViewModel y) {
		super(0);
		this.viewModel = y;
	}

	@Override
	public final Object invoke() {
		LoginViewModel viewModel = this.viewModel;
		viewModel.pendingState.setValue(null);
		viewModel.pendingEvent.setValue(null);

		return Unit.INSTANCE;
	}

	public final LoginViewModel viewModel;
}
