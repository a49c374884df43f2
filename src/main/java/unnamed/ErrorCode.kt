/*
 * Maps server error code strings to the string resources shown to the user, with an optional title
 * and a required body message. Each entry is put into a lookup map by its code when the companion
 * is first loaded, and fromErrorCode turns a received code back into its entry.
 */
package unnamed

/**
 * errorTitle is null for every entry except INVALID_PASSENGERS_AGE_MIX, so callers must handle a
 * missing title, while errorBody is always set.
 */
enum class ErrorCode(
    val errorCode: String,
    val errorTitle: Int?,
    val errorBody: Int
) {

    UNEXPECTED_EXCEPTION_IN_SOLP_VERIFICATION("BAFLT_BAFAD_1016", null, StringResources.err_solp_verification_error),
    INSUFFICIENT_LOYALTY_POINTS("BAFLT_BAFAD_9139", null, StringResources.fs_not_enough_avios_error),

    /**
     * Unlike the others, this code is a literal exception label rather than a BAFLT_BAFAD number,
     * so it matches only when a caller passes that exact text.
     */
    NETWORK_CONNECTION_NOT_SECURE_ERROR("SSL HANDSHAKE EXCEPTION", null, StringResources.voucher_error_warning_something_went_wrong),

    /**
     * Several codes share one body message: 9107 here and 9036 below both show
     * nfs_card_number_incorrect, so the message alone does not identify the code.
     */
    INVALID_CARD_NUMBER_PAYMENT_AUTHENTICATION_FAILURE_ERROR("BAFLT_BAFAD_9107", null, StringResources.nfs_card_number_incorrect),
    CARD_SCHEME_MISMATCH_PAYMENT_AUTHENTICATION_FAILURE("BAFLT_BAFAD_9105", null, StringResources.nfs_card_number_type),
    INVALID_CARD_NUMBER_SOLP("BAFLT_BAFAD_9036", null, StringResources.nfs_card_number_incorrect),
    INVALID_POST_CODE_PAYMENT_AUTHENTICATION_FAILURE("BAFLT_BAFAD_9100", null, StringResources.nfs_postcode),
    INVALID_STATE_PAYMENT_AUTHENTICATION_FAILURE("BAFLT_BAFAD_9102", null, StringResources.nfs_state),
    INVALID_EXPIRY_DATE_PAYMENT_AUTHENTICATION_FAILURE("BAFLT_BAFAD_9104", null, StringResources.nfs_card_expiry),
    INVALID_CSC_PAYMENT_AUTHENTICATION_FAILURE("BAFLT_BAFAD_9106", null, StringResources.nfs_card_security_number),
    INVALID_NAME_ON_CARD_PAYMENT_AUTHENTICATION_FAILURE("BAFLT_BAFAD_9108", null, StringResources.nfs_card_name_incorrect),
    INVALID_ADDRESS_PAYMENT_AUTHENTICATION_FAILURE("BAFLT_BAFAD_9109", null, StringResources.nfs_billing_address_incorrect_char),
    INCOMPLETE_ADDRESS_PAYMENT_AUTHENTICATION_FAILURE("BAFLT_BAFAD_9110", null, StringResources.nfs_nfs_billing_address_incorrect),
    START_DATE_NOT_FILLED_ERROR("BAFLT_BAFAD_9112", null, StringResources.nfs_card_start_date),
    INVALID_ISSUE_NUMBER_PAYMENT_AUTHENTICATION_FAILURE("BAFLT_BAFAD_9113", null, StringResources.nfs_card_issue_number),
    INVALID_ZIP_CODE_PAYMENT_AUTHENTICATION_FAILURE("BAFLT_BAFAD_9114", null, StringResources.nfs_zipcode),
    ISSUING_COUNTRY_MISMATCH_PAYMENT_AUTHENTICATION_FAILURE("BAFLT_BAFAD_9115", null, StringResources.nfs_payment_country),
    INCORRECT_BILLING_ADDRESS_CREATE_BOOKING_FAILURE("BAFLT_BAFAD_9116", null, StringResources.nfs_incorrect_billing_address),
    INCORRECT_BILLING_ADDRESS_OR_CSC_CREATE_BOOKING_FAILURE("BAFLT_BAFAD_9118", null, StringResources.nfs_bank_details_mismatch),
    ISSUE_NUMBER_NOT_ENTERED_ERROR("BAFLT_BAFAD_9124", null, StringResources.nfs_card_issue_number),
    REQUIRES_BANK_INTERACTION_CREATE_BOOKING_FAILURE("BAFLT_BAFAD_9132", null, StringResources.nfs_bank_requires_more_info),
    INVALID_PASSENGERS_AGE_MIX(
        "BAFLT_BAFAD_9134",
        StringResources.fs_invalid_passengers_age_mix_title,
        StringResources.fs_invalid_passengers_age_mix_message
    ),

    /**
     * A missing flight is shown with the generic server error text, not a message of its own.
     */
    FLIGHT_NOT_FOUND("BAFLT_BAFAD_9002", null, StringResources.err_generic_server_error),

    CARD_DECLINED_BY_ISSUER("BAFLT_BAFAD_9338", null, StringResources.card_declined_by_issuer),
    UNABLE_TO_PROCESS_PAYMENT_DETAILS("BAFLT_BAFAD_9339", null, StringResources.unable_to_process_payment_details),
    UNABLE_TO_PROCESS_THIS_PAYMENT_CARD("BAFLT_BAFAD_9340", null, StringResources.unable_to_process_this_payment_card),
    NUMBER_OF_TRIES_EXCEEDED_FOR_THIS_PAYMENT_CARD("BAFLT_BAFAD_9341", null, StringResources.number_of_tries_exceeded_for_this_payment_card);

    companion object {
        /**
         * Keyed by errorCode, and all codes here are distinct, so no entry overwrites another.
         */
        private val errorCodeMap : HashMap<String, ErrorCode> = HashMap()

        init {
            ErrorCode.entries.forEach {
                errorCodeMap[it.errorCode] = it
            }
        }

        /**
         * The lookup is exact and case-sensitive: "BAFLT_BAFAD_9139" gives
         * INSUFFICIENT_LOYALTY_POINTS, while an unknown or lowercase code gives null.
         */
        fun fromErrorCode(errorCode: String): ErrorCode ?= errorCodeMap[errorCode]
    }
}
