/*
 * Maps the MobileDataUpdate XML root onto one field per child section using Simple XML
 * annotations, and extends FirstElement so it can be handled as a root response. The root uses
 * strict = false, so unknown child elements are skipped instead of failing the parse. Each getter
 * returns its field exactly as parsed, with no defaults filled in.
 */
package com.ba.mobile.connect.xml;

import com.ba.mobile.connect.xml.sub.AndroidSwitches;
import com.ba.mobile.connect.xml.sub.AppDataURLs;
import com.ba.mobile.connect.xml.sub.AppDetails;
import com.ba.mobile.connect.xml.sub.AppMessaging;
import com.ba.mobile.connect.xml.sub.AppSwitches;
import com.ba.mobile.connect.xml.sub.MarketingSwitches;
import com.ba.mobile.connect.xml.sub.ShapeDecorationServices;
import com.ba.mobile.connect.xml.sub.TemporarySwitches;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 
 * <b>Description:</b> Root element of the mobile data update<br>
 *
 */
@Root(name = "MobileDataUpdate", strict = false)
public class MobileDataUpdate extends FirstElement {
	
	/**
	 * Every section is marked required = false, so any of them may be missing from the XML, and
	 * its getter then returns null.
	 */
	@Element(name = "AppDetails", required = false)
	private AppDetails appDetails;
	
	@Element(name = "AppSwitches", required = false)
	private AppSwitches appSwitches;
	
	@Element(name = "MarketingSwitches", required = false)
	private MarketingSwitches marketingSwitches;
	
	@Element(name = "TemporarySwitches", required = false)
	private TemporarySwitches temporarySwitches;
	
	@Element(name = "AndroidSwitches", required = false)
	private AndroidSwitches androidSwitches;
	
	@Element(name = "AppDataURLs", required = false)
	private AppDataURLs appDataURLs;
	
	@Element(name = "AppMessaging", required = false)
	private AppMessaging appMessaging;
	
	/**
	 * Kept as the raw element text; nothing in this class parses it as a date.
	 */
	@Element(name = "ImagePurgeDate", required = false)
	private String imagePurgeDate;

	@Element(name = "ShapeDecorationServices", required = false)
	private ShapeDecorationServices shapeDecorationServices;

	public AppDetails getAppDetails() {
		return appDetails;
	}

	public AppSwitches getAppSwitches() {
		return appSwitches;
	}

	public MarketingSwitches getMarketingSwitches() {
		return marketingSwitches;
	}

	public TemporarySwitches getTemporarySwitches() {
		return temporarySwitches;
	}

	public AndroidSwitches getAndroidSwitches() {
		return androidSwitches;
	}

	public AppDataURLs getAppDataURLs() {
		return appDataURLs;
	}

	public AppMessaging getAppMessaging() {
		return appMessaging;
	}

	public String getImagePurgeDate() {
		return imagePurgeDate;
	}

	/**
	 * Like every getter here, this returns null when the section was absent from the document.
	 */
	public ShapeDecorationServices getShapeDecorationServices() {
		return shapeDecorationServices;
	}
	
}
