package unnamed

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** A stored boarding pass: its data as JSON, keyed by booking, flight and passenger, stamped in epoch seconds. */
@Entity(tableName = "boarding_pass")
data class BoardingPassEntity(
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = "key")
    val key: String,
    @ColumnInfo(name = "boarding_pass_data")
    val boardingPassData: String,
    @ColumnInfo(name = "timestamp")
    val timestamp: Long,
    @ColumnInfo(name = "bookingReference")
    val bookingReference: String,
    @ColumnInfo(name = "flightId")
    val flightId: String
)
