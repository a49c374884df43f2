/*
 * Room converters that store a URI as its path only and rebuild a URI by parsing that string.
 */
package unnamed

import androidx.room.TypeConverter
import java.net.URI
import java.net.URISyntaxException

class UriTypeConverters {
    @TypeConverter
    fun uriToString(uri: URI): String = uri.path

    @TypeConverter
    @Throws(URISyntaxException::class)
    fun stringToUri(path: String): URI = URI(path)
}
