package unnamed

import androidx.annotation.VisibleForTesting

/**
 * TokenSession: shared base for token sessions, with expiry and scope checks.
 */
abstract class TokenSession(
    protected val authenticationClient: AuthClient,
    protected val storage: KeyValueStore2,
    protected val jwtDecoder: JwtDecoder
) {
    /**
     * Clock used to get the current time (milliseconds since epoch).
     */
    private var clock: Clock = SystemClock2()

    /**
     * Convenience accessor for current time in milliseconds since epoch.
     */
    val currentTimeMillis: Long
        @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
        get() = clock.currentTimeMillis()



    fun isExpired(expiresAt: Long): Boolean {
        // An expiry equal to the current time already counts as expired.
        return expiresAt <= currentTimeMillis
    }

    /**
     * Check if the stored scope differs from the required scope, ignoring order.
     *
     * @param requiredScope The scope to compare against; when null there is no mismatch.
     * @return true if the scopes differ, false otherwise.
     */
    protected fun hasScopeMismatch(storedScope:String?, requiredScope: String?): Boolean {
        if (requiredScope == null) return false

        // A null stored scope becomes [""], which never equals a non-empty required scope. Order
        // is ignored but duplicates count: "a b" matches "b a", while "a a" differs from "a".
        val currentScopes = (storedScope.orEmpty())
            .split(" ")
            .sorted()
            .toTypedArray()

        val requestedScopes = requiredScope
            .split(" ")
            .sorted()
            .toTypedArray()

        return !currentScopes.contentEquals(requestedScopes)
    }

    /**
     * Determines if the provided token expiry timestamp is within the provided TTL.
     *
     * @param expiresAt Expiry timestamp (ms since epoch); returns false if <= 0
     * @param minTtl Time-to-live window (seconds)
     */
    fun isExpiringWithin(expiresAt: Long, minTtl: Long): Boolean {
        if (expiresAt <= 0L) return false
        // expiresAt is in milliseconds and minTtl in seconds; minTtl 60 means expiry within the
        // next 60,000 ms.
        return expiresAt <= currentTimeMillis + minTtl*1000
    }
}
