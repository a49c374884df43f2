/*
 * Holds the flight order lines offered for one segment reference, with no accessors.
 */
package com.ba.mobile.connect.json.nfs;

import java.math.BigInteger;
import java.util.List;

public class FlightOrderLineGroup {

    protected BigInteger segmentReference;
    protected List<FlightOrderLine> flightOrderLine;

    public FlightOrderLineGroup()
    {

    }
}
