/*
 * Carries an optional agent ID and office ID; with strict false, unknown child elements are
 * ignored when reading.
 */
package com.ba.mobile.connect.xml.sub;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false, name = "AgentCredentials")
@SuppressWarnings("ALL")
public class AgentCredentials {

    @Element (required = false, name = "AgentID")
    public String agentID;

    @Element (required = false, name = "OfficeID")
    public String officeID;
}
