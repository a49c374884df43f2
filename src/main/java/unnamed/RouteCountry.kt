/*
 * Maps the Room columns countryCode and countryName to a country's code and name.
 */
package unnamed

import androidx.room.ColumnInfo

data class RouteCountry(
    @ColumnInfo(name = "countryCode") val code: String,
    @ColumnInfo(name = "countryName") val name: String,
)
