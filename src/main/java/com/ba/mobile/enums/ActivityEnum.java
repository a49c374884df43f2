/*
 * Names each app screen with a fixed integer id and a display name, and maps an id back to its
 * constant. Every name is looked up through TextResources in the constructor, so the strings are
 * fixed once the enum class is first initialized and do not follow later resource or locale
 * changes. getById is the only lookup and falls back to NONE for any id that no constant carries.
 */
package com.ba.mobile.enums;

import com.ba.mobile.R;

import unnamed.ExceptionLogger;
import unnamed.TextResources;

public enum ActivityEnum {

	/**
	 * NONE is also what getById returns for an unknown id, so callers see id 0 and an unmatched id
	 * the same way.
	 */
	NONE(0, TextResources.getString(R.string.activity_name_none)),
	HOME(1, TextResources.getString(R.string.activity_name_home)),
	SETTINGS(2, TextResources.getString(R.string.activity_name_settings)),
	UPDATE_BUILD(3, TextResources.getString(R.string.activity_name_update_build)),
	MY_ACCOUNT(4, TextResources.getString(R.string.activity_name_my_account)),
	AIRPORT_PICKER(5, TextResources.getString(R.string.activity_name_airport_picker)),
	TERMINAL_MAP(6, TextResources.getString(R.string.activity_name_terminal_map)),
	RTAD_SEARCH(7, TextResources.getString(R.string.activity_name_rtad_search)),
	RTAD_LIST(8, TextResources.getString(R.string.activity_name_rtad_list)),
	RTAD_FLIGHT(9, TextResources.getString(R.string.activity_name_rtad_flight)),
	RECENT_SEARCHES(10, TextResources.getString(R.string.activity_name_recent_searches)),
	MOBILE_WEB(11, TextResources.getString(R.string.activity_name_mobile_web)),
	BOOK_FLIGHT(12, TextResources.getString(R.string.activity_name_book_flight)),
	PLAN(13, TextResources.getString(R.string.activity_name_plan)),
	LOGIN(14, TextResources.getString(R.string.activity_name_login)),
	BOARDING_PASS(15, TextResources.getString(R.string.activity_name_boarding_pass)),
	MY_BOOKINGS(16, TextResources.getString(R.string.activity_name_my_bookings)),
	FLIGHT_HUB(17, TextResources.getString(R.string.activity_name_flight_hub)),
	FULL_ACCOUNT_DETAILS(18, TextResources.getString(R.string.activity_name_full_account_details)),
	TRANSACTIONS(19, TextResources.getString(R.string.activity_name_transactions)),
	LPPM(20, TextResources.getString(R.string.activity_name_lppm)),
	FAQ(21, TextResources.getString(R.string.activity_name_faq)),
	LOGCAT(22, TextResources.getString(R.string.activity_name_logcat)),
	TRACKED_FLIGHTS(23, TextResources.getString(R.string.activity_name_tracked_flights)),
	ABOUT(24, TextResources.getString(R.string.activity_name_about)),
	FEEDBACK(25, TextResources.getString(R.string.activity_name_feedback)),
	WIFI_PASSWORD(26, TextResources.getString(R.string.activity_name_wifi_password)),
	WEATHER_FORECAST(27, TextResources.getString(R.string.activity_name_weather_forecast)),
	LOWEST_PRICE_FILTER(28, TextResources.getString(R.string.activity_name_lowest_price_filter)),
	LPPM_PAX_SELECT(29, TextResources.getString(R.string.activity_name_lppm_pax_select)),
	CARD(30, TextResources.getString(R.string.activity_name_card)),
	BOARDING_PASSES(31, TextResources.getString(R.string.activity_name_boarding_passes)),
	MYACCOUNT_INFO(32, TextResources.getString(R.string.activity_name_myaccount_info)),
	LPPD(33, TextResources.getString(R.string.activity_name_lppd)),
	/**
	 * Ids are not contiguous: 34, 37 and 38 belong to no constant, so getById(34) scans every
	 * value and returns NONE.
	 */
	DATE_PICKER(35, TextResources.getString(R.string.activity_name_date_picker)),
	VERSION_CONTROL(36, TextResources.getString(R.string.activity_name_version_control)),
	MANAGE_BOARDING_PASS(39, TextResources.getString(R.string.activity_name_manage_boarding_pass)),
	NOTIFICATION_SETTINGS(40, TextResources.getString(R.string.activity_name_notification_settings)),
	QUICK_CHECKIN(41, TextResources.getString(R.string.activity_name_quick_checkin)),
	POU(42, TextResources.getString(R.string.activity_name_pou)),
	TIMELINE(43, TextResources.getString(R.string.activity_name_timeline)),
	/**
	 * Declared before the 44 to 48 group although its id is 49, so ids do not follow declaration
	 * order, and from DATE_PICKER onward ordinal() differs from id for every constant.
	 */
	PASSENEGR_SELECTION(49, TextResources.getString(R.string.activity_name_passenger_selection)),

	// Digital Bag and Tag
	MANAGE_DIGITALBAGTAG(44, TextResources.getString(R.string.activity_name_manage_digitalbagtag)),
	SCAN_DIGITALBAGTAG(45, TextResources.getString(R.string.activity_name_scan_digitalbagtag)),
	INELIGIBLE_DIGITALBAGTAG(46, TextResources.getString(R.string.activity_name_ineligible_digitalbagtag)),
	PRODUCE_DIGITALBAGTAG(47, TextResources.getString(R.string.activity_name_produce_digitalbagtag)),
	UPDATE_DIGITALBAGTAG(48, TextResources.getString(R.string.activity_name_update_digitalbagtag))
	// Digital Bag and Tag

	;

	/**
	 * Callers read these fields directly, and id is the key that getById compares against.
	 */
	public int id;
	public String name;

	private ActivityEnum(int id, String name) {
		this.id = id;
		this.name = name;
	}

	/**
	 * Scans values() in declaration order and returns the first constant whose id equals the
	 * argument. The ids are all distinct, so at most one can match. For example, getById(45)
	 * returns SCAN_DIGITALBAGTAG and getById(-1) returns NONE.
	 */
	public static ActivityEnum getById(int id) {
		try {
			for (ActivityEnum value : ActivityEnum.values()) {
				if (value.id == id) {
					return value;
				}
			}
		} catch (Exception e) {
			// Any exception during the scan is logged, and the method still returns NONE instead
			// of propagating it.
			ExceptionLogger.log(e);
		}
		return ActivityEnum.NONE;
	}

}
