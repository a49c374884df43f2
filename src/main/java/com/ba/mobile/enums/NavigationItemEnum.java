package com.ba.mobile.enums;

import unnamed.StringResourceIds;

/**
 * Navigation Item enums 
 */
public enum NavigationItemEnum
{
	/**
	 * NONE is for no selection
	 */
	NONE(0, StringResourceIds.nav_home),
	
	/** home screen enum */
	HOME(1, StringResourceIds.nav_home),
	
	/** settings screen enum */
	SETTINGS(2, StringResourceIds.nav_settings),
	
	/** my account screen enum */
	MY_ACCOUNT(4, StringResourceIds.nav_my_account),
	
    /**
	 * flight status search
	 */
	RTAD_SEARCH(5, StringResourceIds.nav_flight_status),
    
    /**
	 * selected tracked flights
	 */
    TRACKED_FLIGHTS(6, StringResourceIds.nav_tracked_flights),
    
    /**
	 * plan a trip
	 */
    PLAN_TRIP(7, StringResourceIds.nav_plan_trip),
    
	/**
	 * Navigation Login is for Logn item
	 */
	LOGIN(8, StringResourceIds.nav_log_in),
	
	/**
	 * Navigation Logout is for Logout item
	 */
	LOGOUT(9, StringResourceIds.nav_log_out),
	
	/**
	 * Navigation My Bookings is for my bookings item
	 */
	MY_BOOKINGS(10, StringResourceIds.nav_my_bookings),
    
	/**
	 * Navigation My Booking is for my booking item
	 */
    MY_BOOKING(20, StringResourceIds.nav_my_booking),
    
	/**
	 * Navigation My board passes is for my board passes item
	 */
    MY_BOARDING_PASSES(22, StringResourceIds.nav_my_boarding_passes),
    
    /**
	 * mobile version of the website
	 */
    MOBILE_BA_COM(11, StringResourceIds.nav_mobile),
    
    /** 
     * This enum is used for Create Account item
	 */
    CREATE_ACCOUNT(26, StringResourceIds.nav_create_account),
	
    /**
	 * Contact item
	 */
	CONTACT(12, StringResourceIds.nav_contact),
	
	/**
	 * Help centre item
	 */
	HELP_CENTRE(14, StringResourceIds.nav_help_centre),
	
	/**
	 * About item
	 */
	ABOUT(15, StringResourceIds.nav_about),
	
	/**
	 * Navigation My Account is for my account item on the title bar
	 */
	MY_ACCOUNT_TITLE_BAR(16, StringResourceIds.nav_my_account_title_bar),
	
	/**
	 * title bar enum
	 */
	TITLE_BAR(17, StringResourceIds.nav_title_bar),

	/**
	 * Send Feedback is for send feed back item
	 */
	SEND_FEEDBACK(18, StringResourceIds.nav_send_feedback),
	
	/**
	 * Navigation coachmark enum is for coachmarks
	 */
	COACHMARK(19, -1),
	
	/**
	 * Navigation recent searches enum is for recent searches item
	 */
	RECENT_SEARCHES(27, StringResourceIds.nav_recent_searches),
	
	/**
	 * Navigation LOWEST PRICE enum is for Lowest Price item
	 */
	LOWEST_PRICE(21, StringResourceIds.nav_lowest_price),
	
	/**
	 * Navigation Feedback Survey is for Feedback Survey item
	 */
	FEEDBACK_SURVEY(23, StringResourceIds.nav_feedback_survey),
	
	/**
	 * Navigation Reward Flights is for Reward Flights item
	 */
	REWARD_FLIGHTS(24, StringResourceIds.nav_reward_flights),
	
	/** 
	 * Navigation Find Booking is for Find Booking item
	 */
	FIND_BOOKING(25, StringResourceIds.nav_find_booking),
	/**
	 * NONE and HOME share the nav_home label. COACHMARK has -1 in place of a label resource.
	 */
	;
	
	/**
	 * id of the navigation item
	 */
	public int id;
	
	/**
	 * icon resource
	 */
    public int iconResource;
    
    /**
     * current icon resource
     */
    public int iconCurrentResource;
    
    /**
     * label resource
     */
    public int labelResource;
    
    /**
     * Private constructor
     * @param id of the navigtaion item
     * @param label resource
     */
    private NavigationItemEnum(final int id, final int label)
    {
    	// id is separate from the ordinal, and declaration order does not follow id order:
    	// MOBILE_BA_COM (11) comes after MY_BOARDING_PASSES (22).
    	this.id = id;
    	// iconResource and iconCurrentResource are not set here and start at 0.
    	this.labelResource = label;
    }
    
    /**
     * method to get the navigation item by id
     * @param id of the navigation item
     * @return enum of the particular navigation item, NONE if not found
     */
    public static NavigationItemEnum getById(final int id)
    {
    	// Lookup walks the constants in declaration order, not id order, and returns the first
    	// whose id matches.
    	NavigationItemEnum[] values = values();
		for (NavigationItemEnum nie : values)
        {
        	if (nie.id == id)
        	{
        		return nie;
        	}
        }
		// Any id with no matching constant, as well as id 0, returns NONE.
		return NONE;
    }
}
