/*
 * Names each kind of modal, pairing a title string id with a message string id, where -1 marks an
 * absent id. Titles stay as raw ids read through getTitle, while messages become text once, when
 * the enum initialises.
 */
package com.ba.mobile.enums

import com.ba.mobile.R
import unnamed.ResourceUtils
import unnamed.StringResourceIds
import unnamed.StringResources

enum class ModalTypeEnum(
    private val title: Int,
    messageId: Int
) {
    ON_BUISNESS(StringResourceIds.modal_business_title, StringResourceIds.modal_business_message),
    EMAIL(StringResourceIds.modal_details_title, StringResourceIds.modal_email_message),
    TELEPHONE(StringResourceIds.modal_details_title, StringResourceIds.modal_telephone_message),
    PRICE_BREAKDOWN(StringResourceIds.modal_price_breakdown, -1),
    CHANGE_AND_REFUND(StringResourceIds.modal_change_and_refund, -1),
    ABOUT_YOUR_FLIGHTS(StringResourceIds.modal_about_your_flights, -1),
    ABOUT_YOUR_FARE(R.string.modal_about_your_fare, -1),
    UPGRADE_INFO(R.string.upgrade_modal_important_information, R.string.upgrade_info_message),
    BAGGAGE_ALLOWANCE(StringResources.baggage_allowance_title, -1),
    FLIGHT_DELAYS_CANCELLATIONS(StringResourceIds.modal_delays_cancellations, -1),
    CUSTOMER_COMMITMENT(StringResourceIds.modal_customer_commitment, -1),
    TERMS_AND_CONDITIONS(StringResourceIds.terms_and_conditions_old, -1),
    IMPORTANT_INFO(StringResourceIds.important_information_header, -1),
    FORBIDDEN_ARTICLES(
        StringResourceIds.forbidden_articles_header,
        StringResourceIds.modal_forbidden_articles_message
    ),
    /**
     * These three constants have neither title nor message, so getTitle returns -1 for them, which
     * is not a valid resource id.
     */
    FULL_FLIGHT_DETAILS_AVAILABILITY_SUMMARY_BAR_OUTBOUND(-1, -1),
    FULL_FLIGHT_DETAILS_AVAILABILITY_SUMMARY_BAR_INBOUND(-1, -1),
    FLIGHT_DETAILS_AVAILABILITY(-1, -1),
    REWARD_FLIGHT_FINDER_TERMS_AND_CONDITIONS(
        StringResourceIds.terms_and_conditions_old,
        StringResourceIds.modal_reward_flights_finder_terms_and_conditions
    );

    /**
     * Every constant resolves its message once, when the enum is initialised; one without a
     * message (-1) has null.
     */
    val message: String? = ResourceUtils.getString(messageId)

    /**
     * Returns the stored id unresolved; for constants built with -1 as title the result is -1, so
     * check it before loading a string.
     */
    fun getTitle(): Int {
        return title
    }
}
