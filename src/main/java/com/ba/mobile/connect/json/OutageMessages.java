/*
 * A JSON root element carrying a list of outage messages.
 */
package com.ba.mobile.connect.json;

import java.util.List;

public class OutageMessages extends FirstJsonElement {

    private List<OutageMessage> outageMessages;

    public List<OutageMessage> getOutageMessages() {
        return outageMessages;
    }
}
