/*
 * Mutable holder for one flight in a selection: its order line, the cabin combinations offered for
 * it, whether it is selected, and its fare details. Fields are public and read through getters.
 */
package unnamed;

import com.ba.mobile.connect.json.nfs.availability.CabinCombination;
import com.ba.mobile.connect.json.nfs.availability.FlightOrderLine;

import java.util.ArrayList;
import java.util.List;

public class FlightSelection {

    public FlightOrderLine flightOrderLine;

    public List<CabinCombination> cabinCombinations;

    /**
     * Starts false; no setter exists here, so it is changed by writing the field directly.
     */
    public boolean selected;

    // The booking flow's availability names no fare code or family: the details start empty.
    public FareDetails fareDetails = new FareDetails();

    public FlightSelection() {
        // The list starts empty rather than null, so callers can add to it right after
        // construction.
        cabinCombinations = new ArrayList<>();
    }

    public FlightOrderLine getFlightOrderLine() {
        return flightOrderLine;
    }

    public FareDetails getFareDetails() {
        return fareDetails;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setFlightOrderLine(FlightOrderLine flightOrderLine) {
        this.flightOrderLine = flightOrderLine;
    }
}
