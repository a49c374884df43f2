/*
 * Supplies OAuth access tokens from a process-wide singleton whose collaborators are resolved
 * lazily, on first use, from the application context through ComponentFactory3. Every token read,
 * validity check and fetch synchronizes on the instance, so reads wait while a fetch runs. A fetch
 * either re-authenticates a known customer holding a public grant through the credentials manager,
 * logging out on failure, or asks the requester for a public-grant token.
 */
package com.ba.mobile.connect.oauth

import com.ba.mobile.BritishAirwaysApplication
import com.ba.mobile.common.oauth.model.OAuthResponse
import kotlinx.coroutines.runBlocking
import unnamed.AccountManager
import unnamed.CheckInHelper
import unnamed.ComponentFactory3
import unnamed.CredentialsManager
import unnamed.OAuthRequester
import unnamed.OAuthTokenProvider
import unnamed.TypedWrapper

public class OAuthServiceImpl : OAuthTokenProvider {

    public override val token: String
        get() = synchronized(this) { holder.oAuthHelper.accessToken }

    // The message factories read the same token as accessToken.
    val accessToken: String
        get() = token

    public override fun isTokenValid(): Boolean {
        synchronized(this) {
            return holder.oAuthHelper.isAccessTokenValid
        }
    }

    public override fun fetchToken(oAuthListener: TypedWrapper<OAuthResponse>) {
        synchronized(this) {
            // A public grant held by a known customer is re-issued through the auth0 manager
            if (holder.oAuthHelper.grantType == OAuthHelper.oAuthRequestEnum.PUBLIC_GRANT.grantValue() &&
                AccountManager.getInstance().hasCustomerSummary()) {
                // runBlocking blocks the calling thread, still holding the lock, until
                // authenticate returns.
                runBlocking {
                    if (!holder.auth0Manager.authenticate(oAuthListener)) {
                        // A false result from authenticate logs the user out rather than falling
                        // back to the public-grant request.
                        CheckInHelper.logout()
                    }
                }
            } else {
                helper.requestOAuthToken(
                    holder.oAuthHelper.publicGrantHeaders,
                    holder.oAuthHelper.stringParameters,
                    oAuthListener
                )
            }
        }
    }

    val helper: OAuthRequester
            get() = holder.helperProvider

    companion object {

        private val singleton = OAuthServiceImpl()

        @JvmStatic
        fun getInstance() = singleton

        @Suppress("SpellCheckingInspection")
        private val holderDelegate = lazy { createHolder() }

        private fun createHolder() = ComponentFactory3.fromContext(BritishAirwaysApplication.getInstance().applicationContext, Holder::class.java)

        @Suppress("SpellCheckingInspection")
        private val holder get() = holderDelegate.value

    }

    @Suppress("PropertyName")
    interface Holder {

        val oAuthHelper: OAuthHelper

        val auth0Manager: CredentialsManager

        val helperProvider: OAuthRequester

    }
}
