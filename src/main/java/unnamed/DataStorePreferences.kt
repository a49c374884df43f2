/*
 * Implements KeyValueStore over a Preferences DataStore. Each read suspends for one snapshot of
 * the data flow and falls back to the given default when the key is absent. Each write runs a
 * single edit transaction, so a put with an int, string or boolean replaces only that one entry.
 */
package unnamed

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first

class DataStorePreferences(
    private val dataStore: DataStore<Preferences>
) : KeyValueStore {
    override suspend fun getInt(key: String, defaultVal: Int): Int {
        val prefKey = intPreferencesKey(key)
        // first() takes the current value and stops collecting, so later changes are not seen by
        // this call.
        return dataStore.data.first()[prefKey] ?: defaultVal
    }

    override suspend fun putInt(key: String, value: Int) {
        val prefKey = intPreferencesKey(key)
        // edit suspends until the change has been written out, so a read after this call sees the
        // new value.
        dataStore.edit { it[prefKey] = value }
    }

    /**
     * Returns null when the key was never stored, unlike the overload with a default.
     */
    override suspend fun getString(key: String): String? {
        val prefKey = stringPreferencesKey(key)
        return dataStore.data.first()[prefKey]
    }

    override suspend fun putString(key: String, value: String?) {
        val prefKey = stringPreferencesKey(key)
        // As in BlockingDataStorePreferences, a null value leaves the stored entry unchanged.
        if (value != null) dataStore.edit { it[prefKey] = value }
    }

    override suspend fun getBoolean(key: String, defaultVal: Boolean): Boolean {
        val prefKey = booleanPreferencesKey(key)
        return dataStore.data.first()[prefKey] ?: defaultVal
    }

    override suspend fun getString(key: String, defaultVal: String): String {
        val prefKey = stringPreferencesKey(key)
        return dataStore.data.first()[prefKey] ?: defaultVal
    }

    override suspend fun putBoolean(key: String, value: Boolean) {
        val prefKey = booleanPreferencesKey(key)
        dataStore.edit { it[prefKey] = value }
    }
}
