package com.ba.mobile.connect.xml.ife;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

/**
 * 
 * <b>Description:</b> XML representation of a large image returned in an item<br>
 *
 */
@Root(name = "large")
public class Large implements Serializable {
    /**
     * Image's height.
     */
	@Attribute(required = true)
    protected String height;

    /**
     * Image width.
     */
	@Attribute(required = true)
    protected String width;

    /**
     * Image value
     */
	@Text
    protected String value;

	public String getValue() {
		return value;
	}
}
