/*
 * Room entity for routesTable, with one row per airport keyed by id and stamped with a last-update
 * time. City, state and country are embedded, so their fields become columns of this same table.
 */
package unnamed

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.ba.mobile.common.model.shared.Airport

@Entity(tableName = "routesTable")
data class RouteAirport(
    @PrimaryKey
    val id: String,
    @ColumnInfo(name = "lastUpdatedTimeStamp")
    val lastUpdatedTimeStamp: Long,
    val airportCode: String,
    val airportName: String,
    val latitude: Double,
    val longitude: Double,
    @Embedded
    val city: RouteCity,
    @Embedded
    val state: RouteState?,
    @Embedded
    val country: RouteCountry,
    val locationType: String?
) {

    /**
     * Narrows latitude and longitude from Double to Float, so some precision is lost; id,
     * timestamp and state are not carried into the Airport.
     */
    fun toAirport() = Airport(
        airportCode,
        city.name,
        country.code,
        city.code,
        country.name,
        airportName,
        latitude.toFloat(),
        longitude.toFloat(),
        locationType
    )
}

/** The routes table's airport under the name that the routes repository and its DAO use. */
typealias AirportSummary = RouteAirport
