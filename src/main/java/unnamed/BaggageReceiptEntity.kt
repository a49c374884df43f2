/*
 * Room table row that keeps one baggage receipt per pnr value as JSON text with a Long timestamp.
 * The pnr primary key comes from the caller and is not generated.
 */
package unnamed

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "baggage_receipt")
data class BaggageReceiptEntity(
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = "pnr") val pnr: String,
    @ColumnInfo(name = "baggage_data") val baggageJsonData: String,
    @ColumnInfo(name = "timestamp") val timestamp: Long
)
