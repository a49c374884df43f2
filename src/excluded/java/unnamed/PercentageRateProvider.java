/*
 * Returns one percent of the wallet's current state amount, which is read again on every invoke.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;

public final class PercentageRateProvider extends Lambda implements ea2 {
    public final WalletViewModel parent;

    public PercentageRateProvider(WalletViewModel walletViewModel) {
        super(0);
        this.parent = walletViewModel;
    }

    @Override
    public final Object invoke() {
        Amount amount = this.parent.state.amount;
        ir2.d(amount);
        // For example, an amount of 250 yields 2.5.
        return amount.value * 0.01d;
    }
}
