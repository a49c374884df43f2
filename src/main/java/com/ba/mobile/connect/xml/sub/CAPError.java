/*
 * Extends this package's Error, which shadows java.lang.Error here, and adds a request ID and a
 * detailed error type to the inherited fields.
 */
package com.ba.mobile.connect.xml.sub;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "CAPError", strict = false)
@SuppressWarnings("ALL")
public class CAPError extends Error {

    @Element(name = "RequestID", required = false)
    public String requestID;
    @Element(name = "DetailErrorType", required = false)
    public String detailErrorType;

}
