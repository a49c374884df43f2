/*
 * Wraps a Preferences DataStore behind DataStoreManager so that callers can read and write typed
 * values synchronously. Each getter reads the current snapshot from the data flow, and each setter
 * runs one edit transaction. Both run inside runBlocking, so the calling thread waits until
 * DataStore finishes. getAllKeys is the one suspending call and does not block.
 */
package unnamed

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intKey
import androidx.datastore.preferences.core.longKey
import androidx.datastore.preferences.core.stringKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking

internal class BlockingDataStorePreferences(
    private val dataStore: DataStore<Preferences>
) : DataStoreManager {

    override fun getDataStore(): DataStore<Preferences> {
        return dataStore
    }
    /**
     * Checks presence only, so a stored false still counts as contained.
     */
    override fun containsBooleanKey(inputString: String): Boolean = runBlocking {
        dataStore.data
            .first()[booleanKey(inputString)] != null
    }

    override fun getBooleanItem(key: String, defaultVal: Boolean): Boolean = runBlocking {
        dataStore.data.first()[booleanKey(key)] ?: defaultVal
    }

    override fun getIntItem(key: String, defaultVal: Int): Int = runBlocking {
        // firstOrNull yields null if the data flow completes without emitting, so the default also
        // covers that case; the other getters use first instead.
        dataStore.data.firstOrNull()?.get(intKey(key)) ?: defaultVal
    }

    override fun getLongItem(key: String, defaultVal: Long): Long = runBlocking {
        dataStore.data.first()[longKey(key)] ?: defaultVal
    }

    override fun getStringItem(key: String, defaultVal: String): String = runBlocking {
        dataStore.data.first()[stringKey(key)] ?: defaultVal
    }

    override fun getStringItem(key: String): String? = runBlocking {
        dataStore.data.first()[stringKey(key)]
    }

    /**
     * Suspends instead of blocking, and the result is null only if the flow emits nothing.
     */
    override suspend fun getAllKeys(): Set<Preferences.Key<*>>? {
        return dataStore.data.map { it.asMap().keys }.firstOrNull()
    }

    override fun setBooleanItem(key: String, value: Boolean) {
        runBlocking {
            dataStore.edit { it[booleanKey(key)] = value }
        }
    }

    override fun setIntItem(key: String, value: Int) {
        runBlocking {
            dataStore.edit { it[intKey(key)] = value }
        }
    }

    override fun setLongItem(key: String, value: Long) {
        runBlocking {
            dataStore.edit { it[longKey(key)] = value}
        }
    }

    /**
     * The value is passed to JsonMapper before the null check but is stored only when it is
     * non-null, so a null value leaves any existing entry in place.
     */
    override fun setStringItem(inputString: String, value: Any?) {
        JsonMapper.serializeObject(value = value).apply {
            if (value != null)
                runBlocking {
                    dataStore.edit { it[stringKey(inputString)] = this@apply }
                }
        }
    }

    /**
     * A null value is ignored, so this overload cannot clear a key.
     */
    override fun setStringItem(key: String, value: String?) {
        if (value != null)
            runBlocking {
                dataStore.edit { it[stringKey(key)] = value }
            }
    }

    /**
     * Writes the same way as setStringItem(key, value) and blocks until the edit is committed.
     */
    override fun setStringItemImmediate(key: String, value: String?) {
        if (value != null)
            runBlocking {
                dataStore.edit { it[stringKey(key)] = value }
            }
    }
}
