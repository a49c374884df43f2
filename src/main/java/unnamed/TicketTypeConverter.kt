package unnamed

import androidx.room.TypeConverter
import java.time.Instant

/**
 * Room converter for the recent searches table: its timestamp column holds an [Instant] as
 * epoch milliseconds.
 */
class TicketTypeConverter {
    @TypeConverter
    fun fromEpochMillis(value: Long): Instant = Instant.ofEpochMilli(value)

    @TypeConverter
    fun toEpochMillis(instant: Instant): Long = instant.toEpochMilli()
}
