/*
 * XStream maps a SeatLocator XML element onto this class, filling each nullable field from its
 * named child element. A missing child leaves its field null.
 */
package unnamed

import com.thoughtworks.xstream.annotations.XStreamAlias

@XStreamAlias("SeatLocator")
data class SeatLocatorResponse(
    @field:XStreamAlias("SeatRowNumber") var seatRowNumber: String? = null,
    @field:XStreamAlias("Position") var position: String? = null,
    @field:XStreamAlias("Feature") var feature: String? = null,
)
