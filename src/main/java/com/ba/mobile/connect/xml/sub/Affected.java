/*
 * Holds a titled message plus its affected routes; every element is optional, so a missing one
 * leaves its field null.
 */
package com.ba.mobile.connect.xml.sub;

import org.simpleframework.xml.Element;

@SuppressWarnings("ALL")
public class Affected {

    @Element(name = "Title", required = false)
    public String title;
    
    @Element(name = "Message", required = false)
    public String message;
    
    @Element(name = "AffectedRoutes", required = false)
    public AffectedRoutes affectedRoutes;

}
