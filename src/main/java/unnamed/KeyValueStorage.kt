/*
 * Stores string, long and boolean values by name; the long and boolean setters accept null, and
 * every getter returns a nullable value.
 */
package unnamed

interface KeyValueStorage {
    fun setString(name: String, value: String)
    fun setLong(name: String, value: Long?)
    fun setBoolean(name: String, value: Boolean?)
    fun getLong(name: String): Long?
    fun getBoolean(name: String): Boolean?
    fun getString(name: String): String?
    fun remove(name: String)
}
