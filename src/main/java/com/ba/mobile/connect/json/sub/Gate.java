/*
 * Gate number and status strings, held with no accessors.
 */
package com.ba.mobile.connect.json.sub;

public class Gate {
    private String gateNumber;
    private String gateStatus;
    private String gateStatusCode;
}
