/*
 * Fills one boarding-pass list row from a boarding pass and its flight booking: a base64-encoded
 * QR image, key times, route and carrier, baggage and cabin, the frequent-flyer line, passenger
 * and seat, and fast-track or TSA badges. The companion's adapter delegate claims BoardingPassItem
 * rows, inflates the layout and builds this holder. bind then sends matching items to bindItem,
 * which calls one helper per view section, all writing through the same view binding. Any other
 * item type leaves the views untouched.
 */
package com.ba.mobile.boardingpasses.ui

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import android.view.ViewGroup
import com.ba.mobile.common.model.shared.CarrierCode
import com.ba.mobile.common.model.shared.FlightNumber
import com.ba.mobile.common.model.shared.listadapter.BaseListItem
import unnamed.AdapterDelegate
import unnamed.BoardingPass
import unnamed.BoardingPassBinding
import unnamed.BoardingPassDetails
import unnamed.DateFormatter
import unnamed.ErrorLogger
import unnamed.FlightBooking
import unnamed.LayoutIds3
import android.util.Base64
import unnamed.StringResourceIds
import unnamed.StringResources
import unnamed.ViewHolder
import unnamed.inflate

class BoardingPassViewHolder2(view: View) : ViewHolder(view) {

    /**
     * Bound once per holder view and reused on every bind call, so each helper overwrites the
     * values shown for the previous item.
     */
    private val binding: BoardingPassBinding = BoardingPassBinding.bind(view)

    companion object {
        private val layoutRes = LayoutIds3.boarding_pass_qr_item
        // Matches only BoardingPassItem, so the adapter uses this holder and layout just for those
        // rows.
        val viewType: AdapterDelegate<BaseListItem> = object : AdapterDelegate<BaseListItem>() {
            override fun isForItem(item: BaseListItem): Boolean {
                return item is BoardingPassItem
            }

            override fun createViewHolder(parent: ViewGroup): ViewHolder =
                with(parent.inflate(layoutRes)) {
                    BoardingPassViewHolder2(this)
                }

            override fun getLayoutRes(): Int = layoutRes
        }
    }

    /**
     * The else branch keeps the when exhaustive over BaseListItem; other item types are silently
     * ignored.
     */
    override fun bind(recyclerItem: BaseListItem) = when (recyclerItem) {
        is BoardingPassItem -> binding.bindItem(recyclerItem)
        else -> {}
    }

    private fun BoardingPassBinding.bindItem(recyclerItem: BoardingPassItem) {
        // Precondition: both the details and their boardingPassData must be non-null, or the two
        // !! operators throw before any view is written.
        val boardingPassDetails = recyclerItem.boardingPass.boardingPassDetails!!
        val boardingPassData = boardingPassDetails.boardingPassData!!
        bindQrCode(boardingPassData)
        bindTimes(boardingPassDetails)
        bindFlight(recyclerItem.flightBooking)
        bindBoardingInfo(boardingPassDetails)
        bindCabinInfo(boardingPassDetails)
        bindPassenger(boardingPassDetails)
        bindFastTrack(boardingPassDetails)
    }

    private fun BoardingPassBinding.bindQrCode(boardingPassData: String) {
        barcode.setImageBitmap(decodeBarcode(boardingPassData))
    }

    /**
     * Base64-decodes the string, then decodes those bytes as an image. Malformed base64 throws
     * IllegalArgumentException, which is logged and turned into null. BitmapFactory also returns
     * null for bytes that are not an image, and either null clears the barcode view.
     */
    private fun decodeBarcode(boardingPassData: String): Bitmap? {

        return try {
            Base64.decode(boardingPassData, Base64.DEFAULT).let { data: ByteArray ->
                BitmapFactory.decodeByteArray(data, 0, data.size)
            }
        } catch (e: IllegalArgumentException) {
            ErrorLogger.logException(e)
            null
        }
    }

    private fun BoardingPassBinding.bindFastTrack(boardingPassDetails: BoardingPassDetails) {
        // The section is hidden only when both flags are false. For example, with fast track true
        // and TSA false, the section and title show and the icon is gone.
        if (!boardingPassDetails.fastTrackEligible && !boardingPassDetails.tsaPreCheckEligible) {
            boardingPassOptions.root.visibility = View.GONE
        } else {
            boardingPassOptions.root.visibility = View.VISIBLE
            boardingPassOptions.titleView.visibility = if (boardingPassDetails.fastTrackEligible) View.VISIBLE else View.GONE
            boardingPassOptions.iconView.visibility = if (boardingPassDetails.tsaPreCheckEligible) View.VISIBLE else View.GONE
        }
    }

    private fun BoardingPassBinding.bindTimes(boardingPassDetails: BoardingPassDetails) {
        // A missing time becomes empty text rather than the string "null".
        bagDrop.text = boardingPassDetails.bagDropStartTime?.toString().orEmpty()
        boardingAt.text = boardingPassDetails.boardingStartTime?.toString().orEmpty()
        clearSecurity.text = boardingPassDetails.securityClearanceTime?.toString().orEmpty()
        gateClose.text = boardingPassDetails.gateClosingTime?.toString().orEmpty()
    }

    private fun BoardingPassBinding.bindCabinInfo(boardingPassDetails: BoardingPassDetails) {
        tier.text = boardingPassDetails.programmeTier.orEmpty()
        // The frequent flyer line is written only when both the carrier code and the membership
        // number are non-null; otherwise it is cleared.
        if (boardingPassDetails.programmeCarrierCode != null && boardingPassDetails.programmeMembershipNumber != null) {

            // With carrier "XX", tier "Gold" and number "123", the line reads "XX/Gold 123";
            // without a tier it reads "XX/123".
            val tierPrefix = if (boardingPassDetails.programmeTier != null) boardingPassDetails.programmeTier + " " else ""
            val membership = boardingPassDetails.programmeCarrierCode + "/" + tierPrefix + boardingPassDetails.programmeMembershipNumber
            frequentFlyer.text = membership
        } else {
            frequentFlyer.text = ""
        }
    }

    private fun BoardingPassBinding.bindBoardingInfo(boardingPassDetails: BoardingPassDetails) {
        cabinClass.text = boardingPassDetails.cabinClassName.orEmpty()
        additionalBaggage.text = boardingPassDetails.furtherBaggageInformation.orEmpty()
        // These two lines use the holder's binding field rather than the receiver; both refer to
        // the same binding object here.
        binding.checkedBaggage.text = boardingPassDetails.checkedBaggage.orEmpty()
        binding.handBaggage.text = boardingPassDetails.handBaggage.orEmpty()
    }

    fun BoardingPassBinding.bindFlight(flightBooking: FlightBooking) {
        // A missing flight number gives null text.
        flightNumber.text = flightBooking.carrier.getFlightNumber()?.value
        destination.text = flightBooking.arrivalCityName

        from.text = flightBooking.departureAirportName
        to.text = flightBooking.arrivalAirportName
        // The same departure value is shown twice: as day, month and time, and as time only from
        // its string form.
        departureDate.text = DateFormatter.formatDayMonthTime(flightBooking.departureDate.toLocalDateTime())
        departure.text =
            DateFormatter.formatTime(flightBooking.departureDate.toString())

        // Terminal text is written only when a terminal is present.
        flightBooking.departureTerminal?.let {
            fromTerminal.text = root.context.getString(StringResourceIds.flight_terminal, it)
        }

        flightBooking.arrivalTerminal?.let {
            toTerminal.text = root.context.getString(StringResourceIds.flight_terminal, it)
        }

        operatingAirline.text = flightBooking.carrier.operatingCarrierName
        // The sold-as row shows the marketing carrier and flight number only when another carrier
        // operates the flight and the booking is not operated by the home carrier. In every other
        // case the row's value and label are both hidden.
        if (flightBooking.carrier.isOperatedByOther() && !flightBooking.isOperatedByHomeCarrier) {
            soldAs.text = root.context.getString(StringResources.carrier_and_flight_number, flightBooking.carrier.marketingCarrierCode?.value, flightBooking.carrier.marketingFlightNumber?.value)
        } else {
            soldAs.visibility = View.GONE
            soldAsLabel.visibility = View.GONE
        }

        // E-ticket bookings get the no-coupon wording; other bookings get the coupon wording.
        eticket.text = if (flightBooking.isETicket) {
            root.context.getString(StringResources.bp_eticket_no_coupon)
        } else {
            root.context.getString(StringResources.bp_eticket_coupon)
        }
    }

    fun BoardingPassBinding.bindPassenger(
        boardingPassDetails: BoardingPassDetails,
    ) {
        val context = root.context

        // Adds the title as a prefix when present; for example, title "Dr" and first name "Sam"
        // give "Dr Sam", and trim removes any outer spaces.
        binding.firstName.text = if (boardingPassDetails.title == null) {
            boardingPassDetails.firstName
        } else {
            "${boardingPassDetails.title + " " + boardingPassDetails.firstName}".trim()
        }
        surname.text = boardingPassDetails.lastName
        // The seat row and position fill the two slots of the format string, for example row 12
        // and position "A".
        seatNumber.text = context.getString(StringResources.seat_number_position, boardingPassDetails.seatRowNumber, boardingPassDetails.seatPosition)
        cabin.text = boardingPassDetails.cabinClassName.orEmpty()
        boardingGroup.text = context.getString(StringResources.bp_group_number, boardingPassDetails.boardingPriority.orEmpty())
        sequenceNumber.text = context.getString(StringResources.bp_sequence_no, boardingPassDetails.acceptanceNumber.orEmpty())
    }

    data class BoardingPassItem(val boardingPass: BoardingPass, val flightBooking: FlightBooking) : BaseListItem() {
        /**
         * Joins flightId and bookingReference with no separator; for example, "F1" and "ABC" give
         * "F1ABC".
         */
        override val id = "${flightBooking.flightId}${flightBooking.bookingReference}"

        /**
         * Replaces the generated data-class text, printing only the two constructor values under
         * the name "Item".
         */
        override fun toString(): String = "Item(boardingPass=$boardingPass, flightBooking=$flightBooking)"
    }
}
