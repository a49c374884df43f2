package unnamed

import com.google.gson.Gson

/** Reads JSON text into the given class with the given Gson. */
object JsonParser {
    @JvmStatic
    fun <T> fromJson(gson: Gson, json: String, type: Class<T>): T = gson.fromJson(json, type)
}
