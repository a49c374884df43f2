/*
 * Builds return URLs by joining a shared base string resource with a flow-specific suffix
 * resource, and exposes an error message. All values are read from the Context on each call.
 */
package unnamed

import android.content.Context

class UrlStringProvider(val context: Context) :
    UrlProvider {

    override fun getCheckInReturnUrl(): String {
        return context.getString(StringResourceIds.url_eID) + context.getString(StringResourceIds.url_eid_check_in_return)
    }

    override fun getUpgradeReturnUrl(): String {
        return context.getString(StringResourceIds.url_eID) + context.getString(StringResourceIds.url_eid_upgrade_return)
    }

    override fun getNoExtrasErrorMessage(): String {
        return context.getString(StringResourceIds.log_error_activity_no_extras)
    }

}
