/*
 * Reference to WalletViewModel.startWalletRequest; invoking it hands a new WalletStartCoroutine
 * and the view model's viewModelScope to CoroutineBuildersKt.d, then returns Unit.
 */
package unnamed;

import androidx.lifecycle.ViewModelKt;

public final class WalletRequestStarter extends FunctionReferenceAdapter implements ZeroArgFunction {
	public WalletRequestStarter(WalletViewModel g) {
		super(0, g, WalletViewModel.class, "startWalletRequest", "startWalletRequest()V", 0);
	}

	@Override
	public final Object invoke() {
		WalletViewModel walletViewModel = (WalletViewModel) this.receiver;
		CoroutineBuildersKt.d(ViewModelKt.getViewModelScope(walletViewModel), null, null, new WalletStartCoroutine(walletViewModel, null), 3, null);
		return UnitValue.INSTANCE;
	}
}
