package unnamed

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * Database entity holding the retrieved bookings JSON for one booking type.
 *
 * @property bookingType The booking type, used as the primary key.
 * @property retrieveBookingsJsonData The JSON data representing the bookings.
 * @property timestamp The timestamp stored with the booking data.
 */
@Entity(
      tableName = "retrieve_bookings",
      primaryKeys = ["bookingType"],
)
/**
 * The primary key is bookingType, so the table holds at most one row per BookingTimeframe. The
 * column names are fixed in the annotations, so renaming a property leaves the schema alone, but
 * changing an annotation name changes the table.
 */
public class RetrieveBookingsEntity(
      @ColumnInfo(name = "bookingType") public val bookingType: BookingTimeframe,
      @ColumnInfo(name = "retrieve_bookings_data") public val retrieveBookingsJsonData: String,
      @ColumnInfo(name = "timestamp") public val timestamp: Long
) {
   /**
    * Equality covers the whole JSON payload and timestamp, not just the key.
    */
   public override fun equals(other: Any?): Boolean {
         if (this === other) return true

         if (other !is RetrieveBookingsEntity) return false

         if (bookingType != other.bookingType) return false
         if (retrieveBookingsJsonData != other.retrieveBookingsJsonData) return false
         if (timestamp != other.timestamp) return false

         return true
   }
   public override fun hashCode(): Int {
         var i = bookingType.hashCode()
         i = 31 * i + retrieveBookingsJsonData.hashCode()
         i = 31 * i + timestamp.hashCode()
         return i
   }
   /**
    * The output includes the full JSON payload, which may be long.
    */
   public override fun toString(): String {
         return "RetrieveBookingsEntity(bookingType=$bookingType, retrieveBookingsJsonData=$retrieveBookingsJsonData, timestamp=$timestamp)"
   }
}
