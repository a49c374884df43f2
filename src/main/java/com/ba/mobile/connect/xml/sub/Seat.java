/*
 * Binds a Seat element whose optional Code text is converted to a SeatCode constant, alongside a
 * free-text description.
 */
package com.ba.mobile.connect.xml.sub;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "Seat",strict = false)
public class Seat {

    @Element(name = "Code", required = false)
    public SeatCode code;

    @Element(name = "Description", required = false)
    public String description;

}
