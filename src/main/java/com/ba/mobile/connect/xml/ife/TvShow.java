package com.ba.mobile.connect.xml.ife;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 
 * <b>Description:</b> XML representation of a TV Show<br>
 *
 */
@Root(name = "tv_show")
public class TvShow {
	/**
     * TV Show's unique identifier
     */
	@Attribute(required = true)
	protected String id;
	
    /**
     * TV Show's title
     */
	@Element(required = true)
	protected String title;
	
    /**
     * TV Show's image content
     */
	@Element(required = true)
	protected Images images;
	
    /**
     * TV Show's introduction i.e. a brief summary of what the TV Show is about
     */
	@Element(required = true)
	protected String intro;
	
	/**
     * Is TV Show a skyflyer or not
     */
	@Element(name = "is_skyflyer")
	protected String isSkyflyer;
	
	/**
     * The genre of the TV Show, e.g. comedy, action etc.
     */
	protected String genre;

	/**
     * The length of the TV Show
     */
	protected String runtime;

	/**
     * Person(s) who took part in the TV Show
     */
	protected String cast;
	
	/**
     * The season of the TV Show
     */
	protected String season;
	
	/**
     * The episode numbers
     */
	@Element(name = "episode_numbers")
	protected String episodeNumbers;
	
	/**
	 * With no required flag, Simple treats this element as required, so a tv_show without
	 * episode_names fails to parse. The same holds for every other annotated element here that
	 * lacks required=false.
	 */
	@Element(name = "episode_names")
	protected String episodeNames;
	
	/**
     * Whether the TV Show is a made in britain
     */
	@Element(name = "is_made_in_britain")
	protected String isMadeInBritain;
	
	/**
     * Whether the TV Show is a hidden gem
     */
	@Element(name = "is_hidden_gem")
	protected String isHiddenGem;
	
	/**
     * The BBFC rating of the TV Show
     */
	@Element(name = "bbfc_rating")
	protected String bbfcRating;
	
}
