package unnamed

import android.content.Context

/**
 * The texts the mobile web view model needs: its error message and the parts of the URLs that
 * mark a return from check-in and from a booking change.
 */
class MobileWebTranslationTextProvider(private val context: Context) {

    fun invalidExtrasMessage(): String = context.getString(StringResourceIds.log_error_activity_no_extras)

    fun checkInReturnUrlPart(): String =
        context.getString(R.string.url_eID) + context.getString(R.string.url_eid_check_in_return)

    fun bookingsUrlPart(): String =
        context.getString(R.string.url_eID) + context.getString(R.string.url_eid_upgrade_return)
}
