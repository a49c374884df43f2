/*
 * Identifies an infant by ticket information and passport number, each optional and null when
 * missing.
 */
package com.ba.mobile.connect.xml.sub;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "InfantIdentifierDetails", strict = false)
@SuppressWarnings("ALL")
public class InfantIdentifierDetails {

    @Element(name = "InfantTicketInformation", required = false)
    public TicketInformation infantTicketInformation;
    
    @Element(name = "PassportNumber", required = false)
    public String passportNumber;

}
