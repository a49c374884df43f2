/*
 * Groups an item's three optional image sizes. Only medium and large have getters, so small is
 * parsed but not readable through this class.
 */
package com.ba.mobile.connect.xml.ife;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 
 * <b>Description:</b> XML representation of the images returned in an item<br>
 *
 */
@Root(name = "images")
public class Images implements Serializable {

	@Element(name = "large", required = false)
	protected Large large;

	@Element(name = "medium", required = false)
	protected Medium medium;

	@Element(name = "small", required = false)
	protected Small small;

	/**
	 * Returns null when the images element had no medium child.
	 */
	public Medium getMedium() {
		return medium;
	}

	public Large getLarge() {
		return large;
	}
}
