/*
 * Holds an infant's check-in record: APP status as raw text, an APIS-update flag, ticket
 * information and name.
 */
package com.ba.mobile.connect.xml.sub;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "InfantDCSRecord", strict = false)
@SuppressWarnings("ALL")
public class InfantDCSRecord {

    @Element(name = "APPStatus", required = false)
    public String appStatus;
    
    /**
     * A primitive boolean, so an absent element reads as false.
     */
    @Element(name = "APISUpdateRequired", required = false)
    public boolean apisUpdateRequired;
    
    @Element(name = "TicketInformation", required = false)
    public TicketInformation ticketInformation;
    
    @Element(name = "Name", required = false)
    public FullPersonName2 name;

}
