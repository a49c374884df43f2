/*
 * Collects the repeated AttributeDescription strings that sit directly under
 * AttributeDescriptions, with no wrapper element around them.
 */
package com.ba.mobile.connect.xml.upgrade;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name="AttributeDescriptions", strict=false)
public class AttributeDescriptions {

    @ElementList(entry="AttributeDescription", type=String.class, inline=true, required=false)
    public List<String> attributeDescription;

    /**
     * When nothing was parsed, this creates and stores an empty list, so callers never get null
     * and anything they add changes this object.
     */
    public List<String> getAttributeDescription() {
        if (this.attributeDescription == null) {
            this.attributeDescription = new ArrayList<String>();
        }
        return this.attributeDescription;
    }

}
