package com.ba.mobile.connect.xml.upgrade;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "ProductAttribute", strict = false)
public class ProductAttribute {

	/**
	 * The element name is spelled "AttibuteID". Renaming it changes which element is bound.
	 */
	@Element(name = "AttibuteID", required = false)
	public String attibuteId;

	@Element(name = "AttributeDescription", required = false)
	public String attributeDescription;

	@Element(name = "ProductAttributeCategory", required = false)
	public ProductAttributeCategory productAttributeCategory;

	@Element(name = "URLLink", required = false)
	public String urlLink;

	public String getAttibuteId() {
		return attibuteId;
	}

	/** The attribute's id, which the screens match against the link names they look for. */
	public String getName() {
		return attibuteId;
	}

	/** The link's path, which the screens append to their base link. */
	public String getValue() {
		return urlLink;
	}

	public String getUrlLink() {
		return urlLink;
	}

}
