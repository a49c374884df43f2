/*
 * Holds the raw text of a TicketNumberSingular element or a TicketNumberSet element. Each field is
 * null when its element is absent, and neither value is parsed.
 */
package com.ba.mobile.connect.xml.sub;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="TicketNumberSingularOrSet", strict=false)
public class TicketNumberSingularOrSet {

    @Element(name="TicketNumberSingular", required=false)
    public String ticketNumberSingular;

    @Element(name="TicketNumberSet", required=false)
    public String ticketNumberSet;

}
