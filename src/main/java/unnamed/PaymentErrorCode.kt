/*
 * Maps raw error code strings from payment or booking calls to string resource IDs for an optional
 * error title and a required body. The companion builds a lookup map from every entry once, and
 * fromErrorCode then resolves a received code to its entry or to null.
 */
package unnamed

import java.util.HashMap

/**
 * All error codes returned from Payment or Booking API calls that we handle
 */
internal enum class PaymentErrorCode(val errorCode: String, val errorTitle: Int?, val errorBody: Int) {
    /**
     * Several codes share one body resource, and only PAYMENT_NOT_GONE_THROUGH_ERROR supplies a
     * title; every other entry passes null.
     */
    PCI_PROXY_TOKENIZATION_ID_NOT_FOUND("BAFLT_BAFAD_9335", null, StringResources.tokenization_error),
    INVALID_PAYMENT_CARD_TOKENIZATION_ID_OR_SCHEME_CODE_MISSING("BAFLT_BAFAD_9336", null , StringResources.tokenization_error),
    INVALID_PAYMENT_CARD_TOKENIZATION_ID_OR_ALIAS_CC_OR_EXPIRY_DATE_OR_SCHEME_CODE_MISSING("BAFLT_BAFAD_9337", null, StringResources.tokenization_error),
    DAILY_LIMIT_EXCEEDED_PAYMENT_AUTHENTICATION_FAILURE("BAFLT_BAFAD_9117", null, StringResources.nfs_card_limit_reached),
    UNABLE_TO_PROCESS_CARD_CREATE_BOOKING_FAILURE("BAFLT_BAFAD_9120", null, StringResources.nfs_different_card),
    CARD_DECLINED_CREATE_BOOKING_FAILURE("BAFLT_BAFAD_9122",null, StringResources.nfs_transaction_declined),
    UNABLE_TO_PROCESS_CARD_PAYMENT_AUTHENTICATION_FAILURE("BAFLT_BAFAD_9111", null, StringResources.nfs_different_card),
    REQUIRES_BANK_INTERACTION_PAYMENT_AUTHENTICATION_FAILURE("BAFLT_BAFAD_9131", null, StringResources.nfs_bank_requires_more_info),
    PAYMENT_NOT_GONE_THROUGH_ERROR("STC502", StringResources.payment_not_gone_through, StringResources.payment_not_gone_through_body),
    CARD_EXPIRED_CREATE_BOOKING_FAILURE("BAFLT_BAFAD_9121", null, StringResources.nfs_card_expired),
    INCORRECT_CSC_CREATE_BOOKING_FAILURE("BAFLT_BAFAD_9119", null, StringResources.nfs_card_security_number_mismatch);

    companion object {
        private val errorCodeMap: HashMap<String, PaymentErrorCode> = HashMap()

        /**
         * The lookup is an exact string match and returns null for any code not listed, so callers
         * must supply their own fallback.
         */
        fun fromErrorCode(errorCode: String): PaymentErrorCode? {
            return errorCodeMap[errorCode]
        }

        /**
         * This block must come after the map's declaration, because companion initializers run in
         * source order; all eleven codes are distinct, so no entry overwrites another.
         */
        init {
            for (code in values()) {
                errorCodeMap[code.errorCode] = code
            }
        }
    }
}
