/*
 * Declares the blocking key-value access to the app's preferences DataStore that implementations
 * must supply. It then adds default methods under the other names callers use, each forwarding to
 * one implemented member with its arguments unchanged. Several names map to one member; putInt,
 * setInt and saveInt, for example, all write through setIntItem, so changing an implementation
 * changes every alias.
 */
package unnamed

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

/**
 * Blocking access to the app's preferences DataStore. Implementations write the *Item members;
 * callers read and write through the short names, which hand on to them.
 */
interface DataStoreManagerBlocking {
    fun getDataStore(): DataStore<Preferences>

    fun containsBooleanKey(inputString: String): Boolean

    fun getBooleanItem(key: String, defaultVal: Boolean): Boolean

    fun getIntItem(key: String, defaultVal: Int): Int

    fun getLongItem(key: String, defaultVal: Long): Long

    fun getStringItem(key: String, defaultVal: String): String

    fun getStringItem(key: String): String?

    suspend fun getAllKeys(): Set<Preferences.Key<*>>?

    fun setBooleanItem(key: String, value: Boolean)

    fun setIntItem(key: String, value: Int)

    fun setLongItem(key: String, value: Long)

    /** Stores the value as JSON. */
    fun setStringItem(inputString: String, value: Any?)

    fun setStringItem(key: String, value: String?)

    fun setStringItemImmediate(key: String, value: String?)

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = getBooleanItem(key, defaultValue)

    fun getInt(key: String, defaultVal: Int): Int = getIntItem(key, defaultVal)

    fun getLong(key: String, defaultVal: Long): Long = getLongItem(key, defaultVal)

    fun getString(key: String, defaultValue: String): String = getStringItem(key, defaultValue)

    fun getString(key: String): String? = getStringItem(key)

    suspend fun getKeys(): Set<Preferences.Key<*>>? = getAllKeys()

    /**
     * Blocks the calling thread with runBlocking until getAllKeys returns, then matches the key by
     * name whatever its value type; a null key set gives false.
     */
    fun hasKey(key: String): Boolean = kotlinx.coroutines.runBlocking { getAllKeys()?.any { it.name == key } == true }

    fun putBoolean(key: String, value: Boolean) = setBooleanItem(key, value)

    fun setBoolean(key: String, value: Boolean) = setBooleanItem(key, value)

    fun putInt(key: String, value: Int) = setIntItem(key, value)

    fun setInt(key: String, value: Int) = setIntItem(key, value)

    fun saveInt(key: String, value: Int) = setIntItem(key, value)

    fun putLong(key: String, value: Long) = setLongItem(key, value)

    /**
     * The value is typed String?, so Kotlin picks the String? overload of setStringItem here,
     * whereas putObject's Any? reaches the JSON-storing one.
     */
    fun putString(key: String, value: String?) = setStringItem(key, value)

    fun setString(key: String, value: String?) = setStringItem(key, value)

    fun saveString(key: String, value: String?) = setStringItem(key, value)

    fun putObject(key: String, value: Any?) = setStringItem(key, value)
}

/** The DataStore behind the manager, as Kotlin callers read it. */
val DataStoreManagerBlocking.dataStore: DataStore<Preferences>
    get() = getDataStore()
