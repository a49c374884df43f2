/*
 * Binds a doc element holding one optional float child and an inline list of LppmStr entries,
 * which sit directly inside doc with no wrapping element.
 */
package com.ba.mobile.connect.xml.sub;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "doc",strict = false)
public class LppmDoc {

    @Element(name = "float", required = false)
    private LppmFloat floatValue;

    @ElementList(inline = true, name = "float", required = false)
    private List<LppmStr> stringValues;

}
