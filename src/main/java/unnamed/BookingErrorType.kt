/*
 * Maps server booking error codes to the title and body string resources shown for them, with a
 * generic fallback. VALIDATION_OF_VOUCHER_WITH_FAREQOUTEHOLDER_FAILED and
 * MISSING_DISPLAY_TOTAL_PRICE_IN_REQUEST share the same texts.
 */
package unnamed

/**
 * errorTitle is nullable, and GENERIC_ERROR is the only entry with no title.
 */
enum class BookingErrorType(val errorCode: String, val errorTitle: Int?, val errorBody: Int) {
    VOUCHER_AND_AVIOS_CANNOT_BE_USED_TOGETHER_IN_BOOKING(
        "BAFLT_BAFAD_9402",
        StringResources.voucher_error_avios_with_voucher,
        StringResources.voucher_error_remove_avios,
    ),
    VALIDATION_OF_VOUCHER_WITH_FAREQOUTEHOLDER_FAILED(
        "BAFLT_BAFAD_9403",
        StringResources.voucher_error_warning_something_went_wrong,
        StringResources.voucher_error_reapply_voucher,
    ),
    INVALID_PASSENGERS_AGE_MIX_ERROR(
        "BAFLT_BAFAD_9134",
        StringResources.fs_invalid_passengers_age_mix_title,
        StringResources.fs_invalid_passengers_age_mix_message,
    ),
    MISSING_DISPLAY_TOTAL_PRICE_IN_REQUEST(
        "BAFLT_BAFAD_9140",
        StringResources.voucher_error_warning_something_went_wrong,
        StringResources.voucher_error_reapply_voucher,
    ),
    GENERIC_ERROR(
        "GENERIC_ERROR",
        null,
        StringResources.err_generic_server_error,
    ),
    ;

    companion object {
        /**
         * Matches the code exactly, and any code not listed gives GENERIC_ERROR, so callers never
         * get null.
         */
        fun fromErrorCode(errorCode: String): BookingErrorType {
            return BookingErrorType.entries.firstOrNull { it.errorCode == errorCode }
                ?: GENERIC_ERROR
        }
    }
}
