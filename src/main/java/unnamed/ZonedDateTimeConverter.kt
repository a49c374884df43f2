/*
 * Room type converters that store ZonedDateTime as its ISO string and parse it back, mapping null
 * to null in both directions.
 */
package unnamed

import androidx.room.TypeConverter
import java.time.ZonedDateTime

class ZonedDateTimeConverter {
    @TypeConverter
    fun parseDateTime(dateString: String?): ZonedDateTime? =
        dateString?.let { ZonedDateTime.parse(it) }

    @TypeConverter
    fun formatDateTime(date: ZonedDateTime?): String? = date?.toString()
}
