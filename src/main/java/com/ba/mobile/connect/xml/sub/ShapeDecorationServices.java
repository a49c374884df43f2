/*
 * Collects Service text entries. The list is required by default, so a document without them fails
 * to parse.
 */
package com.ba.mobile.connect.xml.sub;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "ShapeIntegrityConstants", strict = false)
public class ShapeDecorationServices {

	@ElementList(name = "ShapeIntegrityConstants", inline = true, entry = "Service")
	protected List<String> service;

	public List<String> getService() {
		return service;
	}

}
