/*
 * Binds an lst element with a required name attribute, inline lists of int and str children, and
 * one optional nested lst, so lists can nest, with each level holding at most one child lst.
 */
package com.ba.mobile.connect.xml.sub;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "lst",strict = false)
public class LppmLst {

    @Attribute(required = true)
    private String name;

    @ElementList(inline = true, name = "int", required = false)
    private List<LppmInt> intValues;

    @ElementList(inline = true, name = "str", required = false)
    private List<LppmStr> stringValuees;

    @Element(name = "lst", required = false)
    private LppmLst secondaryLst;

}
