/*
 * Holds one special service request as a type code and free-text details, both optional and null
 * when missing.
 */
package com.ba.mobile.connect.xml.sub;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "DCSSpecialServiceRequest", strict = false)
@SuppressWarnings("ALL")
public class DCSSpecialServiceRequest {

    @Element(name = "RequestTypeCode", required = false)
    public String requestTypeCode;
    
    @Element(name = "RequestDetails", required = false)
    public String requestDetails;

}
