/*
 * Persists one should-ignore-cache Boolean in a preferences DataStore obtained from the context.
 */
package unnamed

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.first

internal class RetrieveOrderPreferencesImpl(
    private val context: Context
): RetrieveOrderPreferences {

    private val dataStore = context.dataStore
    private val shouldIgnoreCacheKey = booleanPreferencesKey("should-ignore-cache")

    override suspend fun shouldIgnoreCache(): Boolean {
        // first() reads one snapshot of the stored preferences; an unset key reads as false.
        return dataStore.data.first()[shouldIgnoreCacheKey] ?: false
    }

    override suspend fun setShouldIgnoreCache(shouldIgnore: Boolean) {
        // edit writes the value as one transaction and suspends until it is stored.
        dataStore.edit { it[shouldIgnoreCacheKey] = shouldIgnore }
    }

}
