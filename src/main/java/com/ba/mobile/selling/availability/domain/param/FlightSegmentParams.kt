/*
 * Describes one flight leg by origin, destination and departure date. Equality, hashing and the
 * text form are written out by hand over those same three fields.
 */
package com.ba.mobile.selling.availability.domain.param

import android.os.Parcelable
import com.ba.mobile.common.model.shared.LocationCode
import kotlinx.parcelize.Parcelize
import java.time.LocalDate

@Parcelize
data class FlightSegmentParams(
    val originLocationCode: LocationCode,
    val destinationLocationCode: LocationCode,
    val departureDate: LocalDate
) : Parcelable {

    /**
     * Returns true at once for the same instance. Otherwise two segments are equal only when
     * origin, destination and date all match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FlightSegmentParams) return false

        if (originLocationCode != other.originLocationCode) return false
        if (destinationLocationCode != other.destinationLocationCode) return false
        if (departureDate != other.departureDate) return false

        return true
    }

    /**
     * Folds the three field hashes as (31 * origin + destination) * 31 + date, so segments that
     * are equal always hash alike.
     */
    override fun hashCode(): Int {
        var result = originLocationCode.hashCode()
        result = 31 * result + destinationLocationCode.hashCode()
        result = 31 * result + departureDate.hashCode()
        return result
    }

    override fun toString(): String {
        return "FlightSegmentParams(originLocationCode=$originLocationCode, destinationLocationCode=$destinationLocationCode, departureDate=$departureDate)"
    }
}
