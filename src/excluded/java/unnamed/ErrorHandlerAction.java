/*
 * When invoked, reports a payment failure to the processor's observers. It first clears the
 * pending state, then posts a TransactionException to the error state. An exception that already
 * is a TransactionException is posted unchanged; any other exception is wrapped in an
 * AuthenticationException.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

import ch.datatrans.payment.exception.AuthenticationException;
import ch.datatrans.payment.exception.BackendException;
import ch.datatrans.payment.exception.TransactionException;
import ch.datatrans.payment.paymentmethods.PaymentMethodType;

public final class ErrorHandlerAction extends LambdaBase implements ZeroArgFunction {
    public final GooglePayProcessor processor;
    public final Exception exception;

    public ErrorHandlerAction(GooglePayProcessor processor, Exception exception) {
        super(0);
        this.processor = processor;
        this.exception = exception;
    }

    @Override
    public final Object invoke() {
        // Pending is set to null before the error is posted, so the pending value is already empty
        // by the time the error value is set.
        MutableLiveData pendingState = this.processor.pendingState;
        pendingState.setValue(null);
        EventLiveData errorState = this.processor.errorState;
        Exception exc = this.exception;
        if (!(exc instanceof TransactionException)) {
            exc = null;
        }
        TransactionException transactionException = (TransactionException) exc;
        if (transactionException == null) {
            Exception exc2 = this.exception;
            if (!(exc2 instanceof BackendException)) {
                exc2 = null;
            }
            BackendException backendException = (BackendException) exc2;
            // The transaction id comes from a BackendException when the exception is one and
            // carries an id; otherwise the session's current id is used, e.g. a plain IOException
            // always takes the session id.
            String transactionId$lib_release = backendException != null ? backendException.getTransactionId$lib_release() : null;
            if (transactionId$lib_release == null) {
                // fall back to the id of the current transaction
                transactionId$lib_release = this.processor.session.transactionId;
            }
            transactionException = new AuthenticationException(this.exception, PaymentMethodType.GOOGLE_PAY, transactionId$lib_release);
        }
        errorState.setValue(transactionException);
        return UnitValue.INSTANCE;
    }
}
