package unnamed

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One row per pnr: the last bag statuses as JSON, stamped in epoch seconds when stored.
 */
@Entity(tableName = "baggage_status")
data class BaggageStatusEntity(
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = "pnr") val pnr: String,
    @ColumnInfo(name = "baggage_status_data") @get:JvmName("getBaggageStatusData") val json: String,
    @ColumnInfo(name = "timestamp") val timestamp: Long
)
