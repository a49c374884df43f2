package com.ba.mobile.enums;

import com.ba.mobile.BritishAirwaysApplication;
import com.ba.mobile.R;

import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

import unnamed.EnvironmentManager;
import unnamed.ExceptionLogger;
import unnamed.Logger;
import unnamed.TextResources;

/**
 * Each constant holds a live URL and may hold a pre-live URL. getUrl maps the live URL onto the
 * host of the current environment.
 */
public enum UrlEnum {

	@Deprecated
	AMAZON_REVIEW("http://www.amazon.co.uk/Airline-App/dp/B00KIS21O2"),
	PLAYSTORE_REVIEW("https://play.google.com/store/apps/details?"),

	ADD_BOOKING("https://www.airline.example/WebserviceExt/mobilebookingservices/WSSetUniversalCustomerIDInformationV1.jws"),
	RTAD("https://www.airline.example/services/rtad/android", "https://www.airline.example/services/rtad/android"),

	GET_BOOKINGS("https://www.airline.example/WebserviceExt/mobilecustomercontroller/WSAuthenticateAndGetUpcomingFlightsV2.jws"),
	GET_BOOKING("https://www.airline.example/WebserviceExt/mobilecustomercontroller/WSAuthenticateAndGetBookingV1.jws"),
	ISSUE_BOARDING_PASS_EC("https://www.airline.example/WebserviceExt/mobilecustomercontroller/WSAuthenticateAndIssueBoardingPassV1.jws"),
	ISSUE_BOARDING_PASS_NONEC("https://www.airline.example/WebserviceExt/mobilecustomercontroller/WSAuthenticateAndIssueNonExecBoardingPassV1.jws"),

	GET_UPGRADE("https://www.airline.example/WebserviceExt/mobilebookingservices/WSGetMobileUpgradeApplicabilityAndPriceV2.jws"),
	GET_PAID_SEAT("https://www.airline.example/WebserviceExt/mobilebookingservices/WSGetMobilePaidSeatAvailabilityV1.jws"),
	LPPD("https://www.airline.example/solr/lpbd/lpbdcalendar"),
	LPPM("https://www.airline.example/solr/lpbm/select"),

	RSS_RETRIEVE_DATA("https://www.airline.example/WebserviceExt/mobilecustomercontroller/WSRetrieveSearchesV1.jws"),
	ACCOUNT_TRANSACTIONS("https://www.airline.example/WebserviceExt/mobilecustomercontroller/WSAuthenticateAndGetLoyaltyStatementV1.jws"),

	CONTACT(
			"https://www.airline.example/travel/ctclist/public/en_gb/device-mobile?Ref_Site=ba-android-app&source=app-contactus&utm_source=android&utm_medium=app&utm_campaign=contactus"),
	READ_TERMS("https://www.airline.example/en-gb/information/delayed-or-cancelled-flights"),
	MOBILE_BA_COM(
			"https://www.airline.example/travel/home/public/en_gb/device-mobile?Ref_Site=ba-android-app&source=app-mobilebalink&utm_source=android&utm_medium=app&utm_campaign=mobilebalink"),
	BOOK_FLIGHT("https://www.airline.example/travel/booking/public/en_gb/hashrw/flightList?"),
	BOOK_FLIGHT_NON_MOBILE("https://www.airline.example/travel/fx/public/en_gb/?"),

	CHECK_IN("https://www.airline.example/travel/managebooking/public/en_gb/device-mobile?"),

	GET_BARCODE("https://api4.airline-services.example/sc4/baflt-bafad/rs/v1/membershipbarcodes"),

	// Auth0 redirect URLs ({scheme}://{auth0 domain}/android/{package}/callback); matched, never fetched
	AUTH0_REDIRECT_URL_CALLBACK("https://localhost/android/com.ba.mobile/callback", true),
	AUTH0_REDIRECT_URL_LOGOUT("https://localhost/android/com.ba.mobile/callback", true),

	IMAGE_DOWNLOAD("https://www.airline.example/images/destinations/android"),

	/** The in-flight entertainment listing of a date and flight (GetIFEContentMessageFactory's query). */
	IFE_CONTENT("https://www.airline.example/travel/ife/public/en_gb/listing"),

	FORGOTTEN_PASSWORD(
			"https://www.airline.example/travel/forgottendetails/public/en_gb?utm_source=android&utm_medium=app&utm_campaign=forgottenpin"),

	JOIN_EC(
			"https://www.airline.example/travel/ec-conversion/inet/en_gb?utm_source=android&utm_medium=app&utm_campaign=register"),
	REGISTER(
			"https://www.airline.example/travel/execenrol/public/en_gb/device-mobile?utm_source=android&utm_medium=app&utm_campaign=register"),
	UPGRADE(
			"https://www.airline.example/travel/managebooking/public/en_gb/device-mobile?eId=104002&echannel=direct"),
	@Deprecated
	XSB(
			"http://mobile.usablenet.com/mt/www.airline.example/travel/mmbhome/public/en_gb",
			"http://uat-main.mobile-vendor.example/mt/ecp-prelive.airline-services.example/travel/mmbhome/public/en_gb"),
	SEAT("https://www.airline.example/travel/managebooking/public/en_gb/device-mobile?eId=104002&Directional_Authentication=/main/mmbproxy?appName=shoppingbasket"),

	ADD_EC_NUMBER("https://www.airline.example/WebserviceExt/mobilebookingservices/WSSetBookingFrequentFlyerInformationV1.jws"),

	/** The travel requirements page that the right-to-fly screen's banner links to (placeholder host, as above). */
	COVID_TRAVEL_REQUIREMENTS("https://www.airline.example/travel/travel-requirements/public/en_gb"),

	/** The travel documents web page that the right-to-fly screen opens for a booking's flights (placeholder host, as above). */
	TRAVEL_DOCS("https://www.airline.example/travel/traveldocs/public/en_gb"),

	DATAFILE_DOWNLOAD("https://www.airline.example/mobiledataupdate/ba-flights/android/"),

	/**
	 * No URL is built in, so getUrl returns null until setUrl supplies one.
	 */
	WIFI_PASSWORD_DOWNLOAD(null),
	/** The APIGuard integrity check; no URL is built in either. */
	SHAPE_INTEGRITY_CHECK_URL(null),
	TOP_DESTINATIONS_DOWNLOAD("https://www.airline.example/mobiledataupdate/ba-flights/topdestinations.xml"),
	SALE_BANNERS_DOWNLOAD("https://www.airline.example/mobiledataupdate/ba-flights/android/salebanners_android_v11.xml"),
	DISRUPTION_BANNERS_DOWNLOAD("https://www.airline.example/mobiledataupdate/ba-flights/android/disruptionbanner_android_v1.xml",
			"https://ecp-prelive.airline-services.example/mobiledataupdate/ba-flights/android/disruptionbanner_android_v1.xml"),
	TERMINAL_MOVE_DOWNLOAD("https://www.airline.example/mobiledataupdate/ba-flights/terminalmoves.xml"),
	OUTAGE_MESSAGES_DOWNLOAD("https://www.airline.example/mobiledataupdate/ba-flights/outagemessages.xml"),

	/**
	 * These constants are built with the flag, so they skip host rewriting and return the resource
	 * string in every environment.
	 */
	FAQS(TextResources.getString(R.string.url_link_to_ba_com_faqs), true),
	MULTI_BP_FAQS(TextResources.getString(R.string.url_link_to_ba_com_multi_bp_faqs), true),
	QUICK_CHECKIN_FAQS(TextResources.getString(R.string.url_link_to_ba_com_quick_checkin_faqs), true),

	POLICY("https://www.airline.example/travel/fullpp/public/en_gb"),
	PERMISSIONS_CENTRE("https://www.airline.example/travel/permissions-centre/public/en_gb"),

	ACCUWEATHER_LOCATION_ID("https://api.accuweather.com/locations/v1/cities/geoposition/search.json?",
			"https://apidev.accuweather.com/locations/v1/cities/geoposition/search.json?"),
	ACCUWEATHER_CURRENT_WEATHER_DATA("https://api.accuweather.com/currentconditions/v1/",
			"https://apidev.accuweather.com/currentconditions/v1/"),
	ACCUWEATHER_FORECAST_WEATHER_DATA("https://api.accuweather.com/forecasts/v1/daily/5day/",
			"https://apidev.accuweather.com/forecasts/v1/daily/5day/"),

	RSS_UPDATE_SEARCH("https://www.airline.example/WebserviceExt/mobilecustomercontroller/WSUpdateSearchV1.jws"),

	AUTH_GET_ALL_PAX_IN_BOOKING("https://www.airline.example/WebserviceExt/mobilecustomercontroller/WSAuthenticateAndGetAllPaxOnBookingV1.jws"),

	CHECK_APPLICABILITY_ONLINE_CHECKIN("https://api4.airline-services.example/sc4/baflt-bafad/rs/v1/checkinapplicabilities",
			"https://api4-prl.airline-services.example/sc4/baflt-bafad/rs/v1/checkinapplicabilities"),
	ACCEPT_PASSENGER("https://api4.airline-services.example/sc4/baflt-bafad/rs/v1/checkins", "https://api4-prl.airline-services.example/sc4/baflt-bafad/rs/v1/checkins"),

	RSS_DEEP_LINK("https://www.airline.example/travel/mfx/public/en_gb/device-mobile"),
	BOOK_FLIGHT_WITH_AVIOS("https://www.airline.example/travel/redeem/execclub/_gf/en_gb?eId=106019&tab_selected=avios"),
	BOOK_REWARD_FLIGHT("https://www.airline.example/travel/redeem/execclub/_gf/en_gb?eId=100002"),
	LOGOUT_MOBILE_BA_COM("https://www.airline.example/travel/loginr/execclub/_gf/en_gb?eId=109004"),

	MANAGE_MY_BOOKING("https://www.airline.example/travel/managebooking/public/en_gb?"),
	MANAGE_MY_BOOKING_RTF("https://www.airline.example/travel/managebooking/public/en_gb/rtf?"),
	CUSTOMER_COMMITMENT("https://www.airline.example/en-gb/information/customer-commitment"),

	PROMO_LINK(""),
	DISRUPTION_LINK(""),
	CAP2V2_RTAD_ENDPOINT("https://api4.airline-services.example/sc4/baflt-bafad/rs/v1/", "https://api4-prl.airline-services.example/sc4/baflt-bafad/rs/v1/"),
	OCLI_LINK(""),

	HELP_IN_DISRUPTION("https://www.airline.example/en-gb/information/help-in-disruption?source=mnvinf1help_in_disruption&link=main_nav", true),
	HELP_IN_DISRUPTION_FR("https://www.airline.example/fr-gb/information/help-in-disruption?source=mnvinf1help_in_disruption&link=main_nav",
			true),

	YOUNG_ADULT_INFO("https://www.airline.example/travel/pop_faretips/public/en_gb", true),

	GROUP_BOOKING_INFO("https://www.airline.example/en-gb/information/group-travel", true),

	SOLP_LINK(""),
	/**
	 * This is a relative path. The solpSuccess check returns it unchanged before any host rule can
	 * apply.
	 */
	SOLP_RESP_LINK("/mobiledataupdate/ba-flights/payment/solpSuccess.jsp"),

	FS_GET_CUSTOMER_DETAILS("https://api4.airline-services.example/sc4/baflt-bafad/rs/v1/customers", "https://api4-prl.airline-services.example/sc4/baflt-bafad/rs/v1/customers"),
	FS_GET_CALENDAR_AND_FLIGHT_AVAILABILITY("https://api4.airline-services.example/sc4/baflt-mavl/rs/v1/availabilities;",
			"https://api4-prl.airline-services.example/sc4/baflt-mavl/rs/v1/availabilities;"),
	FS_GET_PRICE_QUOTE("https://api4.airline-services.example/sc4/baflt-bafad/rs/v1/flightitineraries",
			"https://api4-prl.airline-services.example/sc4/baflt-bafad/rs/v1/flightitineraries"),
	FS_GET_PAYMENT__OPTIONS("https://api4.airline-services.example/sc4/baflt-bafad/rs/v1/paymentoptions",
			"https://api4-prl.airline-services.example/sc4/baflt-bafad/rs/v1/paymentoptions"),
	FS_CREATE_BOOKING("https://api4.airline-services.example/sc4/baflt-bafad/rs/v2/bookings", "https://api4-prl.airline-services.example/sc4/baflt-bafad/rs/v2/bookings"),

	ABOUT_YOUR_FARE("https://www.airline.example/travel/seccharge/public/en_gb", true),
	DANGEROUS_GOODS("https://www.airline.example/cms/global/pdfs/Forbidden_Items_List.pdf", true),
	BASE_LINK("https://www.airline.example/travel/{insert}/public/en_gb", true),
	FEEDBACK_SURVEY("https://surveys.nunwood.com/webprod/Resources/Airline/Survey10025/Invite/popup.asp?ref=BAAPP&lang=en&plat=2", true),
	CABIN_HELPER("https://www.airline.example/lookup"),
	ABOUT_ECONOMY_DOMESTIC("https://www.airline.example/mobiledataupdate/ba-flights/content/modals/ff2/ff2-DOM-basicPlus.html"),
	ABOUT_ECONOMY_SHORT_HAUL("https://www.airline.example/mobiledataupdate/ba-flights/content/modals/ff2/ff2-SH-basicPlus.html"),
	ABOUT_BUSINESS_UK("https://www.airline.example/mobiledataupdate/ba-flights/content/modals/ff2/ff2-DOM-BizUK.html"),
	ABOUT_INCLUSIVE_FLEX("https://www.airline.example/mobiledataupdate/ba-flights/content/modals/ff2/ff2-SH-plusFlex.html"),
	PROHIBITED_GOODS("https://www.airline.example/cms/global/pdfs/BA_Security_Prohibited_Articles_List_v1.0.pdf", true),
	RFF_LOCATIONS("https://api4.airline-services.example/sc4/baflt-bafad/rs/v1/productlocations", "https://api4-prl.airline-services.example/sc4/baflt-bafad/rs/v1/productlocations"),
	RFF_AVAILABILITY("https://api4.airline-services.example/sc4/baflt-bafad/rs/v1/availableflightdates",
			"https://api4-prl.airline-services.example/sc4/baflt-bafad/rs/v1/availableflightdates"),

	GET_UPGRADE_OFFER("https://www.airline.example/WebserviceExt/mobilebookingservices/WSGetMobileUpgradeOfferDetailsV1.jws"),
	GET_UPGRADE_INCREMENTAL_PRICE("https://www.airline.example/WebserviceExt/mobilebookingservices/WSGetMobileUpgradeIncrementalPriceV1.jws"),
	UPGRADE_BAGGAGE_BASE_LINK("https://www.airline.example/en-gb", true),
	BAGGAGE_HELP("https://www.airline.example/en-gb/information/baggage-help", true),
	BAGGAGE_REPORT("https://www.airline.example/en-gb/information/baggage-report", true),

	POU_GET_PAYMENT_OPTIONS("https://api4.airline-services.example/sc4/baflt-bamsa/rs/v1/paymentmethodssearches",
			"https://api4-prl.airline-services.example/sc4/baflt-bamsa/rs/v1/paymentmethodssearches"),
	POU_CREATE_UPGRADE("https://api4.airline-services.example/sc4/baflt-bamsr/rs/v1/bookings/flightsegments/upgrades",
			"https://api4-e2e07.airline-services.example/sc4/baflt-bamsr/rs/v1/bookings/flightsegments/upgrades"),
	OAUTH_PUBLIC_GRANT("https://oauth.airline-services.example/grant", "https://oauth-uat-cloud.airline-services.example/grant"),
	OAUTH_REVOKE_GRANT("https://oauth.airline-services.example/revoke", "https://oauth-uat-cloud.airline-services.example/revoke"),
	OAUTH_CAPTCHA("https://oauth.airline-services.example/authendpoint/websso/", "https://oauth-uat-cloud.airline-services.example/authendpoint/websso/"),
	GET_BRAND_ATTRIBUTES_URL(
			"https://api4.airline-services.example/sc4/baflt-bamsa/rs/v1/products/retrieve?",
			"https://api4-prl-cloud.airline-services.example/sc4/baflt-bamsa/rs/v1/products/retrieve?"),
	@Deprecated
	LHB_RESTRICT_ROUTES("https://www.airline.example/mobiledataupdate/ba-flights/LHBRestrictionRoutes.json",
			"https://ecp-prelive.airline-services.example/mobiledataupdate/ba-flights/LHBRestrictionRoutes.json"),
	LEGAL_CONDITIONS_OF_CARRIAGE("https://www.airline.example/en-gb/information/legal/conditions-of-carriage"),
	TERMS_AND_CONDITIONS("https://www.airline.example/en-gb/information/incident/coronavirus/vouchers");

	private String live;
	private String preLive;
	private boolean useSame;

	/**
	 * preLive stays null and useSame stays false. A URL that matches none of the host rules
	 * therefore yields null outside the live environment.
	 */
	private UrlEnum(String live) {
		this.live = live;
	}

	/**
	 * Pins the URL: getUrl returns it unchanged in every environment.
	 */
	private UrlEnum(String live, boolean useSame) {
		this.live = live;
		this.preLive = live;
		this.useSame = useSame;
	}

	/**
	 * The pre-live value is only read when the live URL matches none of the host rules. That
	 * covers URLs outside the api4 and web hosts and without WebserviceExt, such as the
	 * AccuWeather ones. For api4 URLs the pre-live value is ignored, and the environment's API
	 * host is used.
	 */
	private UrlEnum(String live, String prelive) {
		this.live = live;
		this.preLive = prelive;
	}

	/**
	 * Returns the constant name, the same as the default enum behaviour.
	 */
	@Override
	public String toString() {
		return super.toString();
	}

	public String getUrl() {
		return createUrlFromEnvironmentManager(this.live);
	}

	/**
	 * When the default language is French, every en_gb and en-gb segment becomes fr_gb and fr-gb.
	 * For example, ".../public/en_gb" becomes ".../public/fr_gb". Only the language is checked, so
	 * any French locale qualifies.
	 */
	public String getTranslatedUrl() {
		String url = createUrlFromEnvironmentManager(this.live);
		if (Locale.getDefault().getLanguage().equals(Locale.FRANCE.getLanguage())) {
			url = url.replace("en_gb", "fr_gb");
			url = url.replace("en-gb", "fr-gb");
		}
		return url;
	}

	/**
	 * This changes the shared constant for the whole process. Setting useSame means later getUrl
	 * calls return this URL exactly, without host rewriting.
	 */
	public void setUrl(String url) {
		this.live = url;
		this.preLive = url;
		this.useSame = true;
	}

	// Rewrites the live URL for the host of the current environment
	private String createUrlFromEnvironmentManager(String url) {

		EnvironmentManager em = BritishAirwaysApplication.getInstance().getEnvironmentManager();

		// A null, empty or whitespace-only URL is logged and returned as given.
		if (StringUtils.isBlank(url)) {
			Logger.log(" EnvironmentManager, null or empty url provided: %s", this.name());
		} else if (useSame) {
			// This returns the stored live URL rather than the argument. The two are equal because
			// getUrl passes this.live.
			return this.live;
		} else {
			try {
				// Checked before the host rules, so this path is never given a host.
				if (url.contains("solpSuccess")) {
					return url;
				} else if (url.startsWith("https://api4.airline-services.example")) {
					// availability calls have their own e2e and pre-live hosts
					if (url.contains("baflt-mavl")) {
						// e2e environments send these calls to the e2e08 host unless the API host
						// is an e2e05 one. Pre-live sends them to the prl host. Live and e2e05
						// fall through to the general API host swap below.
						if (em.isE2e() && !em.getApiHost().contains("e2e05")) {
							return url.replace("https://api4.airline-services.example", "https://api4-e2e08.airline-services.example");
						} else if (em.isPreLive()) {
							return url.replace("https://api4.airline-services.example", "https://api4-prl.airline-services.example");
						}
					}
					return url.replace("https://api4.airline-services.example", em.getApiHost());
				} else if (url.contains("WebserviceExt")) {
					String payloadExcludingUrl = url.substring(0, url.indexOf("WebserviceExt") - 1);
					return url.replace(payloadExcludingUrl, em.getWebHost());
				} else if (url.startsWith("http://" + "www.airline.example")) {
					return url.replace("http://" + "www.airline.example", em.getWebHost());
				} else if (url.startsWith("https://" + "www.airline.example")) {
					return url.replace("https://" + "www.airline.example", em.getWebHost());
				} else {
					// Only URLs outside the known hosts reach this point. They choose between the
					// live and pre-live values by environment.
					if (em.isLive()) {
						return this.live;
					} else {
						return this.preLive;
					}
				}
			} catch (Exception e) {
				// On any exception the input URL is returned unrewritten.
				ExceptionLogger.log(e);
			}
		}
		return url;
	}

	/** Implemented by the application component. */
	public interface Holder {
	}

	public interface Urls {
		/** Implemented by the application component. */
		interface Holder {
		}
	}

}
