/*
 * Declares suspending reads and writes of int, string and boolean values by key, for callers in
 * coroutines.
 */
package unnamed

interface KeyValueStore {
    suspend fun getInt(key: String, defaultVal: Int): Int
    suspend fun putInt(key: String, value: Int)
    suspend fun getString(key: String): String?
    suspend fun putString(key: String, value: String?)
    suspend fun getBoolean(key: String, defaultVal: Boolean): Boolean
    suspend fun getString(key: String, defaultVal: String): String?
    suspend fun putBoolean(key: String, value: Boolean)

    /**
     * Falls back only when the one-argument getString returns null, so any stored non-null value
     * is returned unchanged.
     */
    suspend fun getStringOrDefault(key: String, defaultVal: String): String = getString(key) ?: defaultVal
}
