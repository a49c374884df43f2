/*
 * Binds a TicketInformation XML element to its ticket number holder and e-ticket flag, and ignores
 * unknown child elements.
 */
package com.ba.mobile.connect.xml.sub;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="TicketInformation", strict=false)
public class TicketInformation {

    @Element(name="TicketNumber", required=false)
    public TicketNumberSingularOrSet ticketNumber;

    @Element(name="Eticket", required=false)
    public boolean eticket;

}
