/*
 * Fills one row of a flight-details list with a single flight segment's carrier, times, terminals,
 * cities, stops, selling classes and warning banners. The constructor copies the segment's data
 * and its night-stop and transfer flags into fields. createViewHolder looks up the row's child
 * views once, and bindView casts the view's tag back to that holder and fills it. The cabin the
 * user selected is resolved lazily from shared session or fare-quote state, depending on the modal
 * type, and decides whether the class-not-available warning appears. Any exception during binding
 * is logged, and the row stays partly filled.
 */
package unnamed

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.ba.mobile.common.model.selling.network.Cabin
import com.ba.mobile.common.model.selling.network.FlightQuote
import com.ba.mobile.common.model.selling.network.FullFlight
import com.ba.mobile.common.model.selling.network.FullFlightSegment
import com.ba.mobile.common.model.selling.network.SegmentDetails
import com.ba.mobile.connect.json.nfs.availability.FlightOrderLine
import com.ba.mobile.enums.ModalTypeEnum
import com.ba.mobile.ui.MyDynamicSizedTextView
import com.ba.mobile.ui.MyTextView
import com.ba.mobile.ui.view.CarrierLogoView
import com.ba.mobile.ui.view.ViewType

/**
 * Row item whose layout, holder creation and binding are overridden from BaseDetailItem; context
 * and the modal listener go to the superclass.
 */
internal class NfsFlightSegmentRow : BaseDetailItem {
    private val segment: FullFlightSegment
    val flightQuote: FlightQuote?
    val fullFlight: FullFlight

    /**
     * Evaluated on first access, which happens in bindView through isClassNotAvailable, and then
     * cached for the row's lifetime. The outbound and inbound summary-bar types read the cabin
     * selection from AvailabilitySession (false for outbound, true for inbound), and the !! throws
     * if that selection is null. Every other modal type uses the cabin from FareQuoteState's
     * passenger counts.
     */
    private val selectedCabin by lazy {
        when (modalType) {
            ModalTypeEnum.FULL_FLIGHT_DETAILS_AVAILABILITY_SUMMARY_BAR_OUTBOUND -> {
                AvailabilitySession.getSession(false).searchResult.flightOrderLine.cabinSelection!!
            }
            ModalTypeEnum.FULL_FLIGHT_DETAILS_AVAILABILITY_SUMMARY_BAR_INBOUND -> {
                AvailabilitySession.getSession(true).searchResult.flightOrderLine.cabinSelection!!
            }
            else -> {
                FareQuoteState.instance.passengerCounts.cabin
            }
        }
    }

    // True when no segment of the quote offers the selected cabin.
    private val isClassNotAvailable: Boolean by lazy {
        // With no quote or no segment details, the list is empty, the loop finds no match and the
        // warning is shown.
        val map = flightQuote?.segmentDetails?.values ?: emptyList()

        map.forEach {
            // A segment with no cabin or code yields null here, which matches only if cabinCode is
            // itself null.
            val code = it.cabin?.code?.value()
            if (code == selectedCabin.cabinCode) {
                return@lazy false
            }
        }
        return@lazy true
    }

    /**
     * One-based position used in the "n of m" counter, for example segmentPosition 0 gives 1.
     */
    private val displayPosition: Int
    /**
     * Written only in bindView, and only when the flight has at least one stop.
     */
    private var stopCount = 0
    private val hasNightStop: Boolean
    private val hasTransfer: Boolean
    /**
     * Reassigned from operatingCarrierCode on each bind; a null value hides the logo.
     */
    private var carrierCode: String? = null
    private val listSize: Int
    private val orderLine: FlightOrderLine
    private val modalType: ModalTypeEnum
    /**
     * Expects view.tag to hold the ViewHolder built by createViewHolder, otherwise the cast throws
     * before the try block.
     */
    override fun bindView(view: View, position: Int) {
        viewHolder = view.tag as ViewHolder
        try {
            // With segmentPosition 1 and listSize 3 the counter reads "2", the "of" string, then
            // "3". With a single segment the counter text is left untouched.
            if (listSize > 1) {
                viewHolder.count.text = (displayPosition.toString() + " " + context.getString(StringResourceIds.of) + " " + listSize)
            }
            carrierCode = fullFlight.operatingCarrierCode
            viewHolder.transferMessage.visibility =
                if (hasTransfer) View.VISIBLE else View.GONE
            viewHolder.nightStopMessage.visibility =
                if (hasNightStop) View.VISIBLE else View.GONE
            // The first separator appears only when both the night-stop and transfer banners are
            // visible.
            viewHolder.messageSeparator.visibility =
                if (hasNightStop && hasTransfer) View.VISIBLE else View.GONE
            // The warning text is set only when it will be shown, and names the lazily resolved
            // cabin's display string.
            if(isClassNotAvailable) {
                viewHolder.classNotAvailableMessageTextView.text =
                    context.getString(StringResources.fs_warning_class_not_available, context.getString(selectedCabin.displayNameResId))
            }
            viewHolder.classNotAvailableMessage.visibility =
                if (isClassNotAvailable) View.VISIBLE else View.GONE
            // The second separator appears only when the night-stop and class-not-available
            // banners are both visible.
            viewHolder.messageSeparator2.visibility =
                if (hasNightStop && isClassNotAvailable) View.VISIBLE else View.GONE


            //logo
            carrierCode?.let {
                viewHolder.carrierLogo.setCarrierCode(it)
            }
            viewHolder.carrierLogo.visibility =
                if (carrierCode != null) View.VISIBLE else View.GONE
            viewHolder.carrier.text = fullFlight.operatingCarrier
            // Concatenated with no space, for example carrier code "XY" and number "123" give
            // "XY123".
            viewHolder.flightNumber.text = fullFlight.basicFlight.carrierCode + fullFlight.basicFlight.flightNumber
            // Lets long city names shrink down to 12 and wrap onto a second line before being cut
            // off.
            viewHolder.arrivalCity.setMinTextSize(context, 12.0f)
            viewHolder.arrivalCity.maxLines = 2
            viewHolder.arrivalCity.setDynamicSizeEnabled(true)
            val arrivalCity = AirportDatabase.getInstance()
                .getCityNameForAirport(
                    fullFlight.basicFlight.arrivalAirportCode
                )
            // Falls back from the airport-code lookup to the city-code lookup. If both return null
            // or empty, the view keeps whatever text it already had.
            if (arrivalCity == null || arrivalCity.length == 0) {
                val cityName = AirportDatabase.getInstance().getCityNameForCityCode(fullFlight.arrivalCityCode)
                if (cityName != null && cityName.length != 0) {
                    viewHolder.arrivalCity.text = cityName
                }
            } else {
                viewHolder.arrivalCity.text = arrivalCity
            }
            viewHolder.arrivalAirport.text = fullFlight.arrivalAirportName
            viewHolder.arrivalAirportCode.text =
                fullFlight.basicFlight.arrivalAirportCode
            // A date that fails to parse throws to the catch block, so the fields below it stay
            // unset.
            viewHolder.arrivalTime.text = DateTimeUtils.dayMonthTimeFormat().format(
                DateTimeUtils.parseDateTime(
                    fullFlight.basicFlight.arrivalDateTime
                )
            )
            viewHolder.departureTime.text = DateTimeUtils.dayMonthTimeFormat().format(
                DateTimeUtils.parseDateTime(
                    fullFlight.basicFlight.departureDateTime
                )
            )
            // A blank, null or "unknown" terminal, in any letter case, shows the no-data string
            // inside the same terminal format.
            if (!fullFlight.arrivalTerminal.isNullOrBlank() && !fullFlight.arrivalTerminal.equals(
                    "unknown",
                    ignoreCase = true
                )
            ) {
                viewHolder.arrivalTerminal.text = context.getString(
                    StringResources.fs_terminal,
                    fullFlight.arrivalTerminal
                )
            } else {
                viewHolder.arrivalTerminal.text = context.getString(
                    StringResources.fs_terminal,
                    context.getString(StringResourceIds.rtad_no_data)
                )
            }
            if (!fullFlight.departureTerminal.isNullOrBlank() && !fullFlight.departureTerminal.equals(
                    "unknown",
                    ignoreCase = true
                )
            ) {
                viewHolder.departureTerminal.text = context.getString(
                    StringResources.fs_terminal,
                    fullFlight.departureTerminal
                )
            } else {
                viewHolder.departureTerminal.text = context.getString(
                    StringResources.fs_terminal,
                    context.getString(StringResourceIds.rtad_no_data)
                )
            }
            //flight time
            if (listSize <= 1) viewHolder.flightTime.text =
                formatFlightDuration(orderLine.estimatedFlyingTime, context)
            viewHolder.aircraftType.text = fullFlight.aircraftTypeDescription
            viewHolder.departureCity.maxLines = 2
            viewHolder.departureCity.setMinTextSize(context, 12.0f)
            viewHolder.departureCity.setDynamicSizeEnabled(true)
            val departCity = AirportDatabase.getInstance()
                .getCityNameForAirport(
                    fullFlight.basicFlight.departureAirportCode
                )
            if (departCity == null || departCity.length == 0) {
                val cityName = AirportDatabase.getInstance().getCityNameForCityCode(fullFlight.departureCityCode)
                if (cityName != null && cityName.length != 0) {
                    viewHolder.departureCity.text = cityName
                }
            } else {
                viewHolder.departureCity.text = departCity
            }

            //set number of stops
            if (fullFlight.numberOfStops > 0) {
                stopCount = fullFlight.numberOfStops
                viewHolder.stops.text =
                    if (stopCount == 1) context.getString(StringResources.fs_stop, stopCount) else context.getString(
                        StringResources.fs_stops, stopCount
                    )
            }
            viewHolder.departureAirport.text = fullFlight.departureAirportName
            viewHolder.departureAirportCode.text =
                fullFlight.basicFlight.departureAirportCode

            val cabinSelection = orderLine.cabinSelection
            // Runs last, so a null flightQuote, which throws at the !!, leaves every earlier field
            // already filled. The cabin passed in comes from the order line, not from
            // selectedCabin.
            viewHolder.sellingClass.text = formatCabins(flightQuote!!.segmentDetails, cabinSelection)
        } catch (e: Exception) {
            // Any failure stops binding at the throwing step. Later views keep their previous
            // values.
            ErrorLogger.logException(e)
        }
    }

    override fun getLayoutResId(): Int {
        return LayoutIds3.nfs_flight_details_row
    }

    /**
     * Arguments are positional and must follow the ViewHolder field order. For example, the
     * flightSegmentID view becomes count and stopFlag becomes stops. A view of the wrong type
     * throws ClassCastException.
     */
    override fun createViewHolder(v: View): Any? {
        return ViewHolder(
            v.findViewById<View>(ViewIds.segmentSeparator) as RelativeLayout,
            v.findViewById<View>(ViewIds.transferMessage) as LinearLayout,
            v.findViewById<View>(ViewIds.nightStopMessage) as LinearLayout,
            v.findViewById<View>(ViewIds.classNotAvailableMessage) as LinearLayout,
                v.findViewById<View>(ViewIds.classNotAvailableMessageTextView) as MyTextView,
                v.findViewById<View>(ViewIds.messageSeparator) as MyTextView,
            v.findViewById<View>(ViewIds.messageSeparator2) as MyTextView,
                v.findViewById<View>(ViewIds.flightSegmentID) as MyTextView,
            v.findViewById<View>(ViewIds.companyName) as MyTextView,
            v.findViewById<View>(ViewIds.companyLogo) as CarrierLogoView,
            v.findViewById<View>(ViewIds.flightNumber) as MyTextView,
            v.findViewById<View>(ViewIds.departureCity) as MyDynamicSizedTextView,
            v.findViewById<View>(ViewIds.departureAirport) as MyTextView,
            v.findViewById<View>(ViewIds.departureAirportCode) as MyTextView,
            v.findViewById<View>(ViewIds.departureDateTime) as MyTextView,
            v.findViewById<View>(ViewIds.departureTerminal) as MyTextView,
            v.findViewById<View>(ViewIds.flightTime) as MyTextView,
            v.findViewById<View>(ViewIds.aircraftType) as MyTextView,
            v.findViewById<View>(ViewIds.arrivalCity) as MyDynamicSizedTextView,
            v.findViewById<View>(ViewIds.arrivalAirport) as MyTextView,
            v.findViewById<View>(ViewIds.arrivalAirportCode) as MyTextView,
            v.findViewById<View>(ViewIds.arrivalDateTime) as MyTextView,
            v.findViewById<View>(ViewIds.arrivalTerminal) as MyTextView,
            v.findViewById<View>(ViewIds.sellingClass) as MyTextView,
            v.findViewById<View>(ViewIds.stopFlag) as MyTextView
        )
    }

    /**
     * Reports the ordinal of FLIGHT_SUMMARY_FLIGHT_LIST as this row's view type.
     */
    override fun getViewType(): Int {
        return ViewType.FLIGHT_SUMMARY_FLIGHT_LIST.ordinal
    }

    /**
     * Holds the row's views so bindView does not look them up again on each bind.
     */
    private data class ViewHolder(
        val segmentSeparator: RelativeLayout,
        val transferMessage: LinearLayout,
        val nightStopMessage: LinearLayout,
        val classNotAvailableMessage: LinearLayout,
        val classNotAvailableMessageTextView: MyTextView,
        val messageSeparator: MyTextView,
        val messageSeparator2: MyTextView,
        val count: MyTextView,
        val carrier: MyTextView,
        val carrierLogo: CarrierLogoView,
        val flightNumber: MyTextView,
        val departureCity: MyDynamicSizedTextView,
        val departureAirport: MyTextView,
        val departureAirportCode: MyTextView,
        val departureTime: MyTextView,
        val departureTerminal: MyTextView,
        val flightTime: MyTextView,
        val aircraftType: MyTextView,
        val arrivalCity: MyDynamicSizedTextView,
        val arrivalAirport: MyTextView,
        val arrivalAirportCode: MyTextView,
        val arrivalTime: MyTextView,
        val arrivalTerminal: MyTextView,
        val sellingClass: MyTextView,
        val stops: MyTextView
    )

    /**
     * Assigned at the start of every bindView; reading it before the first bind throws.
     */
    private lateinit var viewHolder: ViewHolder

    /**
     * Only copies and derives values; nothing is drawn until bindView runs.
     */
    internal constructor(
        context: Context,
        fullFlightSegment: FullFlightSegment,
        nfsViewEventCallback: ModalListener?,
        segmentPosition: Int,
        listSize: Int,
        flightOrderLine: FlightOrderLine,
        modalTypeEnum: ModalTypeEnum
    ) : super(context, nfsViewEventCallback) {
        segment = fullFlightSegment
        this.listSize = listSize
        this.orderLine = flightOrderLine
        this.modalType = modalTypeEnum
        fullFlight = fullFlightSegment.fullFlight
        this.flightQuote = fullFlightSegment.flightQuote
        // Converts the zero-based segment index to the one-based number shown to users.
        displayPosition = segmentPosition + 1
        // The next-day departure flag drives the night-stop banner.
        hasNightStop = fullFlightSegment.isNextDayDeparture
        // The airport-change flag drives the transfer banner.
        hasTransfer = fullFlightSegment.isAirportChangeRequired
    }

    private fun formatCabins(segmentDetails: Map<CabinClass2, SegmentDetails>, selectedCabin: CabinClass2?): String {
        val cabinsBuilder = StringBuilder()
        val field = modalType
        // The parameter selectedCabin here is the order line's cabin and shadows the lazy
        // property. A single cabin is shown only for modal types outside the three availability
        // ones; otherwise every cabin present is listed in CabinClass2.getEnumList() order.
        if (selectedCabin != null &&
              field != ModalTypeEnum.FLIGHT_DETAILS_AVAILABILITY &&
            field != ModalTypeEnum.FULL_FLIGHT_DETAILS_AVAILABILITY_SUMMARY_BAR_OUTBOUND &&
            field != ModalTypeEnum.FULL_FLIGHT_DETAILS_AVAILABILITY_SUMMARY_BAR_INBOUND
        ) {
            // Looks up only the order line's cabin. Other cabins in the map are ignored in this
            // branch.
            val details = segmentDetails[selectedCabin]
            cabinsBuilder.append(cabinName(details?.cabin) + ": " + details?.sellingClass + SEPARATOR)

        } else {
            for (cabinClass in CabinClass2.getEnumList()) {
                // Cabins missing from the map are skipped, so the output has one entry per cabin
                // actually present.
                segmentDetails[cabinClass]?.apply {
                    cabinsBuilder.append(cabinName(cabin) + ": " + sellingClass + SEPARATOR)
                }
            }
        }
        // Drops the trailing separator; for two cabins, "X: K  |  Y: J  |  " becomes "X: K  |  Y:
        // J". When no cabin was appended the result is an empty string.
        return if (cabinsBuilder.isEmpty()) "" else cabinsBuilder.substring(0, cabinsBuilder.length - SEPARATOR_SIZE)
    }

    /**
     * A cabin named "Domestic", in any letter case, is shown by its own name. Any other cabin is
     * shown through the display-name resource found from its cabin code. A null cabin or code
     * throws at the !!, and bindView's catch logs it.
     */
    private fun cabinName(cabin: Cabin?): String {
        cabin!!
        if (!TextUtils.isEmpty(cabin.name) && cabin.name.equals(
                "Domestic",
                ignoreCase = true
            )
        ) {
            return cabin.name.orEmpty()
        }
        return context.resources.getString(
            CabinClass2.getByCabinCode(
                cabin.code!!.value()
            ).displayNameResId
        )
    }

    private companion object {
        /**
         * Appended after every cabin entry and removed once from the end in formatCabins.
         */
        const val SEPARATOR = "  |  "
        /**
         * Must equal the length of SEPARATOR, two spaces, a bar and two spaces, or the trailing
         * trim in formatCabins cuts the wrong number of characters.
         */
        const val SEPARATOR_SIZE = 5
    }

}
