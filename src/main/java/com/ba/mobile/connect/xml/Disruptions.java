package com.ba.mobile.connect.xml;

import com.ba.mobile.connect.xml.sub.Disruption;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import unnamed.ServerResponse;

/**
 * This represents the list of disruptions returned by the server
 *
 */
@Root(name = "Disruptions")
public class Disruptions extends ServerResponse implements Serializable {
	
	/**
	 * Keep this value unchanged, or previously serialized instances will no longer deserialize.
	 */
	private static final long serialVersionUID = -1819518805688308137L;

	/**
	 * Optional and inline, so a response without disruption elements leaves this field null.
	 */
	@ElementList(name = "Disruptions", required = false, inline = true)
	private List<Disruption> disruptions;

	/**
	 * Retrieve the list of disruptions
	 * 
	 * @return disruptions list
	 */
	public List<Disruption> getDisruptions() {
		// Created lazily, so callers never get null. DisruptionBannersParser relies on this to
		// call isEmpty directly.
		if (disruptions == null) {
			disruptions = new ArrayList<Disruption>();
		}
		return disruptions;
	}
}
