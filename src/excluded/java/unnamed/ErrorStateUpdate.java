/*
 * Zero-argument callback that switches a result view model to its error state: invoke clears the
 * result value, stores the captured exception as the error value and returns the unit value.
 */
package unnamed;

import ch.datatrans.payment.exception.PaymentMethodValidationException;
import ch.datatrans.payment.exception.TechnicalException;

public final class ErrorStateUpdate extends FunctionImpl2 implements ZeroArgFunction {
    public final ResultViewModel viewModel;
    public final TechnicalException error;

    /**
     * The validation exception is kept in a field typed as TechnicalException.
     */
    public ErrorStateUpdate(ResultViewModel resultViewModel, PaymentMethodValidationException paymentMethodValidationException) {
        super(0);
        this.viewModel = resultViewModel;
        this.error = paymentMethodValidationException;
    }

    @Override
    public final Object invoke() {
        ResultViewModel resultViewModel = this.viewModel;
        resultViewModel.result.setValue(null);
        resultViewModel.error.setValue(this.error);
        return UnitValue.INSTANCE;
    }
}
