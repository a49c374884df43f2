/*
 * Binds a Parameter element as an optional name/value string pair; both stay null when absent, and
 * unknown children are ignored.
 */
package com.ba.mobile.connect.xml.sub;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "Parameter",strict = false)
public class Parameter {

    @Element(name = "ParameterName", required = false)
    public String parameterName;

    @Element(name = "ParameterValue", required = false)
    public String parameterValue;

}
