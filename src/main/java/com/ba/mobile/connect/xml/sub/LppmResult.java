/*
 * Binds a result element whose name, numFound and start are required attributes kept as strings,
 * not numbers; its doc children form an inline list that may be absent.
 */
package com.ba.mobile.connect.xml.sub;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "result",strict = false)
public class LppmResult {

    @Attribute(required = true)
    private String name;

    @Attribute(required = true)
    private String numFound;

    @Attribute(required = true)
    private String start;

    @ElementList(inline = true, name = "doc", required = false)
    private List<LppmDoc> docValues;

}
