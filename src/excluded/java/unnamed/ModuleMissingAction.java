/*
 * A zero-argument callback that, when invoked, sets the view model's uiState to null and then
 * publishes the captured ModuleMissingException through its aliasLiveData, returning Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

import ch.datatrans.payment.exception.ModuleMissingException;

public final class ModuleMissingAction extends Lambda implements ZeroArgFunction {
    public final ModuleMissingException $moduleError;
    public final TransactionViewModel2 this$0;

    public ModuleMissingAction(TransactionViewModel2 $receiver, ModuleMissingException $moduleError) {
        super(0);
        this.this$0 = $receiver;
        this.$moduleError = $moduleError;
    }

    @Override
    public final Object invoke() {
        // The state is cleared before the error is posted, so observers see the two updates in
        // that order.
        this.this$0.uiState.setValue(null);
        this.this$0.aliasLiveData.setValue(this.$moduleError);
        return Unit.INSTANCE;
    }
}
