package com.ba.mobile.enums;

/**
 * This enumeration provides the Opening and Closing Html tag
 * for the corresponding tag.
 */
public enum HtmlTagEnum {

	/** 
	 * This enum value represents the <b> tag
	 */
	BOLD("<b>", "</b>"),
	
	/** 
	 * This enum value represents the <a> tag
	 */
	HREF("<a>", "</a>"),
	
	/** 
	 * This enum value represents the <p> tag
	 */
	PARAGRAPH("<p>", "</p>"),
	
	/** 
	 * This enum value represents the <br> tag
	 */
	LINE_BREAK("<br>", "</br>"),
	
	/** 
	 * This enum value represents the <ul> tag
	 */
	LIST("<ul>", "</ul>"),

	/** 
	* This enum value represents the <li> tag
	*/
	BULLET("<li>", "</li>");

	private String openingTag;
	private String closingTag;

	/**
	 * Both tags are fixed literals without attributes, and nothing here escapes or checks the text
	 * placed between an opening and a closing tag.
	 */
	private HtmlTagEnum(String openingTag, String closingTag) {
	this.openingTag = openingTag;
	this.closingTag = closingTag;
	}
	
	/**
	 * This method returns the closing tag for the corresponding
	 * enum value.
	 * @return String value of the closing Html tag
	 */
	public String getClosingTag(){
		return closingTag;
	}
	
	/**
	 * This method returns the opening tag for the corresponding
	 * enum value.
	 * @return String value of the opening Html tag
	 */
	public String getOpeningTag(){
		return openingTag;
	}
   	
}
