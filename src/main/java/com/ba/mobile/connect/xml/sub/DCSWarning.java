/*
 * Holds a warning code with its text; both elements are optional, so either field may be null.
 */
package com.ba.mobile.connect.xml.sub;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "DCSWarning", strict = false)
@SuppressWarnings("ALL")
public class DCSWarning {

    @Element(name = "WarningCode", required = false)
    public String warningCode;
    
    @Element(name = "WarningText", required = false)
    public String warningText;

}
