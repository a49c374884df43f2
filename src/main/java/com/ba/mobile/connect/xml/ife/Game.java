package com.ba.mobile.connect.xml.ife;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 
 * <b>Description:</b> XML representation of a game<br>
 *
 */
@Root(name = "game")
public class Game extends IfeItem {
	/**
     * Game's unique identifier
     */
	@Attribute(required = true)
    protected String id;
	
    /**
     * Game's title
     */
	@Element(required = true)
    protected String title;
	
    /**
     * Game's image content
     */
	@Element(required = true)
    protected Images images;
	
    /**
     * Game's introduction i.e. a brief summary of what the Game is about
     */
	@Element(required = true)
    protected String intro;
	
    /**
     * Is game multiplayer or not
     */
	@Element(name = "is_multiplayer")
    protected String isMultiplayer;
    
    /**
     * Is game a skyflyer or not
     */
    @Element(name = "is_skyflyer")
    protected String isSkyflyer;
    
    /**
     * The genre of the game
     */
    protected String genre;

	/**
	 * Game declares its own fields that hide IfeItem's fields of the same name. These overrides
	 * make the getters return the parsed values rather than the fields left unfilled.
	 */
	@Override
	public String getId() {
		return id;
	}

	@Override
	public String getTitle() {
		return title;
	}

	@Override
	public String getIntro() {
		return intro;
	}

	@Override
	public Images getImages() {
		return images;
	}

	@Override
	public String getGenre() {
		return super.getGenre();
	}
}
