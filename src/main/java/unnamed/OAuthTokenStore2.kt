/*
 * Keeps OAuth tokens in encrypted form. The access token and its expiry live only in memory, while
 * the refresh token and its expiry go through the blocking data store under fixed keys.
 * saveResponse and clear write all four values through private setters. Each setter takes only its
 * own value's lock, so no lock covers the four writes together. Readers decrypt on every access.
 */
package unnamed

import com.ba.mobile.common.oauth.model.OAuthResponse
import java.time.Instant

class OAuthTokenStore2(
    private val dataStoreManagerBlocking: DataStoreManagerBlocking,
    private val stringEncryptor: StringEncryptor<String>,
    private val currentTime: () -> Instant
) : OAuthTokenStore {
    // Each stored value is guarded by its own lock
    private val accessTokenLock = Object()
    private val refreshTokenLock = Object()
    private val accessTokenExpiryLock = Object()
    private val refreshTokenExpiryLock = Object()
    private var encryptedAccessToken: String? = null
    /**
     * Starts at the epoch, the same value clear restores, so an unset expiry reads as long past.
     */
    private var accessTokenExpiry: Instant = RESET_EXPIRY_TIME

    override val accessToken get() = synchronized(accessTokenLock) { stringEncryptor.decrypt(encryptedAccessToken) }

    @Suppress("unused")
    override val expiresAt get() = synchronized(accessTokenExpiryLock) { accessTokenExpiry }

    override val refreshToken get() =
        synchronized(refreshTokenLock) { stringEncryptor.decrypt(dataStoreManagerBlocking.getString("REFRESH_TOKEN", "")) }

    override fun saveResponse(oAuthResponse: OAuthResponse) {
        oAuthResponse?.also {
            setAccessToken(it.accessToken)
            setRefreshToken(it.refreshToken)
            // Both expiries share one now. For example, timeouts of 3600 and 86400 seconds give
            // expiries one hour and one day after it.
            val now = currentTime()
            setAccessTokenExpiry(now.plusSeconds(it.accessTokenTimeOut))
            setRefreshTokenExpiry(now.plusSeconds(it.refreshTokenTimeOut))
        }
    }

    /**
     * Null tokens are passed through encrypt, and the result is stored in place of the previous
     * ciphertext.
     */
    override fun clear() {
        setAccessToken(null)
        setRefreshToken(null)
        setAccessTokenExpiry(RESET_EXPIRY_TIME)
        setRefreshTokenExpiry(RESET_EXPIRY_TIME)
    }

    override val refreshedAt get() = synchronized(refreshTokenExpiryLock) {
        // Returns the stored refresh-token expiry. When nothing is stored, it falls back to the
        // epoch millis, matching RESET_EXPIRY_TIME.
        Instant.ofEpochMilli(dataStoreManagerBlocking.getLong("REFRESH_TOKEN_EXPIRE", RESET_EXPIRY_TIME.toEpochMilli()))
    }

    private fun setAccessToken(data: String?) {
        synchronized(accessTokenLock) {
            // Only ciphertext is held in the field, and accessToken decrypts it again on each
            // read.
            encryptedAccessToken = stringEncryptor.encrypt(data)
        }
    }

    private fun setAccessTokenExpiry(data: Instant) {
        synchronized(accessTokenExpiryLock) {
            accessTokenExpiry = data
        }
    }

    private fun setRefreshToken(data: String?) {
        synchronized(refreshTokenLock) {
            dataStoreManagerBlocking.putString("REFRESH_TOKEN", stringEncryptor.encrypt(data))
        }
    }

    private fun setRefreshTokenExpiry(data: Instant) {
        synchronized(refreshTokenExpiryLock) {
            dataStoreManagerBlocking.putLong("REFRESH_TOKEN_EXPIRE", data.toEpochMilli())
        }
    }

    companion object {
        val RESET_EXPIRY_TIME: Instant = Instant.EPOCH
    }
}
