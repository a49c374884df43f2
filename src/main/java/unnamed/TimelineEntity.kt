package unnamed

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A cached timeline card (timelineCardTable), one row per card name, as the timeline database's
 * schema lays it out.
 */
@Entity(tableName = "timelineCardTable")
data class TimelineEntity(
    @PrimaryKey
    val timelineCardName: String,
    val isCardValid: Boolean,
    val timelineCardPriority: Int,
    val timeToExpiry: String?,
    val lastUpdatedTimeStamp: Long,
    val bookingReference: String?,
    val referenceID: String?,
    val companyID: String?,
    val flightSegment: String?
)
