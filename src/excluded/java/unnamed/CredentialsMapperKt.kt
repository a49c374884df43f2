/*
 * Maps Credentials to APICredentials, passing an empty string when g() returns null.
 */
package unnamed

import com.auth0.android.result.APICredentials
import com.auth0.android.result.Credentials

fun Credentials.toApiCredentials(): APICredentials {
    val scopeString = this.g() ?: ""
    return APICredentials(this.c(), this.h(), this.d(), scopeString)
}
