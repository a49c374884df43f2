/*
 * Declares how OAuth failures are presented to the user from an activity context.
 */
package com.ba.mobile.connect.oauth

import android.content.Context
import unnamed.ReasonedException

public interface OAuthUIHelper {

    public fun handleOAuthException(activityContext: Context, oAuthException: ReasonedException?);

}
