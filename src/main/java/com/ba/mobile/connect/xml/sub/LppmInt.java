/*
 * Binds an int element: the required name attribute plus its text parsed as an int; if either is
 * missing, parsing fails.
 */
package com.ba.mobile.connect.xml.sub;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

@Root(name = "int",strict = false)
public class LppmInt {

    @Attribute(required = true)
    private String name;

    @Text(required = true)
    private int value;

}
