package com.ba.mobile.connect.xml.ife;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * 
 * <b>Description:</b> Listing of entertainment items<br>
 * 
 */
@Root(name = "listing")
public class IfeListing extends IfeBaseListing {

	/**
	 * Inline, so item elements sit directly under listing with no wrapping list element.
	 */
	@ElementList(inline = true, name = "item", required = false)
	protected List<IfeItem> ifeItem;

	/**
	 * Never returns null. When no item elements were parsed, an empty list is created and stored,
	 * so callers may add to it.
	 */
	public List<IfeItem> getIfeItems() {
		if (ifeItem == null) {
			ifeItem = new ArrayList<>();
		}
		return ifeItem;
	}

	/**
	 * <p>
	 * Setter for Item attribute
	 * </p>
	 * 
	 * @param items
	 *            list of items
	 */
	public void setIfeItems(List<IfeItem> items) {
		this.ifeItem = items;
	}
}
