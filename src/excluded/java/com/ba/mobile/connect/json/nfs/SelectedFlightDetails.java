/*
 * Holds the chosen flight segments for one direction, flagged outbound or not.
 */
package com.ba.mobile.connect.json.nfs;

import java.util.List;

public class SelectedFlightDetails
{
	protected boolean outbound;
	protected List<FullFlightSegment> selectedFlightSegment;



}
