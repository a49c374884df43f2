/*
 * Maps a ServiceLine XML element to three optional strings. With strict = false, unknown children
 * are ignored, and any absent child leaves its getter returning null.
 */
package com.ba.mobile.common.model.bookings.network;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "ServiceLine", strict = false)
public class ServiceLine {

    @Element(name = "Element", required = false)
    protected String element;
    @Element(name = "FreeText", required = false)
    protected String freeText;
    @Element(name = "Keyword", required = false)
    protected String keyword;

    public String getElement() {
        return element;
    }

    public String getFreeText() {
        return freeText;
    }

    public String getKeyword() {
        return keyword;
    }
}
