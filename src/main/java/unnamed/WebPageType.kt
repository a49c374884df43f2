/*
 * Catalogs the web pages the app opens, giving each a numeric id, a title string resource, an
 * optional UrlEnum, and flags for parameters, offline use and POST. fromId turns a stored id back
 * into an entry, while baseUrl and translatedUrl read through to the entry's UrlEnum. Because
 * isPostMethod is a var on enum singletons, assigning it changes that entry for every caller in
 * the process until it is reassigned.
 */
package unnamed

import com.ba.mobile.enums.UrlEnum

/**
 * The fourth positional argument is hasParameters, so an entry passing `true` there and omitting
 * the name has parameters. Ids are not contiguous and must stay unique, because fromId returns
 * the first entry whose id matches.
 */
enum class WebPageType(
    val id: Int,
    val nameId: Int,
    val url: UrlEnum?,
    val hasParameters: Boolean,
    val isEnabledOffline: Boolean,
    var isPostMethod: Boolean,
) {
    /**
     * This entry is also what fromId returns for any id with no matching entry, so fromId(1) and
     * fromId(12) both yield it.
     */
    BOOK_FLIGHT(
        1, R.string.ttl_wv_book_flight, UrlEnum.BOOK_FLIGHT, true,
        isEnabledOffline = false,
        isPostMethod = false
    ),
    CHECK_IN(
        2, R.string.ttl_wv_check_in, UrlEnum.CHECK_IN, true,
        isEnabledOffline = false,
        isPostMethod = true
    ),
    MOBILE_BA_COM(
        3, R.string.ttl_wv_mobile, UrlEnum.MOBILE_BA_COM,
        isEnabledOffline = false, hasParameters = false,
        isPostMethod = false
    ),
    CONTACT(4, R.string.ttl_wv_contact, UrlEnum.CONTACT,
        isEnabledOffline = false, hasParameters = false,
        isPostMethod = false),
    FORGOTTEN_PASSWORD(
        9, R.string.ttl_wv_forgotten_pwd, UrlEnum.FORGOTTEN_PASSWORD,
        isEnabledOffline = false, hasParameters = false,
        isPostMethod = false
    ),
    REGISTER(10, R.string.ttl_wv_register, UrlEnum.REGISTER,
        isEnabledOffline = false,
        hasParameters = false,
        isPostMethod = false),
    JOIN_EC(11, R.string.ttl_wv_joinec, UrlEnum.JOIN_EC,
        isEnabledOffline = false,
        hasParameters = false,
        isPostMethod = false),
    UPGRADE(13, R.string.ttl_wv_upgrade, UrlEnum.UPGRADE, true,
        isEnabledOffline = false,
        isPostMethod = true),
    SEAT(15, R.string.ttl_wv_seat, UrlEnum.SEAT, true,
        isEnabledOffline = false,
        isPostMethod = true),
    /**
     * This is one of three entries enabled offline, along with MULTI_BP_FAQS and
     * QUICK_CHECKIN_FAQS; its UrlEnum is FAQS rather than a constant of the same name.
     */
    HELP_CENTRE(16, R.string.ttl_wv_help_centre,
        UrlEnum.FAQS,
        isEnabledOffline = true,
        hasParameters = false,
        isPostMethod = false),
    POLICY(17, R.string.ttl_wv_policy, UrlEnum.POLICY, true,
        isEnabledOffline = false,
        isPostMethod = false),
    /**
     * It shares BOOK_FLIGHT's title resource but has its own UrlEnum and id.
     */
    RSS_DEEP_LINK(18, R.string.ttl_wv_book_flight,
        UrlEnum.RSS_DEEP_LINK, true,
        isEnabledOffline = false,
        isPostMethod = false),
    BOOK_FLIGHT_WITH_AVIOS(
        19, R.string.ttl_book_flight_avios,
        UrlEnum.BOOK_FLIGHT_WITH_AVIOS,
        isEnabledOffline = false, hasParameters = false,
        isPostMethod = false
    ),
    PROMO_LINK(20, R.string.ttl_mod_promotions, UrlEnum.PROMO_LINK,
        isEnabledOffline = false, hasParameters = false,
        isPostMethod = false),
    /**
     * It shares MOBILE_BA_COM's title, so both show the same heading while pointing at different
     * UrlEnum values.
     */
    LOGOUT_MOBILE_BA_COM(21, R.string.ttl_wv_mobile,
        UrlEnum.LOGOUT_MOBILE_BA_COM,
        isEnabledOffline = false,
        hasParameters = false,
        isPostMethod = false),
    MANAGE_MY_BOOKING(
        22, R.string.ttl_wv_manage_my_booking, UrlEnum.MANAGE_MY_BOOKING,
        isEnabledOffline = false,
        hasParameters = true,
        isPostMethod = true
    ),
    /**
     * It differs from MANAGE_MY_BOOKING only in its id and UrlEnum; both take parameters and use
     * POST.
     */
    MANAGE_MY_BOOKING_RTF(
        23, R.string.ttl_wv_manage_my_booking, UrlEnum.MANAGE_MY_BOOKING_RTF,
        isEnabledOffline = false,
        hasParameters = true,
        isPostMethod = true
    ),
    MULTI_BP_FAQS(25, R.string.ttl_mbp_faq_label,
        UrlEnum.MULTI_BP_FAQS,
        isEnabledOffline = true,
        hasParameters = false,
        isPostMethod = false),
    /**
     * It has the same title as BOOK_FLIGHT_WITH_AVIOS, but this entry takes parameters and that
     * one does not.
     */
    BOOK_REWARD_FLIGHT(26, R.string.ttl_book_flight_avios, UrlEnum.BOOK_REWARD_FLIGHT, true,
        isEnabledOffline = false,
        isPostMethod = false),
    QUICK_CHECKIN_FAQS(27, R.string.ttl_qck_faq_label,
        UrlEnum.QUICK_CHECKIN_FAQS,
        isEnabledOffline = true,
        hasParameters = false,
        isPostMethod = false),
    READ_TERMS(28, R.string.ttl_wv_read_terms,
        UrlEnum.READ_TERMS,
        isEnabledOffline = false,
        hasParameters = false,
        isPostMethod = false),
    /**
     * Because its url is null, both baseUrl and translatedUrl return null for this entry.
     */
    CUSTOM_MOBILE_URL(30, R.string.britishAirways, null,
        isEnabledOffline = false,
        hasParameters = false,
        isPostMethod = false),
    /**
     * It reuses the UrlEnum of READ_TERMS, so its baseUrl and translatedUrl equal those of
     * READ_TERMS.
     */
    FLIGHT_DELAYS_CANCELLATION(
        31,
        R.string.modal_delays_cancellations,
        UrlEnum.READ_TERMS,
        isEnabledOffline = false,
        hasParameters = false,
        isPostMethod = false
    ),
    CUSTOMER_COMMITMENT(
               32,
               R.string.modal_customer_commitment,
               UrlEnum.CUSTOMER_COMMITMENT,
               isEnabledOffline = false,
               hasParameters = false,
               isPostMethod = false
           ),
    /** The card issuer's 3-D Secure page of the older payment screen; its url is set per payment. */
    SOLP(
        33, R.string.ttl_fs_payment_details, UrlEnum.SOLP_LINK,
        isEnabledOffline = false,
        hasParameters = false,
        isPostMethod = true
    );



    companion object {
        /**
         * Scans values() in declaration order, which allocates a fresh array on each call; an
         * unknown id such as 12 falls through to BOOK_FLIGHT rather than failing.
         */
        fun fromId(id: Int): WebPageType {
            for (wpt in values()) {
                if (wpt.id == id) {
                    return wpt
                }
            }
            return BOOK_FLIGHT
        }
    }

    /**
     * Null when the entry has no UrlEnum; otherwise it is re-evaluated on each read rather than
     * cached.
     */
    val baseUrl: String? get() = url?.url

    /**
     * The same null rule as baseUrl applies, but it reads translatedUrl from the UrlEnum instead.
     */
    val translatedUrl : String? get() = url?.translatedUrl

}
