/*
 * Describes one passenger in the acceptance response: name, baggage references, seat, unique
 * reference, acceptance flag, ticket information and a documentation indicator. Only the
 * documentation status can be read from outside, through getTimaticStatus.
 */
package com.ba.mobile.connect.json.checkin.acceptpax.response;

import com.ba.mobile.connect.json.checkin.GenericSeatReference;
import com.ba.mobile.connect.json.checkin.PassengerName;
import com.ba.mobile.connect.json.checkin.TicketInformation;
import com.ba.mobile.enums.TimaticStatusEnum;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AcceptedPassengerDetail {

    @Expose
    @SerializedName("passengerName")
    private PassengerName passengerName;

    @Expose
    @SerializedName("baggageReference")
    private List<String> baggageReference = new ArrayList<String>();

    @Expose
    @SerializedName("seatReference")
    private GenericSeatReference seatReference;

    @Expose
    @SerializedName("uniquePassengerReference")
    private String uniquePassengerReference;

    @Expose
    @SerializedName("passengerAccepted")
    private boolean passengerAccepted;

    @Expose
    @SerializedName("ticketInformation")
    private TicketInformation ticketInformation;

    /**
     * Kept as the raw string from the response; getTimaticStatus converts it on each call rather
     * than at parse time.
     */
    @Expose
    @SerializedName("sufficientDocumentationIndicator")
    private String sufficientDocumentationIndicator;

    /**
     * Delegates to TimaticStatusEnum.fromValue, which decides how an unknown or null indicator is
     * handled.
     */
    public TimaticStatusEnum getTimaticStatus() {
        return TimaticStatusEnum.fromValue(sufficientDocumentationIndicator);
    }
}
