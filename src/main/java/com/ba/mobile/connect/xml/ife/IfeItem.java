package com.ba.mobile.connect.xml.ife;

import com.ba.mobile.enums.InFlightEntertainmentEnum;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 
 * <b>Description:</b> Base class from which all entertainment items should extend from (movie, game etc.)<br>
 *
 */
@Root(name = "item")
public class IfeItem implements Serializable {

	/**
	 * Item's unique identifier
	 */
	@Attribute(name = "id", required = false)
	protected String id;

	/**
	 * Item's title
	 */
	@Element(name = "title", required = false)
	protected String title;

	/**
	 * Item's image content
	 */
	@Element(name = "images", required = false)
	protected Images images;

	/**
	 * Genre type
	 */
	@Element(name = "genre", required = false)
	protected String genre;

	/**
	 * Cast
	 */
	@Element(name = "cast", required = false)
	protected String cast;

	/**
	 * Director
	 */
	@Element(name = "director", required = false)
	protected String director;

	/**
	 * Language
	 */
	@Element(name = "language", required = false)
	protected String language;

	/**
	 * The length of the program
	 */
	@Element(name = "runtime", required = false)
	protected String runtime;

	/**
	 * Season and episode fields are kept as raw text. Episode numbers and names are not split or
	 * paired up here.
	 */
	@Element(name = "season", required = false)
	protected String season;

	@Element(name = "episode_numbers", required = false)
	protected String episodeNumbers;

	@Element(name = "episode_names", required = false)
	protected String episodeNames;

	/**
	 * The release year of the program
	 */
	@Element(name = "year", required = false)
	protected String year;

	/**
	 * Intro.
	 */
	@Element(name = "intro", required = false)
	protected String intro;

	/**
	 * Is this item a skyflyer or not?
	 */
	@Element(name = "is_skyflyer", required = false)
	protected String isSkyflyer;

	/**
	 * What is this item's entertainment type (Audio, Game, Television etc.)
	 */
	@Element(name = "type", required = false)
	protected String type;

	/**
	 * Is this item a multiplayer game or not?
	 */
	@Element(name = "is_multiplayer", required = false)
	protected String isMultiplayer;

	/**
	 * Is this a ba recommended video?
	 */
	@Element(name = "is_ba_recommends", required = false)
	protected boolean isBARecommends;

	/**
	 * Is this item a new release or not?
	 */
	@Element(name = "is_new_release", required = false)
	protected boolean isNewRelease;

	/**
	 * Is this item a hidden gem or not?
	 */
	@Element(name = "is_hidden_gem", required = false)
	protected String isHiddenGem;

	/**
	 * Is this item made in britain or not?
	 */
	@Element(name = "is_made_in_britain", required = false)
	protected String isMadeInBritain;

	/**
	 * Bafta Rating.
	 */
	@Element(name = "is_bafta", required = false)
	protected boolean isBafta;

	/**
	 * Artist
	 */
	@Element(name = "artist", required = false)
	protected String artistName;

	/**
	 * BBFC Rating.
	 */
	@Element(name = "bbfc_rating", required = false)
	protected String bbfcRating;

	/**
	 * Trailer button in assets screen.
	 */
	@Element(name = "ife_trailer_button", required = false)
	protected String trailer;

	/**
	 * Subtitles.
	 */
	@Element(name = "subtitles", required = false)
	protected String subtitles;

	/**
	 * <p>
	 * Getter for Title attribute
	 * </p>
	 * 
	 * @return title
	 */
	public String getTitle() {
		// Returns null when the title element was absent. Game overrides this and the other
		// getters to read its own fields.
		return title;
	}

	/**
	 * <p>
	 * Getter for Intro attribute
	 * </p>
	 * 
	 * @return intro
	 */
	public String getIntro() {
		return intro;
	}

	/**
	 * <p>
	 * Getter for Images attribute
	 * </p>
	 * 
	 * @return images
	 */
	public Images getImages() {
		// May be null, since the images element is optional for an item.
		return images;
	}

	/**
	 * <p>
	 * Getter for Genre attribute
	 * </p>
	 * 
	 * @return genre
	 */
	public String getGenre() {
		return genre;
	}

	/**
	 * <p>
	 * Getter for Entertainment Type attribute
	 * </p>
	 * 
	 * @return type
	 */
	public InFlightEntertainmentEnum getEntertainmentType() {
		// Converts the raw type text on every call. When the type element is absent, null is
		// passed to fromValue.
		return InFlightEntertainmentEnum.fromValue(type);
	}

	/** The catalogue's fields of an item, as the film pages show them. */
	public String getId() {
		return id;
	}

	public String getCast() {
		return cast;
	}

	public String getDirector() {
		return director;
	}

	public String getLanguage() {
		return language;
	}

	public String getRuntime() {
		return runtime;
	}

	public String getYear() {
		return year;
	}

	public String getSubtitles() {
		return subtitles;
	}

	public String getBbfcRating() {
		return bbfcRating;
	}

	public String getTrailer() {
		return trailer;
	}
}
