/*
 * Contract for the settings cache, the language, refreshing and the login state, with getSettings
 * returned as an Rx Completable.
 */
package unnamed

import io.reactivex.Completable

interface SettingsRepository {
    suspend fun clearCache()
    suspend fun setLanguage(languageCode: String)
    suspend fun refresh()
    fun isAvailable(): Boolean
    fun isLoggedIn(): Boolean
    fun getSettings(): Completable
}
