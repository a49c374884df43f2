package com.ba.mobile.connect.xml.ife;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

/**
 * 
 * <b>Description:</b> XML representation of a small image returned in an item<br>
 *
 */
@Root(name = "small")
public class Small implements Serializable {
    /**
     * Image's height.
     */
	@Attribute(required = true)
    protected String height;

    /**
     * Image's width.
     */
	@Attribute(required = true)
    protected String width;

    /**
     * Image value
     */
	@Text
    protected String value;
}
