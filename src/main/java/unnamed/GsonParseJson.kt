package unnamed

import com.google.gson.Gson
import com.google.gson.JsonParseException

/**
 * Reads [json] into [classOfT]: null when there is no text, and null when the text is not JSON of
 * that shape, so callers treat unreadable saved data like missing data.
 */
fun <T> Gson.parseJson(json: String?, classOfT: Class<T>): T? =
    try {
        fromJson(json, classOfT)
    } catch (e: JsonParseException) {
        null
    }
