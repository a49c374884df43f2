/*
 * Serializable flight availability: per-cabin-class entries plus a boxed e-ticketable flag that
 * can be null.
 */
package com.ba.mobile.connect.json.nfs.availability;

import java.io.Serializable;
import java.util.List;

public class FlightAvailability implements Serializable
{

	protected List<CabinClassAvailability> cabinClassAvailability;

	protected Boolean eticketable;

}
