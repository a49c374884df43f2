/*
 * Collects twenty-nine layout resource ids into static fields of a class that cannot be
 * instantiated, so code can refer to them through this class instead of through R. The fields are
 * set when the class is first initialised, so each takes R's value at that moment. Because they
 * are public and not final, any write to one changes what every later reader sees.
 */
package unnamed;

/**
 * Holds layouts resource ids, each copied from the R field of the same name. The fields are not
 * final, so they are not compile-time constants.
 */
public final class LayoutResources {
    /**
     * Each field keeps the exact name of its R.layout entry. If a layout is renamed in resources,
     * compilation fails here until the field is renamed to match.
     */
    public static int activity_with_single_fragment_act = R.layout.activity_with_single_fragment_act;
    public static int loyalty_statement_header = R.layout.loyalty_statement_header;
    public static int mmf_checkin_manage_boardingpass = R.layout.mmf_checkin_manage_boardingpass;
    public static int mmf_module_booking = R.layout.mmf_module_booking;
    public static int mmf_module_calendar_email = R.layout.mmf_module_calendar_email;
    public static int mmf_module_check_in = R.layout.mmf_module_check_in;
    public static int mmf_module_flight_ancillaries = R.layout.mmf_module_flight_ancillaries;
    public static int mmf_module_manage_my_booking = R.layout.mmf_module_manage_my_booking;
    public static int mmf_module_other_flights = R.layout.mmf_module_other_flights;
    public static int mmf_module_other_flights_row = R.layout.mmf_module_other_flights_row;
    public static int my_account_vanilla_frag = R.layout.my_account_vanilla_frag;
    public static int my_boarding_passes_act = R.layout.my_boarding_passes_act;
    public static int my_boarding_passes_frag = R.layout.my_boarding_passes_frag;
    public static int myaccount_module_tierpoint = R.layout.myaccount_module_tierpoint;
    public static int nfs_continue_button = R.layout.nfs_continue_button;
    public static int nfs_full_payment_billing_address = R.layout.nfs_full_payment_billing_address;
    /**
     * Layouts also holds nfs_list_act. Both fields copy the same generated R value, so they are
     * equal unless one of them is reassigned.
     */
    public static int nfs_list_act = R.layout.nfs_list_act;
    public static int nfs_list_contact_details_fragment = R.layout.nfs_list_contact_details_fragment;
    public static int nfs_list_passenger_fragment = R.layout.nfs_list_passenger_fragment;
    public static int nfs_on_buisness_programme = R.layout.nfs_on_buisness_programme;
    public static int nfs_pax_dob = R.layout.nfs_pax_dob;
    public static int nfs_pax_email = R.layout.nfs_pax_email;
    public static int nfs_pax_freq_flyer = R.layout.nfs_pax_freq_flyer;
    public static int nfs_pax_gender = R.layout.nfs_pax_gender;
    public static int nfs_pax_name = R.layout.nfs_pax_name;
    public static int nfs_pax_phone = R.layout.nfs_pax_phone;
    public static int nfs_payment_card_details = R.layout.nfs_payment_card_details;
    public static int nfs_payment_loading_frag = R.layout.nfs_payment_loading_frag;
    public static int nfs_recycler_fragment = R.layout.nfs_recycler_fragment;

    /**
     * The class only holds static fields, so the private constructor is its only constructor and
     * is never called.
     */
    private LayoutResources() {
    }
}
