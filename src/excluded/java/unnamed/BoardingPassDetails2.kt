/*
 * Turns the MobileBoardingPassDetails XML element, read by XStream through the alias annotations,
 * into a flat BoardingPassDetails response. The four time elements pass through a converter into
 * LocalTime values. Name, seat and frequent flyer data arrive as nested objects that toResponse
 * unpacks field by field. Equality, hashing and the text form all cover the same seventeen
 * constructor values, so two instances read from the same XML compare equal as long as the nested
 * types do.
 */
package unnamed

import com.ba.mobile.common.network.converters.XmlStringWithOffsetToLocalTimeWithNoOffsetConverter
import com.thoughtworks.xstream.annotations.XStreamAlias
import com.thoughtworks.xstream.annotations.XStreamConverter
import java.time.LocalTime

/**
 * All values are private and read only inside this class, so callers reach them solely through
 * toResponse. Every one may be null except the two Boolean flags.
 */
@XStreamAlias("MobileBoardingPassDetails")
class BoardingPassDetails2(
    @field:XStreamAlias("PassengerName")
    private val passengerName: FullPassengerName?,

    @field:XStreamAlias("FastTrackEligible")
    private val fastTrackEligible: Boolean,

    @XStreamAlias("TSAPrecheckIndicator")
    private val tsaPreCheckEligible: Boolean,

    @field:XStreamAlias("SeatReference")
    private val seatReference: SeatLocatorResponse?,

    @field:XStreamAlias("AcceptanceNumber")
    private val acceptanceNumber: String?,

    @field:XStreamAlias("FrequentFlyerDetails")
    private val frequentFlyerDetails: LoyaltyEnrolmentProgrammeDetails2?,

    @field:XStreamAlias("CabinClassName")
    private val cabinClassName: String?,

    @field:XStreamAlias("AirportServiceInformation")
    private val airportServiceInformation: String?,

    @XStreamAlias("BagDropStartTime")
    @XStreamConverter(XmlStringWithOffsetToLocalTimeWithNoOffsetConverter::class)
    private val bagDropStartTime: LocalTime?,

    @XStreamAlias("SecurityClearanceTime")
    @XStreamConverter(XmlStringWithOffsetToLocalTimeWithNoOffsetConverter::class)
    private val securityClearanceTime: LocalTime?,

    @XStreamAlias("GateClosingTime")
    @XStreamConverter(XmlStringWithOffsetToLocalTimeWithNoOffsetConverter::class)
    private val gateClosingTime: LocalTime?,

    @XStreamAlias("BoardingStartTime")
    @XStreamConverter(XmlStringWithOffsetToLocalTimeWithNoOffsetConverter::class)
    private val boardingStartTime: LocalTime?,

    @XStreamAlias("HandBaggage")
    private val handBaggage: String?,

    @XStreamAlias("CheckedBaggage")
    private val checkedBaggage: String?,

    @XStreamAlias("FurtherBaggageInformation")
    private val furtherBaggageInformation: String?,

    @XStreamAlias("BoardingPassData")
    private val boardingPassData: String?,

    @XStreamAlias("BoardingPriority")
    private val boardingPriority: String?,
) {
    // Nested parts are read with safe calls, so a missing PassengerName leaves all four name
    // fields null, and a missing SeatReference leaves terminal, gate and row null. ffNumber is
    // null when FrequentFlyerDetails or the object its c() returns is absent. Some names change on
    // the way: CabinClassName becomes seatClass, CheckedBaggage becomes checkedBaggageNumber and
    // HandBaggage becomes carryOnBaggageNumber, so swapping these lines would silently mix up the
    // two baggage values.
    fun toResponse(): BoardingPassDetails = BoardingPassDetails(
        lastName = passengerName?.d(),
        firstName = passengerName?.a(),
        middleName = passengerName?.b(),
        rpn = passengerName?.c(),

        terminal = seatReference?.c(),
        gate = seatReference?.b(),
        row = seatReference?.a(),

        fastTrackEligible = fastTrackEligible,
        tsaPreCheckEligible = tsaPreCheckEligible,
        acceptanceNumber = acceptanceNumber,

        seatClass = cabinClassName,
        passType = frequentFlyerDetails?.a(),
        ffNumber = frequentFlyerDetails?.c()?.a(),
        ffTier = frequentFlyerDetails?.b(),
        airportServiceInformation = airportServiceInformation,

        gateClosingTime = gateClosingTime,
        bagDropStartTime = bagDropStartTime,
        boardingStartTime = boardingStartTime,
        securityClearanceTime = securityClearanceTime,
        checkedBaggageNumber = checkedBaggage,
        carryOnBaggageNumber = handBaggage,
        furtherBaggageInformation = furtherBaggageInformation,
        boardingPassData = boardingPassData,
        boardingPriority = boardingPriority,
    )

    // Compares the values in declaration order and stops at the first difference, using each
    // nested object's own equals. A field added to the class must be added here and in hashCode to
    // keep the two consistent.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BoardingPassDetails2) return false

        if (passengerName != other.passengerName) return false
        if (fastTrackEligible != other.fastTrackEligible) return false
        if (tsaPreCheckEligible != other.tsaPreCheckEligible) return false
        if (seatReference != other.seatReference) return false
        if (acceptanceNumber != other.acceptanceNumber) return false
        if (frequentFlyerDetails != other.frequentFlyerDetails) return false
        if (cabinClassName != other.cabinClassName) return false
        if (airportServiceInformation != other.airportServiceInformation) return false
        if (bagDropStartTime != other.bagDropStartTime) return false
        if (securityClearanceTime != other.securityClearanceTime) return false
        if (gateClosingTime != other.gateClosingTime) return false
        if (boardingStartTime != other.boardingStartTime) return false
        if (handBaggage != other.handBaggage) return false
        if (checkedBaggage != other.checkedBaggage) return false
        if (furtherBaggageInformation != other.furtherBaggageInformation) return false
        if (boardingPassData != other.boardingPassData) return false
        if (boardingPriority != other.boardingPriority) return false

        return true
    }

    // Folds the values in the same order equals compares them, as result = 31 * result + hash with
    // 0 for null, so equal instances hash alike, and Int overflow simply wraps. Example: a null
    // name gives 0, a false first flag gives 31 * 0 + 1237 = 1237, and a false second flag gives
    // 31 * 1237 + 1237 = 39584.
    override fun hashCode(): Int {
        var result = passengerName?.hashCode() ?: 0
        result = 31 * result + fastTrackEligible.hashCode()
        result = 31 * result + tsaPreCheckEligible.hashCode()
        result = 31 * result + (seatReference?.hashCode() ?: 0)
        result = 31 * result + (acceptanceNumber?.hashCode() ?: 0)
        result = 31 * result + (frequentFlyerDetails?.hashCode() ?: 0)
        result = 31 * result + (cabinClassName?.hashCode() ?: 0)
        result = 31 * result + (airportServiceInformation?.hashCode() ?: 0)
        result = 31 * result + (bagDropStartTime?.hashCode() ?: 0)
        result = 31 * result + (securityClearanceTime?.hashCode() ?: 0)
        result = 31 * result + (gateClosingTime?.hashCode() ?: 0)
        result = 31 * result + (boardingStartTime?.hashCode() ?: 0)
        result = 31 * result + (handBaggage?.hashCode() ?: 0)
        result = 31 * result + (checkedBaggage?.hashCode() ?: 0)
        result = 31 * result + (furtherBaggageInformation?.hashCode() ?: 0)
        result = 31 * result + (boardingPassData?.hashCode() ?: 0)
        result = 31 * result + (boardingPriority?.hashCode() ?: 0)
        return result
    }

    // The label printed is BoardingPassDetailsResponse rather than the class name. Nested objects
    // appear through their own toString, and nulls appear as null.
    override fun toString(): String {
        return "BoardingPassDetailsResponse(passengerName=$passengerName, fastTrackEligible=$fastTrackEligible, tsaPreCheckEligible=$tsaPreCheckEligible, seatReference=$seatReference, acceptanceNumber=$acceptanceNumber, frequentFlyerDetails=$frequentFlyerDetails, cabinClassName=$cabinClassName, airportServiceInformation=$airportServiceInformation, bagDropStartTime=$bagDropStartTime, securityClearanceTime=$securityClearanceTime, gateClosingTime=$gateClosingTime, boardingStartTime=$boardingStartTime, handBaggage=$handBaggage, checkedBaggage=$checkedBaggage, furtherBaggageInformation=$furtherBaggageInformation, boardingPassData=$boardingPassData, boardingPriority=$boardingPriority)"
    }


}
