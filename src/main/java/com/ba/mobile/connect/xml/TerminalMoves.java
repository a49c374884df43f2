package com.ba.mobile.connect.xml;

import com.ba.mobile.connect.xml.sub.TerminalMove;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import unnamed.ServerResponse;

/**
 * This represents the list of terminal moves returned by the server
 *
 */
@Root(name = "TerminalMoves")
public class TerminalMoves extends ServerResponse implements Serializable {
	
	/**
	 * Keep this value unchanged, or previously serialized instances will no longer deserialize.
	 */
	private static final long serialVersionUID = -6956361105061465352L;

	/**
	 * Optional and inline, so a response with no TerminalMove elements leaves this null.
	 */
	@ElementList(name = "TerminalMove", required = false, inline = true)
	private List<TerminalMove> terminalMovesList;

	/**
	 * Retrieve the list of terminal moves
	 * 
	 * @return terminalMovesList
	 */
	public List<TerminalMove> getTerminalMoves() {
		// Created lazily, so callers always get a list. An absent element gives an empty list,
		// which the parser treats as failure.
		if (terminalMovesList == null) {
			terminalMovesList = new ArrayList<TerminalMove>();
		}
		return terminalMovesList;
	}
}
