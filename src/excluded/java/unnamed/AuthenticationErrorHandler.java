/*
 * Zero-argument callback that turns an exception into an authentication error on the view model,
 * picking the transaction ID and the error type from the exception.
 */
package unnamed;

import ch.datatrans.payment.exception.AuthenticationException;
import ch.datatrans.payment.exception.BackendException;
import ch.datatrans.payment.exception.TechnicalException;
import ch.datatrans.payment.exception.TransactionException;
import ch.datatrans.payment.paymentmethods.PaymentMethodType;

public final class AuthenticationErrorHandler extends LambdaBase implements ZeroArgFunction {
    public final MelrivelViewModel viewModel;
    public final Exception exception;

    public AuthenticationErrorHandler(MelrivelViewModel melrivelViewModel, Exception exception) {
        super(0);
        this.viewModel = melrivelViewModel;
        this.exception = exception;
    }

    @Override
    public final Object invoke() {
        String transactionId;
        TransactionException error;
        // The general error value is cleared before the authentication error is set.
        this.viewModel.errorLiveData.setValue(null);
        BackendException backendException = this.exception instanceof BackendException ? (BackendException) this.exception : null;
        // The backend exception's own transaction ID is used first; any other exception, or a
        // backend one without an ID, falls back to the payment manager's ID.
        if (backendException == null || (transactionId = backendException.getTransactionId$lib_release()) == null) {
            transactionId = this.viewModel.paymentManager.transactionId;
        }
        // A TechnicalException is published as it is; anything else is wrapped in an
        // AuthenticationException tagged with MELRIVEL and the chosen ID.
        if (this.exception instanceof TechnicalException) {
            error = (TransactionException) this.exception;
        } else {
            error = new AuthenticationException(this.exception, PaymentMethodType.MELRIVEL, transactionId);
        }
        this.viewModel.authErrorLiveData.setValue(error);
        return UnitValue.INSTANCE;
    }
}
