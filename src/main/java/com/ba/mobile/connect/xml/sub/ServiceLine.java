/*
 * Reads one ServiceLine element with three optional text parts. Only Element and Keyword have
 * getters, so FreeText is reachable only from this package or subclasses.
 */
package com.ba.mobile.connect.xml.sub;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "ServiceLine", strict = false)
public class ServiceLine {

	@Element(name = "Element", required = false)
	protected String element;

	@Element(name = "Keyword", required = false)
	protected String keyword;

	@Element(name = "FreeText", required = false)
	protected String freeText;

	public String getElement() {
		return element;
	}

	public String getKeyword() {
		return keyword;
	}

}
