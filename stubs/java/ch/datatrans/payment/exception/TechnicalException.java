// Stand-in for the Datatrans payment SDK (ch.datatrans.payment), which no registry serves:
// a transaction error caused by the setup or the connection rather than by the customer.
package ch.datatrans.payment.exception;

public class TechnicalException extends TransactionException {
    public TechnicalException(String message, Throwable cause) {
        super(message, cause);
    }
}
