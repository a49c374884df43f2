/*
 * XStream maps a FlightSegmentSummary XML element onto this class. The setters are private, so
 * other code can only read the values, and elements missing from the XML stay null.
 */
package unnamed

import com.thoughtworks.xstream.annotations.XStreamAlias
import com.thoughtworks.xstream.annotations.XStreamImplicit

@XStreamAlias("FlightSegmentSummary")
class FlightSegmentSummary {

    @XStreamAlias("BasicFlight")
    var basicFlight: BasicFlight? = null
        private set

    @XStreamAlias("SeatNumber")
    var seatNumber: String? = null
        private set

    @XStreamAlias("PreseatingAvailable")
    var preseatingAvailable: Boolean? = null
        private set

    @XStreamAlias("AlreadyBooked")
    var alreadyBooked: Boolean? = null
        private set

    @XStreamAlias("AvailableForFree")
    var availableForFree: Boolean? = null
        private set

    /**
     * SellingSeatCategoryPrice elements sit directly under the summary element, with no wrapping
     * list element.
     */
    @XStreamImplicit(itemFieldName = "SellingSeatCategoryPrice")
    var sellingSeatCategoryPrices: List<SellingSeatCategoryPrice>? = null
        private set
}
