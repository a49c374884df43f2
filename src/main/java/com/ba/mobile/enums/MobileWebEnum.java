/*
 * Lists the web pages the app can open. Each constant pairs a numeric id and a title string
 * resource with a UrlEnum target and three flags: whether the URL takes parameters, whether it is
 * enabled offline, and whether it is loaded by POST. getById maps a stored id back to its
 * constant.
 */
package com.ba.mobile.enums;

import unnamed.StringIds;

public enum MobileWebEnum {
    BOOK_FLIGHT(1, StringIds.ttl_wv_book_flight, UrlEnum.BOOK_FLIGHT, true, false, false),
    CHECK_IN(2, StringIds.ttl_wv_check_in, UrlEnum.CHECK_IN, true, false, true),
    MOBILE_BA_COM(3, StringIds.ttl_wv_mobile, UrlEnum.MOBILE_BA_COM, false, false, false),
    CONTACT(4, StringIds.ttl_wv_contact, UrlEnum.CONTACT, false, false, false),
    FORGOTTEN_PASSWORD(9, StringIds.ttl_wv_forgotten_pwd, UrlEnum.FORGOTTEN_PASSWORD, false, false, false),
    REGISTER(10, StringIds.ttl_wv_register, UrlEnum.REGISTER, false, false, false),
    JOIN_EC(11, StringIds.ttl_wv_joinec, UrlEnum.JOIN_EC, false, false, false),
    UPGRADE(13, StringIds.ttl_wv_upgrade, UrlEnum.UPGRADE, true, false, true),
    SEAT(15, StringIds.ttl_wv_seat, UrlEnum.SEAT, true, false, true),
    FAQS(16, StringIds.ttl_wv_faqs, UrlEnum.FAQS, false, true, false),
    POLICY(17, StringIds.ttl_wv_policy, UrlEnum.POLICY, true, false, false),
    RSS_DEEP_LINK(18, StringIds.ttl_wv_book_flight, UrlEnum.RSS_DEEP_LINK, true, false, false),
    BOOK_FLIGHT_WITH_AVIOS(19, StringIds.ttl_book_flight_avios, UrlEnum.BOOK_FLIGHT_WITH_AVIOS, false, false, false),
    PROMO_LINK(20, StringIds.ttl_mod_promotions, UrlEnum.PROMO_LINK, false, false, false),
    LOGOUT_MOBILE_BA_COM(21, StringIds.ttl_wv_mobile, UrlEnum.LOGOUT_MOBILE_BA_COM, false, false, false),
    MANAGE_MY_BOOKING(22, StringIds.ttl_wv_manage_my_booking, UrlEnum.MANAGE_MY_BOOKING, true, false, true),
    /**
     * Ids are explicit values, not ordinals, so this out-of-order 34 is still found by getById's
     * value search.
     */
    MANAGE_MY_BOOKING_RTF(34, StringIds.ttl_wv_manage_my_booking, UrlEnum.MANAGE_MY_BOOKING_RTF, true, false, true),
    OLCI(23, StringIds.ttl_wv_olci, UrlEnum.OCLI_LINK, true, false, false),
    SOLP(24, StringIds.ttl_fs_payment_details, UrlEnum.SOLP_LINK, false, false, true),
    MULTI_BP_FAQS(25, StringIds.ttl_mbp_faq_label, UrlEnum.MULTI_BP_FAQS, false, true, false),
    BOOK_REWARD_FLIGHT(26, StringIds.ttl_book_flight_avios, UrlEnum.BOOK_REWARD_FLIGHT, true, false, false),
    QUICK_CHECKIN_FAQS(27, StringIds.ttl_qck_faq_label, UrlEnum.QUICK_CHECKIN_FAQS, false, true, false),
    READ_TERMS(28, StringIds.ttl_wv_read_terms, UrlEnum.READ_TERMS, false, false, false),
    DISRUPTIONS(29, StringIds.britishAirways, UrlEnum.DISRUPTION_LINK, false, false, false),
    /**
     * The url is null here, so getBaseUrl must not be called on this constant, because
     * url.getUrl() would throw NullPointerException.
     */
    CUSTOM_MOBILE_URL(30, StringIds.britishAirways, null, false, false, false);

    /**
     * Each listed constant has a distinct id, so getById returns at most one match.
     */
    public int id;
    public int nameId;
    private UrlEnum url;
    private boolean hasParameters;
    private boolean enabledOffline;
    private boolean isPostMethod;

    MobileWebEnum(int id, int nameId, UrlEnum url, boolean hasParameters, boolean enableOffline, boolean isPostMethod) {
        this.id = id;
        this.nameId = nameId;
        this.url = url;
        this.hasParameters = hasParameters;
        this.enabledOffline = enableOffline;
        this.isPostMethod = isPostMethod;
    }

    /**
     * Linear scan over values(). An unknown id falls back to BOOK_FLIGHT rather than null, so
     * getById(5) returns BOOK_FLIGHT.
     */
    public static MobileWebEnum getById(int idToFind) {
        for (MobileWebEnum mwe : MobileWebEnum.values()) {
            if (mwe.id == idToFind) {
                return mwe;
            }
        }
        return MobileWebEnum.BOOK_FLIGHT;
    }

    public String getBaseUrl() {
        return this.url.getUrl();
    }

    public boolean hasParameters() {
        return this.hasParameters;
    }

    public boolean isEnabledOffline() {
        return this.enabledOffline;
    }

    public boolean isPostMethod() {
        return this.isPostMethod;
    }

    /**
     * The flag lives on a shared enum constant, so a change is seen by every user of that constant
     * for the rest of the process.
     */
    public void setPostMethod(boolean isPostMethod) {
        this.isPostMethod = isPostMethod;
    }
}
