// Stand-in for the Datatrans payment SDK (ch.datatrans.payment), which no registry serves:
// the error a payment transaction ends with.
package ch.datatrans.payment.exception;

public class TransactionException extends Exception {
    public TransactionException(String message, Throwable cause) {
        super(message, cause);
    }
}
