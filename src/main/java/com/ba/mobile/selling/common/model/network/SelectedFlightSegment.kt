/*
 * Holds one chosen flight leg for Gson. The constructor wraps the cabin code, the HBO flag, the
 * selling class and the ticket type into a single CabinRestrictionClass in quotableCabinClasses.
 * It stores the adult and infant baggage allowances only when they are not null. The public fields
 * aircraftType, operatingCarrier, fareBasisCode and isFareBreakPoint are set afterwards by the
 * caller.
 */
package com.ba.mobile.selling.common.model.network

import com.ba.mobile.common.model.selling.network.BaggageAllowance
import com.ba.mobile.common.model.selling.network.BaggageAttributes
import com.ba.mobile.common.model.selling.network.BaggageDisplayInformation
import com.ba.mobile.common.model.selling.network.BasicFlight
import com.ba.mobile.common.model.selling.network.CabinRestrictionClass
import com.google.gson.annotations.SerializedName
import unnamed.TicketType

class SelectedFlightSegment(
    basicFlight: BasicFlight,
    cabinCode: String,
    sellingClass: String?,
    isHbo: Boolean,
    baggageAllowance: BaggageAllowance?,
    infantBaggageAllowance: BaggageAllowance?,
    ticketType: TicketType
) {

    @SerializedName("basicFlight")
    private var basicFlight = basicFlight

    @SerializedName("quotableCabinClasses")
    private var quotableCabinClasses: MutableList<CabinRestrictionClass> = ArrayList()

    @SerializedName("baggageAllowance")
    private var baggageAllowance: BaggageAllowance? = null

    @SerializedName("infantBaggageAllowance")
    private var infantBaggageAllowance: BaggageAllowance? = null

    @SerializedName("additionalBaggageAllowance")
    private var additionalBaggageAllowance: BaggageAllowance? = null

    @SerializedName("baggageAttributes")
    private var baggageAttributes: BaggageAttributes? = null

    @SerializedName("baggageDisplayInformation")
    private var baggageDisplayInformation: BaggageDisplayInformation? = null

    @SerializedName("aircraftType")
    var aircraftType: String? = null

    @SerializedName("operatingCarrier")
    var operatingCarrier: String? = null

    @SerializedName("fareBasisCode")
    var fareBasisCode: String? = null

    /**
     * Sent as "fareBreakPoint"; it stays false unless a caller sets it.
     */
    @SerializedName("fareBreakPoint")
    var isFareBreakPoint = false

    /**
     * A null allowance leaves its field at the default null, so Gson leaves it out.
     */
    init {
        if (baggageAllowance != null) {
            this.baggageAllowance = baggageAllowance
        }
        if (infantBaggageAllowance != null) {
            this.infantBaggageAllowance = infantBaggageAllowance
        }
        // Each new segment starts with exactly one cabin restriction entry, built from the
        // constructor arguments.
        quotableCabinClasses.add(
            CabinRestrictionClass(
                cabinCode,
                isHbo,
                sellingClass,
                ticketType
            )
        )
    }
}
