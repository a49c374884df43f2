/*
 * Binds a product attribute's category id and name as raw strings; each is null when its element
 * is absent.
 */
package com.ba.mobile.connect.xml.upgrade;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "ProductAttributeCategory", strict = false)
public class ProductAttributeCategory {

	@Element(name = "CategoryID", required = false)
	public String categoryId;

	@Element(name = "CategoryName", required = false)
	public String categoryName;

}
