// Stand-in for the Datatrans payment SDK (ch.datatrans.payment), which no registry serves:
// wraps what the app's own success listener threw, so it is not taken for a failed payment.
package ch.datatrans.payment.exception;

public final class TransactionListenerOnSuccessException extends Exception {
    public TransactionListenerOnSuccessException(Throwable cause) {
        super(cause);
    }
}
