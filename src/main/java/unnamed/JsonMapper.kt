package unnamed

import com.google.gson.Gson

/**
 * Turns objects into the JSON strings that the preferences store and back.
 */
object JsonMapper {

    private val gson = Gson()

    @JvmStatic
    fun serializeObject(value: Any?): String = gson.toJson(value)

    /**
     * A null or empty string gives null.
     */
    @JvmStatic
    fun <T> deserializeObject(json: String?, type: Class<T>): T? =
        if (json.isNullOrEmpty()) null else gson.fromJson(json, type)
}
