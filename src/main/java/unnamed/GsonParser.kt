package unnamed

import com.google.gson.Gson

/**
 * Maps JSON text to a model class with the Gson instance the caller hands in.
 */
object GsonParser {

    @JvmStatic
    fun <T> fromJson(gson: Gson, json: String, classOfT: Class<T>): T? = gson.fromJson(json, classOfT)
}
