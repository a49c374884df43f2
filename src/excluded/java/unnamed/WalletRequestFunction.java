/*
 * Adapts a WalletViewModel into a zero-argument function. Its invoke launches a
 * WalletStartCoroutine in the view model's viewModelScope, which ties the work to that view
 * model's lifetime, and returns Unit at once.
 */
package unnamed;

import kotlin.Unit;

import androidx.lifecycle.ViewModelKt;

public final class WalletRequestFunction extends FunctionReferenceAdapter implements ZeroArgFunction {
    public WalletRequestFunction(WalletViewModel walletViewModel) {
        super(0, walletViewModel, WalletViewModel.class, "startWalletRequest", "startWalletRequest()V",
                0);
    }

    @Override
    public final Object invoke() {
        final WalletViewModel receiver = (WalletViewModel) this.receiver;
        BuildersKt__Builders_commonKt.launch$default(ViewModelKt.getViewModelScope(receiver), null, null, new WalletStartCoroutine(receiver, null), 3, null);
        return Unit.INSTANCE;
    }
}
