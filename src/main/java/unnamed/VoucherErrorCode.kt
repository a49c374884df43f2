/*
 * Each constant pairs the service's code string, which equals the constant's name, with two string
 * resources. fromCode looks for an exact, case-sensitive match among entries and otherwise returns
 * UNKNOWN, so callers always get a constant.
 */
package unnamed

/**
 * Voucher errors the booking services report by code, with the title and body shown for each.
 * errorBodyResource is -1 when only the title is shown. Codes the app does not know map to UNKNOWN.
 */
enum class VoucherErrorCode(
    val code: String,
    val errorTitleResource: Int,
    val errorBodyResource: Int
) {
    /**
     * The first three constants share title and body, so the user sees the same message whichever
     * of them the service sends.
     */
    VOUCHER_ELIGIBILITY_FLIGHT_SEGMENT_NOT_FOUND(
        "VOUCHER_ELIGIBILITY_FLIGHT_SEGMENT_NOT_FOUND",
        StringResources.voucher_error_warning_something_went_wrong,
        StringResources.voucher_error_reapply_voucher
    ),
    PASSENGER_COUNT_MISMATCH(
        "PASSENGER_COUNT_MISMATCH",
        StringResources.voucher_error_warning_something_went_wrong,
        StringResources.voucher_error_reapply_voucher
    ),
    FAREQUOTE_DATAHOLDER_NOT_FOUND(
        "FAREQUOTE_DATAHOLDER_NOT_FOUND",
        StringResources.voucher_error_warning_something_went_wrong,
        StringResources.voucher_error_reapply_voucher
    ),
    VOUCHER_ELIGIBILITY_VALIDATION_ERROR(
        "VOUCHER_ELIGIBILITY_VALIDATION_ERROR",
        StringResources.voucher_error_cannot_process,
        StringResources.voucher_error_reapply_voucher
    ),
    PVM_AVM_UNKNOWN_ERROR(
        "PVM_AVM_UNKNOWN_ERROR",
        StringResources.voucher_error_something_went_wrong,
        StringResources.voucher_error_reapply_voucher
    ),
    VOUCHER_ELIGIBILITY_OWNER_NOT_TRAVELLING(
        "VOUCHER_ELIGIBILITY_OWNER_NOT_TRAVELLING",
        StringResources.voucher_error_no_longer_valid,
        StringResources.voucher_transferable_message
    ),
    /**
     * -1 is the marker VoucherErrorUIHandler checks before it sets the dialog message.
     */
    FLIGHT_DATE_PAST_VOUCHER_EXPIRY(
        "FLIGHT_DATE_PAST_VOUCHER_EXPIRY",
        StringResources.voucher_expiry_message,
        -1
    ),
    UNKNOWN(
        "UNKNOWN",
        StringResources.voucher_error_something_went_wrong,
        -1
    );

    companion object {
        /**
         * For example, "PASSENGER_COUNT_MISMATCH" returns that constant.
         * "passenger_count_mismatch" returns UNKNOWN because the case differs, and so does any
         * code not listed.
         */
        fun fromCode(code: String): VoucherErrorCode =
            entries.firstOrNull { it.code == code } ?: UNKNOWN
    }
}
