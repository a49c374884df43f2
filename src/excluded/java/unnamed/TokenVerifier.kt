/*
 * Checks a parsed token against expected options, throwing a specific exception at the first
 * failed check and returning normally only when all pass. The checks run in a fixed order:
 * optional signature, issuer, subject, audience, the issued-at window and the token.f() claim,
 * then nonce, organization, authorized party and max age when those options are set. One Calendar
 * is reused for every time calculation.
 */
package unnamed

import android.text.TextUtils
import com.auth0.android.request.internal.Jwt
import java.util.Calendar

class TokenVerifier {

    @Throws(DataLoadException::class)
    fun verify(token: Jwt, verifyOptions: VerifyOptions, verifySignature: Boolean) {
        // Signature checking needs a verifier in the options; requesting it without one fails
        // before any claim is read.
        if (verifySignature) {
            (verifyOptions.jwtVerifier ?: throw SignatureVerifierNullException())
                .verify(token)
        }
        if (TextUtils.isEmpty(token.g()))
            throw MissingIssuerException()
        if (token.g() != verifyOptions.issuer) throw IssuerMismatchException(verifyOptions.issuer, token.g())
        if (TextUtils.isEmpty(token.m()))
            throw InvalidSubjectException()
        val audiences = token.b()
        if (audiences.isEmpty())
            throw MissingAudienceException()
        if (!audiences.contains(verifyOptions.audience))
            throw AudienceMismatchException(verifyOptions.audience, token.b())
        val calendar = Calendar.getInstance()
        val now = verifyOptions.now ?: calendar.time
        // Leeway defaults to 60 seconds and is added to both the issued-at limit and the max-age
        // limit; for example, issued at 10:00:00 with leeway 60 gives a limit of 10:01:00, so a
        // now of 10:01:01 fails.
        val leeway: Int = verifyOptions.leeway ?: 60
        val issuedAt = token.e() ?: throw MissingIssuedAtException()
        calendar.time = issuedAt
        calendar.add(Calendar.SECOND, leeway)
        val expiresAt = calendar.time
        if (now.after(expiresAt)) {
            throw TokenAgeExceededException(now.time / 1000, expiresAt.time / 1000)
        }
        if (token.f() == null) {
            throw InvalidIssuedAtClaimException()
        }
        val nonce = verifyOptions.nonce
        if (nonce != null) {
            val tokenNonce = token.i()
            if (TextUtils.isEmpty(tokenNonce)) {
                throw MissingNonceException()
            }
            if (nonce != tokenNonce) {
                throw NonceMismatchException(nonce, tokenNonce)
            }
        }
        val organization = verifyOptions.organization
        if (organization != null) {
            // An organization starting with "org_" is compared exactly with token.j(); any other
            // value is lowercased and then compared with token.k(), so the token's value must
            // already be lower case to match.
            if (organization.startsWith("org_")) {
                val orgId = token.j()
                if (TextUtils.isEmpty(orgId)) {
                    throw MissingOrgIdException()
                }
                if (organization != orgId) {
                    throw OrgIdMismatchException(organization, orgId)
                }
            } else {
                val orgName = token.k()
                if (TextUtils.isEmpty(orgName)) {
                    throw OrgNameClaimException()
                }
                val expectedOrgName = organization.lowercase()
                if (expectedOrgName != orgName) {
                    throw OrgNameMismatchException(organization, orgName)
                }
            }
        }
        // With more than one audience, token.d() must equal the expected audience; a single
        // audience skips this check.
        if (audiences.size > 1) {
            val azp = token.d()
            if (TextUtils.isEmpty(azp)) {
                throw MissingAuthorizedPartyException()
            }
            if (verifyOptions.audience != azp) {
                throw AuthorizedPartyMismatchException(verifyOptions.audience, azp)
            }
        }
        val maxAge = verifyOptions.maxAge
        if (maxAge != null) {
            val authTime = token.c() ?: throw AuthTimeClaimException()
            calendar.time = authTime
            // The limit is the token.c() time plus maxAge plus leeway, and the exception reports
            // now and the limit in epoch seconds.
            calendar.add(Calendar.SECOND, maxAge)
            calendar.add(Calendar.SECOND, leeway)
            val authTimeExpiresAt = calendar.time
            if (now.after(authTimeExpiresAt)) {
                throw AuthTimeExpiredException(now.time / 1000,
                    authTimeExpiresAt.time / 1000)
            }
        }
    }

    companion object
}
