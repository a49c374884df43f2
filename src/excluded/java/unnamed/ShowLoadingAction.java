/*
 * Zero-argument callback that sets the held LoadingView's d flag, calls a(1), then a with its c
 * and an h88 bound to it, returning Unit.
 */
package unnamed;

import ch.datatrans.payment.bottomsheet.LoadingView;

public final class ShowLoadingAction extends LambdaBase implements ZeroArgFunction {
	public final LoadingView loadingView;

	public ShowLoadingAction(LoadingView loadingView) {
		super(0);
		this.loadingView = loadingView;
	}

	@Override
	public final Object invoke() {
		LoadingView loadingView = this.loadingView;
		int i = LoadingView.e;
		loadingView.d = true;
		loadingView.a(1);
		loadingView.a(loadingView.c, new h88(loadingView));
		return UnitValue.INSTANCE;
	}
}
