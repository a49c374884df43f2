package unnamed;

public final class StringIds {
    public static int accessibility_back = 2132017333;
    public static int accessibility_menu = 2132017360;
    public static int accessibility_open = 2132017361;
    public static int alert_notification = 2132017400;
    public static int applied_surcharge_warning = 2132017415;
    public static int ba_checkbox_body_stub = 2132017458;
    public static int ba_checkbox_body_text_stub = 2132017459;
    public static int ba_message_button_stub = 2132017461;
    public static int ba_message_informative_body_stub = 2132017462;
    public static int ba_message_informative_title_stub = 2132017463;
    public static int ba_message_success_body_stub = 2132017464;
    public static int ba_message_success_title_stub = 2132017465;
    public static int ba_message_warning_body_stub = 2132017466;
    public static int ba_message_warning_title_stub = 2132017467;
    public static int billing_address = 2132017499;
    public static int change = 2132017576;
    public static int change_billing_address = 2132017577;
    public static int close = 2132017595;
    public static int dial_cancel = 2132017769;
    public static int dial_continue = 2132017770;
    public static int dial_dummy1 = 2132017771;
    public static int dial_later = 2132017772;
    public static int dial_no_thanks = 2132017773;
    public static int dial_ok = 2132017774;
    public static int dial_positive_review_text_google_playstore = 2132017775;
    public static int dial_positive_review_title = 2132017776;
    public static int dial_rate_now = 2132017777;
    public static int dial_remind_later = 2132017778;
    public static int dl_dialog_cont_desc_close_menu = 2132017791;
    public static int dl_menu_title_close = 2132017796;
    public static int error_message = 2132017834;
    public static int flight_summary_bar_flight_details = 2132017941;
    public static int flight_summary_bar_surcharge = 2132017942;
    public static int flight_summary_bar_title = 2132017943;
    public static int flight_summary_bar_total_price = 2132017944;
    public static int loading = 2132018137;
    public static int surcharge_warning = 2132018966;
    public static int text_field_error_message = 2132018976;

    public StringIds() {
    }
}
