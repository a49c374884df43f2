package unnamed;

import java.util.List;

/**
 * Thrown when a message is missing required fields and the Lite runtime
 * cannot tell which fields are missing.
 */
public class InvalidMessageException extends RuntimeException {

    /**
     * Always null, since the missing fields are not known.
     */
    public final List<String> missingFields = null;

    /**
     * The message argument is neither stored nor inspected.
     */
    public InvalidMessageException(final ProtoMessage message) {
        super("Message was missing required fields.  (Lite runtime could not determine which fields were missing).");
    }

    /**
     * Only the message text is carried over; this exception's stack trace is not.
     */
    public ProtoException toProtoException() {
        return new ProtoException(getMessage());
    }
}
