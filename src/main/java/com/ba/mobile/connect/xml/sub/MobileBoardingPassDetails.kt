/*
 * Maps the boarding pass details element of an XML response onto a mutable data class through
 * Simple XML field annotations. Every child element is optional, so a missing element leaves its
 * property at the constructor default: null for objects and strings, false for the two eligibility
 * flags. Times, baggage text and the pass data are held as raw strings with no parsing or format
 * check. Nested name, seat and loyalty elements map to their own annotated classes.
 */
package com.ba.mobile.connect.xml.sub

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * With strict set to false, response elements that have no matching field are skipped instead of
 * failing the read. Because every constructor parameter has a default, Kotlin also emits a
 * no-argument constructor, which the reflective deserializer can use before filling the fields.
 */
@Root(name = "MobileBoardingPassDetails", strict = false)
data class MobileBoardingPassDetails (

        @field:Element(name = "PassengerName", required = false) var passengerName: FullPersonName2? = null,

        @field:Element(name = "FastTrackEligible", required = false) var isFastTrackEligible: Boolean = false,

        @field:Element(name = "TSAPrecheckIndicator", required = false) var isTsaPreCheckEligible: Boolean = false,

        @field:Element(name = "SeatReference", required = false) var seatReference: SeatLocator? = null,

        @field:Element(name = "AcceptanceNumber", required = false) var acceptanceNumber: String? = null,

        @field:Element(name = "FrequentFlyerDetails", required = false) var frequentFlyerDetails: LoyaltyEnrolmentProgrammeDetails? = null,

        @field:Element(name = "CabinClassName", required = false) var cabinClassName: String? = null,

        @field:Element(name = "AirportServiceInformation", required = false) var airportServiceInformation: String? = null,

        @field:Element(name = "BagDropStartTime", required = false) var bagDropStartTime: String? = null,

        @field:Element(name = "SecurityClearanceTime", required = false) var securityClearanceTime: String? = null,

        @field:Element(name = "GateClosingTime", required = false) var gateClosingTime: String? = null,

        @field:Element(name = "BoardingStartTime", required = false) var boardingStartTime: String? = null,

        @field:Element(name = "HandBaggage", required = false) var handBaggage: String? = null,

        @field:Element(name = "CheckedBaggage", required = false) var checkedBaggage: String? = null,

        @field:Element(name = "FurtherBaggageInformation", required = false) var furtherBaggageInformation: String? = null,

        @field:Element(name = "BoardingPassData", required =false) var boardingPassData: String? = null,

        @field:Element(name = "BoardingPriority", required =false) var boardingPriority: String? = null

)
