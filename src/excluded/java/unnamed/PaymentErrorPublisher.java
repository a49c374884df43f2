/*
 * Reports a failed Swish payment to the view model. It clears the loading state, chooses a
 * transaction id, and publishes a TransactionException on errorEvent.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ch.datatrans.payment.exception.AuthenticationException;
import ch.datatrans.payment.exception.BackendException;
import ch.datatrans.payment.exception.TechnicalException;
import ch.datatrans.payment.exception.TransactionException;
import ch.datatrans.payment.paymentmethods.PaymentMethodType;

public final class PaymentErrorPublisher extends Lambda implements Function0 {
    public final SwishPaymentViewModel viewModel;
    public final Exception exception;

    public PaymentErrorPublisher(SwishPaymentViewModel viewModel, Exception exception) {
        super(0);
        this.viewModel = viewModel;
        this.exception = exception;
    }

    @Override
    public final Object invoke() {
        String transactionId = null;
        // Loading is cleared before the error is published, so the loading state never stays set
        // alongside the error.
        this.viewModel.loadingState.setValue(null);
        Exception exception = this.exception;
        if (exception instanceof BackendException) {
            transactionId = ((BackendException) exception).getTransactionId$lib_release();
        }
        // A transaction id from a BackendException takes priority. When there is none, the id from
        // the view model's payment request is used.
        if (transactionId == null) {
            transactionId = this.viewModel.paymentRequest.transactionId;
        }
        ContinuationJob errorEvent = this.viewModel.errorEvent;
        Exception cause = this.exception;
        TransactionException error;
        // A TechnicalException is published as it is. Any other exception is wrapped in an
        // AuthenticationException for SWISH with the chosen transaction id.
        if (cause instanceof TechnicalException) {
            error = (TransactionException) cause;
        } else {
            error = new AuthenticationException(this.exception, PaymentMethodType.SWISH, transactionId);
        }
        errorEvent.setValue(error);
        return Unit.INSTANCE;
    }
}
