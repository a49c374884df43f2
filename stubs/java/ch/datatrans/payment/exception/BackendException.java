// Stand-in for the Datatrans payment SDK (ch.datatrans.payment), which no registry serves:
// an error answer from the payment backend.
package ch.datatrans.payment.exception;

import java.util.Map;

public final class BackendException extends Exception {
    private final String detail;
    private final int errorCode;
    private final String transactionId;
    private final Map<String, String> additionalInformation;

    public BackendException(String message, String detail, int errorCode, String transactionId,
            Map<String, String> additionalInformation) {
        super(message);
        this.detail = detail;
        this.errorCode = errorCode;
        this.transactionId = transactionId;
        this.additionalInformation = additionalInformation;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getTransactionId$lib_release() {
        return transactionId;
    }

    @Override
    public String toString() {
        return "BackendException(message=" + getMessage() + ", detail=" + detail + ", errorCode=" + errorCode
                + ", transactionId=" + transactionId + ", additionalInformation=" + additionalInformation + ")";
    }
}
