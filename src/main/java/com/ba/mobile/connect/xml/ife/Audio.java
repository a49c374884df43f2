package com.ba.mobile.connect.xml.ife;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 
 * <b>Description:</b> XML representation of an audio item<br>
 *
 */
@Root(name = "audio")
public class Audio {
	/**
     * Audio item's unique identifier
     */
	@Attribute(required = true)
	protected String id;
    /**
     * Audio item's title
     */
	@Element(required = true)
	protected String title;

    /**
     * Audio item's image content
     */
	@Element(required = true)
	protected Images images;

    /**
     * Audio item's introduction
     */
	@Element(required = true)
	protected String intro;

	/**
     * Is audio item a skyflyer or not
     */
	@Element(name = "is_skyflyer")
	protected String isSkyflyer;

	/**
     * The genre of the audio item
     */
	protected String genre;

    /**
     * The length of the audio item
     */
	protected String runtime;

	/**
     * The release year of the audio item
     */
	protected String year;

	/**
	 * Required by default, so an audio element without artist_name fails to parse. IfeItem reads
	 * its artist from an element named artist instead.
	 */
	@Element(name = "artist_name")
	protected String artistName;
	
	/**
	 * Carries no annotation, so Simple does not fill it from the XML.
	 */
	protected String type;
}
