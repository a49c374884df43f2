/*
 * Maps ORA error code strings to string resources for a title and a message; fromCode turns a
 * received code into its constant or null.
 */
package unnamed

import androidx.annotation.StringRes

enum class OraErrorCode(val code: String, @StringRes val errorTitleRes: Int, @StringRes val errorMessageRes: Int) {
    /**
     * Codes follow declaration order from BAFLT_ORA_9001 upward, so a constant added here shifts
     * the ordinal of every later one but not its code.
     */
    PNR_LOCKED(
        code = "BAFLT_ORA_9001",
        errorTitleRes = R.string.ora_error_pnr_locked_title,
        errorMessageRes = R.string.ora_error_pnr_locked_message,
    ),
    AMADEUS_PNR_RETRIEVE_SERVICE_IDENTIFIER_ERROR(
        code = "BAFLT_ORA_9002",
        errorTitleRes = R.string.ora_error_amadeus_pnr_retrieve_service_identifier_error_title,
        errorMessageRes = R.string.ora_error_amadeus_pnr_retrieve_service_identifier_error_message,
    ),
    AMADEUS_DISPLAY_TST_ERROR(
        code = "BAFLT_ORA_9003",
        errorTitleRes = R.string.ora_error_amadeus_display_tst_error_title,
        errorMessageRes = R.string.ora_error_amadeus_display_tst_error_message,
    ),
    /**
     * AUTHENTICATION_FAILED and AUTHENTICATION_FAILED_SSE_DSM have separate codes and separate
     * resources, so each can show its own title and message.
     */
    AUTHENTICATION_FAILED(
        code = "BAFLT_ORA_9004",
        errorTitleRes = R.string.ora_error_authentication_failed_title,
        errorMessageRes = R.string.ora_error_authentication_failed_message,
    ),
    AUTHENTICATION_REQUIRED(
        code = "BAFLT_ORA_9005",
        errorTitleRes = R.string.ora_error_authentication_required_title,
        errorMessageRes = R.string.ora_error_authentication_required_message,
    ),
    AUTOMATIC_TICKET_PARSE_ERROR(
        code = "BAFLT_ORA_9006",
        errorTitleRes = R.string.ora_error_automatic_ticket_parse_error_title,
        errorMessageRes = R.string.ora_error_automatic_ticket_parse_error_message,
    ),
    GROUP_TOO_LARGE(
        code = "BAFLT_ORA_9007",
        errorTitleRes = R.string.ora_error_group_too_large_title,
        errorMessageRes = R.string.ora_error_group_too_large_message,
    ),
    UNKNOWN_GROUP(
        code = "BAFLT_ORA_9008",
        errorTitleRes = R.string.ora_error_unknown_group_title,
        errorMessageRes = R.string.ora_error_unknown_group_message,
    ),
    DUPLICATE_FULL_NAME(
        code = "BAFLT_ORA_9009",
        errorTitleRes = R.string.ora_error_duplicate_full_name_title,
        errorMessageRes = R.string.ora_error_duplicate_full_name_message,
    ),
    ORDER_NOT_FOUND(
        code = "BAFLT_ORA_9010",
        errorTitleRes = R.string.ora_error_order_not_found_title,
        errorMessageRes = R.string.ora_error_order_not_found_message,
    ),
    NO_RELATED_PASSENGER(
        code = "BAFLT_ORA_9011",
        errorTitleRes = R.string.ora_error_no_related_passenger_title,
        errorMessageRes = R.string.ora_error_no_related_passenger_message,
    ),
    ALL_FLIGHTS_FLOWN(
        code = "BAFLT_ORA_9012",
        errorTitleRes = R.string.ora_error_all_flights_flown_title,
        errorMessageRes = R.string.ora_error_all_flights_flown_message,
    ),
    /**
     * The code jumps from 9012 to 9017, so no code can be worked out from a constant's position.
     */
    AUTHENTICATION_FAILED_SSE_DSM(
        code = "BAFLT_ORA_9017",
        errorTitleRes = R.string.ora_error_authentication_failed_sse_dsm_title,
        errorMessageRes = R.string.ora_error_authentication_failed_sse_dsm_message,
    );

    companion object {

        /**
         * Scans all thirteen constants in declaration order with an exact, case-sensitive compare:
         * BAFLT_ORA_9007 gives GROUP_TOO_LARGE, while a lowercase form, a code with spaces or an
         * unlisted number such as BAFLT_ORA_9013 gives null.
         */
        fun fromCode(code: String): OraErrorCode? {
            return entries.find { it.code == code }
        }
    }
}
