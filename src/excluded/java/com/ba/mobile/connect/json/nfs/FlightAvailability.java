/*
 * Serializable holder for an eticketable flag and per-cabin availability entries. The entries are
 * the availability package's CabinClassAvailability, not this package's class of the same name.
 */
package com.ba.mobile.connect.json.nfs;

import java.io.Serializable;
import java.util.List;

public class FlightAvailability implements Serializable {

    protected List<com.ba.mobile.connect.json.nfs.availability.CabinClassAvailability> cabinClassAvailability;

    protected Boolean eticketable;

    public FlightAvailability()
    {

    }
}
