/*
 * Maps server error codes to string resource IDs for a dialog title and a message, read through
 * ResourceUtils when asked for. ServerCallHelper.resolveServerError compares a response's code, or
 * its server message, with getErrorCode of each type its parser lists, and uses that entry's
 * texts. Some codes appear in more than one entry with different texts, for example MOB006 and
 * MOB21021. fromValue and errorCodeIsKnown search in declaration order, so they always reach the
 * first of these entries.
 */
package com.ba.mobile.connect;

import com.ba.mobile.connect.model.ServerError;

import unnamed.StringResourceIds;
import unnamed.StringResources;
import unnamed.ResourceUtils;

@SuppressWarnings({"PMD"})
public enum ServerErrorEnum {

    // The code string is kept separately from the constant name, because entries such as MOB006_BP
    // share a code with an earlier entry while having different texts.
    MOB21008("MOB21008", StringResourceIds.log_err_booking_not_found_title, StringResourceIds.log_err_booking_not_found_name),
    MOB21011("MOB21011", StringResourceIds.log_err_booking_not_found_title, StringResourceIds.log_err_booking_not_found_reference),
    MOB21021("MOB21021", StringResourceIds.log_err_login_title, StringResourceIds.log_err_login_not_recognised),
    MOB21022("MOB21022", StringResourceIds.log_err_login_title, StringResourceIds.log_err_login_not_recognised),
    MOB21024("MOB21024", StringResourceIds.log_err_booking_not_found_title, StringResourceIds.log_err_booking_not_found_flown),
    MOB21025("MOB21025", StringResourceIds.log_err_login_title, StringResourceIds.log_err_login_not_recognised),
    MOB21026("MOB21026", StringResourceIds.log_err_login_title, StringResourceIds.log_err_login_not_recognised),
    MOB21027("MOB21027", StringResourceIds.log_err_login_title, StringResourceIds.log_err_login_not_recognised),
    MOB21028("MOB21028", StringResourceIds.log_err_login_title, StringResourceIds.log_err_login_not_recognised),
    MOB102("MOB102", StringResourceIds.mbk_addff_err_general_title, StringResourceIds.mbk_addff_err_already_added_message),
    MOB006("MOB006", StringResourceIds.mbk_addff_err_general_title, StringResourceIds.mbk_addff_err_missing_dob_message),

    // My Flights - Issue Boarding Pass
    MOB006_BP("MOB006", -1, StringResourceIds.mfl_issue_boarding_pass_error_mob006_message),
    MOB21003_BP("MOB21003", StringResourceIds.mfl_issue_boarding_pass_error_general_title, StringResourceIds.mfl_issue_boarding_pass_error_locked_message),
    MOB21020_BP("MOB21020", -1, StringResourceIds.mfl_issue_boarding_pass_error_password_message),
    MOB21021_BP("MOB21021", StringResourceIds.mfl_issue_boarding_pass_error_password_title, StringResourceIds.mfl_issue_boarding_pass_error_password_message),

    // Upgrade Messages
    MOB20001("MOB20001", -1, StringResourceIds.upgrade_generic_error),
    MOB20005("MOB20005", -1, StringResourceIds.upgrade_generic_error),
    MOB20006("MOB20006", -1, StringResourceIds.upgrade_generic_error),
    MOB20007("MOB20007", -1, StringResourceIds.upgrade_generic_error),
    MOB20010("MOB20010", -1, StringResourceIds.upgrade_generic_error),
    MOB20015("MOB20015", -1, StringResourceIds.upgrade_generic_error),
    MOB20017("MOB20017", -1, StringResourceIds.upgrade_not_available_error),

    // Add Booking
    MBS50065("MBS50065", StringResourceIds.err_ab_65_title, StringResourceIds.err_ab_65_message),
    MBS50066("MBS50066", StringResourceIds.err_ab_66_title, StringResourceIds.err_ab_66_message),
    MBS50067("MBS50067", StringResourceIds.err_ab_67_title, StringResourceIds.err_ab_67_message),
    MBS50068("MBS50068", StringResourceIds.err_ab_68_title, StringResourceIds.err_ab_68_message),
    MBS50069("MBS50069", StringResourceIds.err_ab_69_title, StringResourceIds.err_ab_69_message),
    MBS50071("MBS50071", StringResourceIds.err_ab_71_title, StringResourceIds.err_ab_71_message),

    BAFLT_BAFAD_9002("BAFLT_BAFAD_9002", -1, StringResourceIds.err_generic_server_error),

    // Payment and booking of the older native booking flow (same texts as the booking's ErrorCode,
    // BookingErrorType and PaymentErrorCode give these codes)
    BAFLT_BAFAD_1016("BAFLT_BAFAD_1016", -1, StringResources.err_solp_verification_error),
    BAFLT_BAFAD_9139("BAFLT_BAFAD_9139", -1, StringResources.fs_not_enough_avios_error),
    BAFLT_BAFAD_9140("BAFLT_BAFAD_9140", StringResources.voucher_error_warning_something_went_wrong, StringResources.voucher_error_reapply_voucher),
    BAFLT_BAFAD_9402("BAFLT_BAFAD_9402", StringResources.voucher_error_avios_with_voucher, StringResources.voucher_error_remove_avios),
    BAFLT_BAFAD_9403("BAFLT_BAFAD_9403", StringResources.voucher_error_warning_something_went_wrong, StringResources.voucher_error_reapply_voucher),
    STC502("STC502", StringResources.payment_not_gone_through, StringResources.payment_not_gone_through_body);

    // Where an entry has no title, errorTitleResource is -1, and getErrorTitle passes that value
    // on to ResourceUtils.getString unchanged.
    private String errorCode;
    private int errorTitleResource;
    private int errorMessageResource;

    ServerErrorEnum(String errorCode, int errorTitleResource, int errorMessageResource) {
        this.errorCode = errorCode;
        this.errorTitleResource = errorTitleResource;
        this.errorMessageResource = errorMessageResource;
    }

    public String getErrorCode() {
        return errorCode;
    }

    // The entry for a server error code, or null when no entry has it.
    public static ServerErrorEnum fromValue(String code) {
        // Searches in declaration order, and the first entry wins. For example "MOB21021" returns
        // MOB21021, never MOB21021_BP. A null code matches no entry and returns null.
        for (ServerErrorEnum value : values()) {
            if (value.errorCode.equals(code)) {
                return value;
            }
        }
        return null;
    }

    public String getErrorMessage() {
        // The string is looked up on every call rather than stored.
        return ResourceUtils.getString(errorMessageResource);
    }

    public String getErrorTitle() {
        return ResourceUtils.getString(errorTitleResource);
    }

    /** True when an entry maps the code to its own title and message. */
    public static boolean errorCodeIsKnown(String code) {
        return fromValue(code) != null;
    }

    /** True for the code a call gets when it timed out or could not connect (an IOException). */
    public static boolean isGenericTimeoutError(String code) {
        return ServerError.ServerErrorType.nameOf(ServerError.ServerErrorType.IO_EXCEPTION).equals(code);
    }

}
