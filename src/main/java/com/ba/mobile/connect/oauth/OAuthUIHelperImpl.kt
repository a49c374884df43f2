/*
 * Turns an OAuth failure into a dialog when its reason is REASON_OAUTH_ERROR, and only logs it
 * otherwise.
 */
package com.ba.mobile.connect.oauth

import android.content.Context
import unnamed.AppLogger
import unnamed.DialogUtils
import unnamed.ErrorLogger
import unnamed.ReasonedException

public class OAuthUIHelperImpl : OAuthUIHelper {

    public override fun handleOAuthException(
        activityContext: Context,
        oAuthException: ReasonedException?
    ) {
        // A null exception or an empty reason is logged and dropped, with no dialog shown.
        if (null == oAuthException || oAuthException.reason.isEmpty()) {
            AppLogger.logger.log("Passed null OAuthException or OAuthException without a set reason. Ignoring..")
        } else {
            if ("REASON_OAUTH_ERROR" == oAuthException.reason) {
                // Without a message there is nothing specific to show, so the generic
                // session-expired dialog is used with the exception's title.
                if (null == oAuthException.message || oAuthException.message!!.isEmpty()) {
                    DialogUtils.showSessionExpiredDialog(
                        oAuthException.title,
                        activityContext
                    )
                } else {
                    DialogUtils.showDialog(
                        activityContext,
                        oAuthException.title,
                        oAuthException.message
                    )
                }
            } else {
                // Any other reason is logged and the exception is reported, but the user sees
                // nothing.
                AppLogger.logger.log("OAuth Exception received with unknown reason %s", oAuthException.reason)
                ErrorLogger.logException(oAuthException)
            }
        }

    }
}
