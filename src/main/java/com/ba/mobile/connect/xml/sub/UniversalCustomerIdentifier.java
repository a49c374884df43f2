/*
 * Wraps one optional text element nested inside a root element of the same name, and has no
 * accessor.
 */
package com.ba.mobile.connect.xml.sub;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "UniversalCustomerIdentifier", strict = false)
public class UniversalCustomerIdentifier {

	@Element(name = "UniversalCustomerIdentifier", required = false)
	protected String universalCustomerIdentifier;

}
