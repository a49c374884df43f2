/*
 * Holds the text content of an IFE API error element, which getValue returns.
 */
package com.ba.mobile.connect.xml.ife;

import java.io.Serializable;

import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

/**
 * 
 * <b>Description:</b> Error returned by IFE API<br>
 */
@Root(name = "error")
public class Error implements Serializable {

	@Text
	protected String value;

	public String getValue() {
		return value;
	}
}
