package com.ba.mobile.connect.xml.ife;

import android.text.TextUtils;

import com.ba.mobile.connect.xml.FirstElement;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 
 * <b>Description:</b> Base class from which all entertainment item listings should extend from (game music etc.)<br>
 *
 */
@Root(name = "listing", strict = false)
public class IfeBaseListing extends FirstElement implements Serializable {
    /**
     * Total number of items that match the search parameter
     */
	@Attribute(required = false)
    protected String total;

    /**
     * The number of items being returned
     */
	@Attribute(required = false)
    protected String count;

    /**
     * The number of items being returned
     */
	@Attribute(required = false)
    protected String items;

    /**
     * An error being returned
     */
	@Element(name = "error", required = false)
    protected Error error;

	@Attribute(required = false)
    protected String errors;

	/**
	 * These flags and counts are not mapped from XML. They only back the lazily computed values
	 * below.
	 */
	boolean isCountSet = false;
	boolean isErrorsSet = false;
	
	protected int ifeCount;
	protected int errorsCount;
	
	/**
	 * Parses the items attribute, not count, on the first call and caches the result. Later
	 * changes to items are not seen. For example, items="12" gives 12. Missing or empty gives 0,
	 * and non-numeric text throws NumberFormatException.
	 */
	public int getItemCount() {
		if(!isCountSet) {
			ifeCount = TextUtils.isEmpty(items) ? 0 : Integer.parseInt(items);
			isCountSet = true;
		}
		return ifeCount;
	}

	public Error getError() {
		return error;
	}
}
