/*
 * Binds a SourceSystemDataReference element identifying an element by ID, line number and type,
 * all as optional strings; the line number is not parsed as a number.
 */
package com.ba.mobile.connect.xml.sub;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "SourceSystemDataReference", strict = false)
public class SourceSystemDataReference {

    @Element(name = "ElementID", required = false)
    public String elementID;

    @Element(name = "ElementLineNumber", required = false)
    public String elementLineNumber;

    @Element(name = "ElementType", required = false)
    public String elementType;

}
