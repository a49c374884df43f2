/*
 * Holds the strings matched against authentication and upcoming-flight responses: fault texts,
 * customer summary element names and the membership tier names.
 */
package com.ba.mobile.data;

/**
 * Public constants from the Authenticante and GetUpcommingFlights responses.
 */
public class AuthGetUpcomingFlightsConstants {

    /**
     * These fields are public and not final, so any code can reassign them at runtime, and every
     * comparison uses whatever value is current.
     */
    public static String FAULT_STRING = "faultstring";
    public static String AUTHENTICATE_RESPONSE_CUSTOMER_NOT_FOUND = "Authentication Error";
    public static String AUTHENTICATE_RESPONSE_INVALID_XML = "Either the incoming request is invalid or there was a problem transforming the request";
    public static String AUTHENTICATE_RESPONSE_MISSING_DETAILS = "Missing details";

    public static String CUSTOMER_DETAILS = "CustomerSummary";
    public static String EXECUTIVE_CLUB = "Executive Club";
    public static String EXECUTIVE_CLUB_TIER = "ExecClubTier";

    public static String BLUE = "Blue";
    public static String BRONZE = "Bronze";
    public static String SILVER = "Silver";
    public static String GOLD = "Gold";
    public static String PREMIER = "Premier";
}
