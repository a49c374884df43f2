package unnamed

import com.ba.mobile.BritishAirwaysApplication

/**
 * Simple preference utility that can hold booleans, integers, longs, strings and objects
 */
@ExperimentalMarker
object AppPreferences {

    /**
     * The key is non-nullable here, so no runtime null check applies, unlike the accessors below.
     */
    @JvmStatic
    fun hasKey(key: String) = BritishAirwaysApplication.getInstance().dataStoreManagerBlocking.hasKey(key)

    /**
     * @param key the name of the preference entry
     * @param defaultVal default value if the preference doesn't exist
     * @return the boolean value of the preference
     */
    @JvmStatic
    fun getBoolean(key: String?, defaultVal: Boolean): Boolean {
        // Keys are nullable for callers, but a null key throws NullPointerException here; every
        // getter and putter below does the same.
        return BritishAirwaysApplication.getInstance().dataStoreManagerBlocking.getBoolean(key!!, defaultVal)
    }

    /**
     * @param key the name of the preference entry
     * @param defaultVal default value if the preference doesn't exist
     * @return the integer value of the preference
     */
    @JvmStatic
    fun getInt(key: String?, defaultVal: Int): Int {
        return BritishAirwaysApplication.getInstance().dataStoreManagerBlocking.getInt(key!!, defaultVal)
    }

    /**
     * @param key the name of the preference entry
     * @param defaultVal default value if the preference doesn't exist
     * @return the long value of the preference
     */
    @JvmStatic
    fun getLong(key: String?, defaultVal: Long): Long {
        return BritishAirwaysApplication.getInstance().dataStoreManagerBlocking.getLong(key!!, defaultVal)
    }

    /**
     * @param key the name of the preference entry
     * @param defaultVal default value if the preference doesn't exist
     * @return the string value of the preference, or null if [defaultVal] is null
     */
    @JvmStatic
    fun getString(key: String?, defaultVal: String?): String? {
        // A null defaultVal skips the lookup, so null is returned even when a string is stored
        // under key.
        return defaultVal?.let { BritishAirwaysApplication.getInstance().dataStoreManagerBlocking.getString(key!!, it) }
    }

    /**
     *
     * @param key the name of the preference entry
     * @param value boolean to store
     */
    @JvmStatic
    fun putBoolean(key: String?, value: Boolean) {
         // The application instance is fetched on every call; nothing is cached in this object.
         BritishAirwaysApplication.getInstance().dataStoreManagerBlocking.putBoolean(key!!, value)
    }

    /**
     *
     * @param key the name of the preference entry
     * @param value int to store
     */
    @JvmStatic
    fun putInt(key: String?, value: Int) {
        BritishAirwaysApplication.getInstance().dataStoreManagerBlocking.putInt(key!!, value)
    }

    /**
     *
     * @param key the name of the preference entry
     * @param value long to store
     */
    @JvmStatic
    fun putLong(key: String?, value: Long) {
        BritishAirwaysApplication.getInstance().dataStoreManagerBlocking.putLong(key!!, value)
    }

    /**
     *
     * @param key the name of the preference entry
     * @param value object to store
     */
    @JvmStatic
    fun putObject(key: String?, value: Any?) {
        // Value may be null and is handed to the store as is, with no type check here.
        BritishAirwaysApplication.getInstance().dataStoreManagerBlocking.putObject(key!!, value)
    }

    /**
     *
     * @param key the name of the preference entry
     * @param value string to store
     */
    @JvmStatic
    fun putString(key: String?, value: String?) {
        // A null value is passed on unchanged; only the key must be non-null.
        BritishAirwaysApplication.getInstance().dataStoreManagerBlocking.putString(key!!, value)
    }
}
