/*
 * A list of flight order lines tagged with a BigInteger segment reference.
 */
package com.ba.mobile.connect.json.nfs.availability;

import java.math.BigInteger;
import java.util.List;

public class FlightOrderLineGroup {
    public List<FlightOrderLine> flightOrderLine;
    public BigInteger segmentReference;
}
