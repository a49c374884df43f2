/*
 * Binds a TerminalMove element with optional Affected records for arrivals and departures, plus a
 * start and end time.
 */
package com.ba.mobile.connect.xml.sub;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "TerminalMove",strict = false)
public class TerminalMove {

    @Element(name = "ArrivalsAffected", required = false)
    public Affected arrivalsAffected;

    @Element(name = "DeparturesAffected", required = false)
    public Affected departuresAffected;

    /**
     * The field endDate binds the EndDateUTC element and startDate binds StartDateUTC; both values
     * stay unparsed strings.
     */
    @Element(name = "EndDateUTC", required = false)
    public String endDate;

    @Element(name = "StartDateUTC", required = false)
    public String startDate;

}
