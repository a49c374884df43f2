/*
 * Room projection that reads a city from the cityCode and cityName columns.
 */
package unnamed

import androidx.room.ColumnInfo

data class RouteCity(
    @ColumnInfo(name = "cityCode")
    val code: String,

    @ColumnInfo(name = "cityName")
    val name: String,
)
