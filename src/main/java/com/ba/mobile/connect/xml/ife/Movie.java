package com.ba.mobile.connect.xml.ife;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 
 * <b>Description:</b> XML representation of a movie<br>
 *
 */
@Root(name = "movie")
public class Movie {
	/**
     * Movie's unique identifier
     */
	@Attribute(required = true)
	protected String id;
	
    /**
     * Movie's title
     */
	@Element(required = true)
	protected String title;
	
    /**
     * Movie's image content
     */
	@Element(required = true)
	protected Images images;
	
    /**
     * Movie's introduction i.e. a brief summary of what the movie is about
     */
	@Element(required = true)
	protected String intro;
	
	/**
     * Is movie a skyflyer or not
     */
	@Element(name = "is_skyflyer")
	protected String isSkyflyer;
	
	/**
     * The genre of the movie, e.g. comedy, action etc.
     */
	protected String genre;

	/**
     * The length of the movie
     */
	protected String runtime;

	/**
     * The release year of the movie 
     */
	protected String year;
	
	/**
     * Person who directed the movie 
     */
	protected String director;
	
	/**
     * Person(s) who took part in the movie 
     */
	protected String cast;
	
	/**
     * The language of the movie
     */
	protected String language;
	
	/**
     * The subtitles for the movie
     */
	protected String subtitles;
	
	/**
     * Whether the movie is a made in britain
     */
	@Element(name = "is_made_in_britain")
	protected String isMadeInBritain;
	
	/**
     * Whether the movie is a hidden gem
     */
	@Element(name = "is_hidden_gem")
	protected String isHiddenGem;
	
	/**
     * The BBFC rating of the movie
     */
	@Element(name = "bbfc_rating")
	protected String bbfcRating;
}
