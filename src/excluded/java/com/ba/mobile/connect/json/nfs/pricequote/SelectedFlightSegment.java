/*
 * Holds the pricing data for one segment. The constructor takes the flight, cabin, selling class,
 * HBO flag, the optional baggage allowances and the fare basis code. The setters fill the aircraft
 * type, operating carrier and the fare basis overrides after construction.
 */
package com.ba.mobile.connect.json.nfs.pricequote;

import com.ba.mobile.connect.json.nfs.BaggageAllowance;
import com.ba.mobile.connect.json.nfs.BaggageAttributes;
import com.ba.mobile.connect.json.nfs.BaggageDisplayInformation;
import com.ba.mobile.connect.json.nfs.BasicFlight;
import com.ba.mobile.connect.json.nfs.CabinRestrictionClass;

import java.util.ArrayList;
import java.util.List;

public class SelectedFlightSegment {
    /**
     * flight details to be requested
     */
    BasicFlight basicFlight;
    BaggageAllowance baggageAllowance;
    BaggageAllowance infantBaggageAllowance;
    BaggageAttributes baggageAttributes;
    BaggageDisplayInformation baggageDisplayInformation;
    BaggageAllowance additionalBaggageAllowance;
    String operatingCarrier;
    String aircraftType;
    List<CabinRestrictionClass> quotableCabinClasses = new ArrayList<>();
    String fareBasisCode;
    /**
     * Boxed, so it stays null unless setFareBreakPoint is called.
     */
    Boolean fareBreakPoint;

    public SelectedFlightSegment(BasicFlight basicFlight, String cabinCode, String sellingClass, boolean HBO,
                                 BaggageAllowance allowance, BaggageAllowance infantAllowance, String fareBasisCode) {
        this.basicFlight = basicFlight;

        // The dates are cleared on the BasicFlight instance that was passed in, so the caller's
        // object loses them as well.
        if (basicFlight != null) {
            this.basicFlight.setDepartureDate(null);
            this.basicFlight.setArrivalDate(null);
        }

        this.fareBasisCode = fareBasisCode;
        // A null allowance leaves the field at its default null, so passing null here changes
        // nothing.
        if (allowance != null){
            baggageAllowance = allowance;
        }
        if (infantAllowance != null){
            this.infantBaggageAllowance = infantAllowance;
        }

        // Right after construction the list holds exactly one cabin class, built from cabinCode,
        // HBO and sellingClass.
        CabinRestrictionClass quotableCabin = new CabinRestrictionClass(cabinCode, HBO, sellingClass);
        quotableCabinClasses.add(quotableCabin);
    }

    public void setOperatingCarrier(String operatingCarrier) {
        this.operatingCarrier = operatingCarrier;
    }

    public void setAircraftType(String aircraftType) {
        this.aircraftType = aircraftType;
    }

    public void setFareBasisCode(String fareBasisCode) {
        this.fareBasisCode = fareBasisCode;
    }

    public void setFareBreakPoint(boolean fareBreakPoint) {
        this.fareBreakPoint = fareBreakPoint;
    }

}
