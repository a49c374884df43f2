/*
 * Collects Route strings that sit directly under the parent element, with no wrapping list element
 * around them.
 */
package com.ba.mobile.connect.xml.sub;

import java.util.List;

import org.simpleframework.xml.ElementList;

@SuppressWarnings("ALL")
public class AffectedRoutes {

    @ElementList(entry = "Route", required = false, inline = true, type = String.class)
    public List<String> routes;

}
