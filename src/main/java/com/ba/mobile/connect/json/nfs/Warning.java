/*
 * Warning carried as a code and a message string, with no accessors.
 */
package com.ba.mobile.connect.json.nfs;

public class Warning {

    protected String warningCode;
    protected String warningMessage;

}
