// Stand-in for the Datatrans payment SDK (ch.datatrans.payment), which no registry serves:
// a transaction that could not be set up.
package ch.datatrans.payment.exception;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class InitializationException extends TechnicalException {
    public InitializationException(String message, Throwable cause) {
        super(message, cause);
    }

    /** The callers' form; bit 2 of defaults leaves the cause out. */
    public InitializationException(String message, Throwable cause, int defaults, DefaultConstructorMarker marker) {
        this(message, (defaults & 2) != 0 ? null : cause);
    }
}
