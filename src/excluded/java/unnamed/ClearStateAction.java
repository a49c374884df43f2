/*
 * Zero-argument callback that sets both selectedState and resultState of the captured
 * WalletViewModel to null and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class ClearStateAction extends Lambda implements ea2 {

    public final WalletViewModel state;

    public ClearStateAction(WalletViewModel walletViewModel) {
        // Arity zero: invoke takes no arguments.
        super(0);
        this.state = walletViewModel;
    }

    @Override
    public final Object invoke() {
        this.state.selectedState.setValue(null);
        this.state.resultState.setValue(null);
        return Unit.INSTANCE;
    }
}
