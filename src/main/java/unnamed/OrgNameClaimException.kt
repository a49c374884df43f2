package unnamed

import com.auth0.android.provider.TokenValidationException

class OrgNameClaimException :
    TokenValidationException("Organization Name (org_name) claim must be a string present in the ID token") {
    /**
     * Prints the parent class name, so logs show this as a TokenValidationException.
     */
    override fun toString() = "${this::class.java.superclass.name}: $message"

    companion object
}
