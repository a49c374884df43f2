// Stand-in for the Datatrans payment SDK (ch.datatrans.payment), which no registry serves:
// a card tokenization that did not succeed.
package ch.datatrans.payment.exception;

public final class PCIPTokenizationException extends Exception {
    public PCIPTokenizationException(String message, Throwable cause) {
        super(message, cause);
    }
}
