/*
 * Exposes string ids as public static ints for enum display texts, loyalty tier-progress texts,
 * error messages, form labels and screen titles. The enum texts cover activity, card type and
 * membership tier. A caller gets text only through Resources.getString or Context.getString, which
 * throws Resources.NotFoundException if the running resources have no string for the id. Values
 * are copied at class initialization and stay as first copied unless some code assigns a field.
 */
package unnamed;

/**
 * Holds strings resource ids, each copied from the R field of the same name. The fields are not
 * final, so they are not compile-time constants.
 */
public final class R_string {
    /**
     * Uppercase names sort before all lowercase ones, so the enum-style ids stay at the top when
     * new fields are added in ASCII order.
     */
    public static int ACT_ENUM_VAL_UNKNOWN = R.string.ACT_ENUM_VAL_UNKNOWN;
    /**
     * Card-type suffixes come in families that share a two-letter stem, such as AX, AXC and AXP or
     * VI, VIC and VIP. A lookup that matches by prefix instead of the whole suffix would pick the
     * wrong id.
     */
    public static int CARD_TYPE_ENUM_AX = R.string.CARD_TYPE_ENUM_AX;
    public static int CARD_TYPE_ENUM_AXC = R.string.CARD_TYPE_ENUM_AXC;
    public static int CARD_TYPE_ENUM_AXP = R.string.CARD_TYPE_ENUM_AXP;
    public static int CARD_TYPE_ENUM_CAC = R.string.CARD_TYPE_ENUM_CAC;
    public static int CARD_TYPE_ENUM_CAP = R.string.CARD_TYPE_ENUM_CAP;
    public static int CARD_TYPE_ENUM_DC = R.string.CARD_TYPE_ENUM_DC;
    public static int CARD_TYPE_ENUM_DCC = R.string.CARD_TYPE_ENUM_DCC;
    public static int CARD_TYPE_ENUM_DCP = R.string.CARD_TYPE_ENUM_DCP;
    public static int CARD_TYPE_ENUM_DS = R.string.CARD_TYPE_ENUM_DS;
    public static int CARD_TYPE_ENUM_DSC = R.string.CARD_TYPE_ENUM_DSC;
    public static int CARD_TYPE_ENUM_DSP = R.string.CARD_TYPE_ENUM_DSP;
    public static int CARD_TYPE_ENUM_MC = R.string.CARD_TYPE_ENUM_MC;
    public static int CARD_TYPE_ENUM_MCC = R.string.CARD_TYPE_ENUM_MCC;
    public static int CARD_TYPE_ENUM_MD = R.string.CARD_TYPE_ENUM_MD;
    public static int CARD_TYPE_ENUM_SW = R.string.CARD_TYPE_ENUM_SW;
    public static int CARD_TYPE_ENUM_TP = R.string.CARD_TYPE_ENUM_TP;
    public static int CARD_TYPE_ENUM_VD = R.string.CARD_TYPE_ENUM_VD;
    public static int CARD_TYPE_ENUM_VED = R.string.CARD_TYPE_ENUM_VED;
    public static int CARD_TYPE_ENUM_VI = R.string.CARD_TYPE_ENUM_VI;
    public static int CARD_TYPE_ENUM_VIC = R.string.CARD_TYPE_ENUM_VIC;
    public static int CARD_TYPE_ENUM_VIP = R.string.CARD_TYPE_ENUM_VIP;
    /**
     * There are eight membership texts, and R_drawable has account images only for some of them;
     * for example, none is named for SINGLE_BOOKING.
     */
    public static int MEMBERSHIP_ENUM_BLUE = R.string.MEMBERSHIP_ENUM_BLUE;
    public static int MEMBERSHIP_ENUM_BRONZE = R.string.MEMBERSHIP_ENUM_BRONZE;
    public static int MEMBERSHIP_ENUM_GOLD = R.string.MEMBERSHIP_ENUM_GOLD;
    public static int MEMBERSHIP_ENUM_GOLD_GUEST_LIST = R.string.MEMBERSHIP_ENUM_GOLD_GUEST_LIST;
    public static int MEMBERSHIP_ENUM_PREMIER = R.string.MEMBERSHIP_ENUM_PREMIER;
    public static int MEMBERSHIP_ENUM_SILVER = R.string.MEMBERSHIP_ENUM_SILVER;
    public static int MEMBERSHIP_ENUM_SINGLE_BOOKING = R.string.MEMBERSHIP_ENUM_SINGLE_BOOKING;
    public static int MEMBERSHIP_ENUM_VANILLA = R.string.MEMBERSHIP_ENUM_VANILLA;
    public static int PROGRESS_DIALOG = R.string.PROGRESS_DIALOG;
    public static int TIER_POINT_PROGRESS = R.string.TIER_POINT_PROGRESS;
    /**
     * The acc_tier_ texts follow the tierpoint_ view ids in R_id: flight and eligible-flight
     * texts, each with a completed form, plus header texts for progress and retention.
     */
    public static int acc_ec_member_type = R.string.acc_ec_member_type;
    public static int acc_prem_member = R.string.acc_prem_member;
    public static int acc_tier_achieved = R.string.acc_tier_achieved;
    public static int acc_tier_circle_more_needed = R.string.acc_tier_circle_more_needed;
    public static int acc_tier_circle_no_more_needed = R.string.acc_tier_circle_no_more_needed;
    public static int acc_tier_eligible_flight = R.string.acc_tier_eligible_flight;
    public static int acc_tier_eligible_flight_completed = R.string.acc_tier_eligible_flight_completed;
    public static int acc_tier_flight = R.string.acc_tier_flight;
    public static int acc_tier_flight_completed = R.string.acc_tier_flight_completed;
    public static int acc_tier_gold_guest_life = R.string.acc_tier_gold_guest_life;
    public static int acc_tier_gold_guest_retained = R.string.acc_tier_gold_guest_retained;
    public static int acc_tier_gold_life = R.string.acc_tier_gold_life;
    public static int acc_tier_gold_retained = R.string.acc_tier_gold_retained;
    public static int acc_tier_header_progress = R.string.acc_tier_header_progress;
    public static int acc_tier_header_retention = R.string.acc_tier_header_retention;
    public static int email = R.string.email;
    /**
     * A refresh failure has a separate message id and title id, as mbk_addbook_err_general does,
     * so a dialog that shows both needs both fields.
     */
    public static int err_payment_option_general_error = R.string.err_payment_option_general_error;
    public static int err_refresh_message = R.string.err_refresh_message;
    public static int err_refresh_title = R.string.err_refresh_title;
    public static int err_solp_verification_error = R.string.err_solp_verification_error;
    public static int first_name = R.string.first_name;
    public static int last_name = R.string.last_name;
    public static int loading = R.string.loading;
    /**
     * locale_text is resolved like any other string, so its value follows the device's current
     * resource configuration.
     */
    public static int locale_text = R.string.locale_text;
    public static int login = R.string.login;
    public static int loyalty_error_general = R.string.loyalty_error_general;
    public static int loyalty_error_no_transactions = R.string.loyalty_error_no_transactions;
    public static int mbk_addbook_err_general_message = R.string.mbk_addbook_err_general_message;
    public static int mbk_addbook_err_general_title = R.string.mbk_addbook_err_general_title;
    public static int mbk_share_flight = R.string.mbk_share_flight;
    public static int mfl_issue_boarding_pass_error_general_message = R.string.mfl_issue_boarding_pass_error_general_message;
    public static int mobileNumber = R.string.mobileNumber;
    /**
     * R_id also declares name, as a view id; the two ints are ids of different resource types and
     * must not be swapped.
     */
    public static int name = R.string.name;
    public static int optional = R.string.optional;
    public static int please_enter = R.string.please_enter;
    public static int please_wait = R.string.please_wait;
    public static int title = R.string.title;
    public static int ttl_fs_pax_details = R.string.ttl_fs_pax_details;
    public static int ttl_fs_payment_details = R.string.ttl_fs_payment_details;
    public static int ttl_fs_person_booking = R.string.ttl_fs_person_booking;
    public static int ttl_fs_person_paying = R.string.ttl_fs_person_paying;
    public static int ttl_my_boarding_passes = R.string.ttl_my_boarding_passes;

    /**
     * The private constructor stops instantiation from outside.
     */
    private R_string() {
    }
}
