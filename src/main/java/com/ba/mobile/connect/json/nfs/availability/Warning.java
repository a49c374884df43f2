/*
 * A warning code with a single message string.
 */
package com.ba.mobile.connect.json.nfs.availability;

public class Warning {
    public String warningCode;
    public String warningMessage;
}
