package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetStateAction extends Lambda implements Function0 {
    public final WalletViewModel state;

    public ResetStateAction(WalletViewModel state) {
        super(0);
        this.state = state;
    }

    /**
     * Clears both selected and details state; returns Unit, as Function0 requires.
     */
    @Override
    public final Object invoke() {
        state.selectedState.setValue(null);
        state.detailsState.setValue(null);

        return Unit.INSTANCE;
    }
}
