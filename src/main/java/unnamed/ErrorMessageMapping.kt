package unnamed

import androidx.annotation.StringRes

/**
 * Maps an add-booking service error code to the title and message shown for it. Codes without an
 * entry give null, and the caller shows its generic message.
 */
enum class ErrorMessageMapping(
    val errorCode: String,
    @StringRes val errorTitle: Int,
    @StringRes val errorBody: Int,
) {
    BOOKING_ALREADY_ADDED("MBS50065", BookingStrings.mbk_ab_65_title, StringResourceIds.mbk_addff_err_already_added_message);

    companion object {
        fun fromErrorCode(errorCode: String): ErrorMessageMapping? = entries.firstOrNull { it.errorCode == errorCode }
    }
}
