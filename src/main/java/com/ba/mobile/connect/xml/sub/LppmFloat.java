/*
 * Binds a float element: the required name attribute plus its text parsed as a float; if either is
 * missing, parsing fails.
 */
package com.ba.mobile.connect.xml.sub;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

@Root(name = "float",strict = false)
public class LppmFloat {

    @Attribute(required = true)
    private String name;

    @Text(required = true)
    private float value;

}
