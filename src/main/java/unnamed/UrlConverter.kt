/*
 * Room converters between URL and String; null maps to null in both directions.
 */
package unnamed

import androidx.room.TypeConverter

import java.net.URL

class UrlConverter {
    @TypeConverter
    fun urlToString(url: URL?): String? = url?.toString()

    @TypeConverter
    fun stringToUrl(url: String?): URL? = url?.let { URL(it) }
}
