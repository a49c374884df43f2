/*
 * Copies a SeatingOptionDetails into a new PassengerDCSInformation and puts the caller's title and
 * names in place of the reported name. seatReference splits the seat label into row and position,
 * and ticket information is rebuilt only when the details carry it.
 */
package unnamed

import com.ba.mobile.connect.json.checkin.GenericSeatReference
import com.ba.mobile.connect.json.checkin.PassengerName
import com.ba.mobile.connect.json.checkin.SeatReference
import com.ba.mobile.connect.json.checkin.applicability.response.PassengerDCSInformation
import com.ba.mobile.connect.json.checkin.applicability.response.TicketNumber as TicketNumberJson
import com.ba.mobile.connect.json.checkin.TicketInformation as TicketInformationJson

/**
 * Turns a passenger's check-in details, as the applicability service reported them, back into the
 * passenger entry of an accept-passenger request, under the name given by the caller.
 */
object PassengerDCSInformationFactory {

    @JvmStatic
    fun create(
        details: SeatingOptionDetails,
        title: String?,
        firstName: String?,
        lastName: String?,
    ): PassengerDCSInformation = PassengerDCSInformation().apply {
        setPassengerName(PassengerName(title, firstName, lastName))
        setPassengerGender(details.passengerGender)
        setPassengerAgeCategory(details.passengerAgeCategory)
        setPassengerAccepted(details.passengerAccepted)
        setInfantAlsoPresent(details.infantAlsoPresent)
        // A boarding-pass-printed value that is null becomes false; the other flags are copied as
        // they are.
        setBoardingPassPrinted(details.boardingPassPrinted ?: false)
        setApisUpdateRequired(details.apisUpdateRequired)
        setPassengerAcceptanceNumber(details.passengerAcceptanceNumber)
        setUniqueProductIdentifier(details.uniqueProductIdentifier)
        setUniquePassengerReference(details.uniquePassengerReference)
        setCabinClass(details.cabinClass)
        // No seat reference is set when the label is null or blank, so the request's field stays
        // unset.
        seatReference(details.seatLabel)?.let { setSeatReference(it) }
        details.ticketInformation?.let { ticket ->
            setTicketInformation(TicketInformationJson().apply {
                // isETicket is sent as the text "true" or "false".
                setEticket(ticket.isETicket.toString())
                setTicketNumber(TicketNumberJson().apply { setTicketNumberSingular(ticket.ticketNumber.ticketNumber) })
            })
        }
    }

    /** Splits a seat label such as "12A" into its row ("12") and position ("A"). */
    private fun seatReference(seatLabel: String?): GenericSeatReference? {
        if (seatLabel.isNullOrBlank()) return null
        // The row is the run of leading digits and the position is everything after it, e.g. "7C"
        // gives "7" and "C". A label with no leading digit, such as "C7", gives an empty row and
        // position "C7".
        val row = seatLabel.takeWhile { it.isDigit() }
        return GenericSeatReference().apply {
            setSeatReference(SeatReference().apply {
                setSeatRowNumber(row)
                setPosition(seatLabel.substring(row.length))
            })
        }
    }
}
