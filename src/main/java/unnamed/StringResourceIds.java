/*
 * Maps readable names to the int ids of the app's string resources, so other code can refer to a
 * string by field rather than by raw number. The class has no methods: a caller reads a field and
 * hands the int to whatever resolves string resources, such as Context.getString. Most fields are
 * set from int literals, while the final thirteen, from flight_terminal onward, copy their values
 * from R.string. The leading uppercase entries and the long lowercase list run in ascending value,
 * from Continue (2132017171) to zero_selection (2132019180). The uppercase groups near the end
 * take values in the same low range as the leading entries; 2132017174 and 2132017175, for
 * example, fall between Done and GENDER_FEMALE.
 */
package unnamed;

/**
 * Resource ids of the app's string resources.
 */
public final class StringResourceIds {
    /**
     * Every field in this class is public, static, of type int and not final, so none is a
     * compile-time constant. Reads fetch the current static value at run time, and no field here
     * can serve as a case label in a switch statement. The lowercase continue is a Java reserved
     * word and cannot be a field name, but the capitalised Continue is a legal, distinct
     * identifier. continue_web further down is a separate resource whose id is 2132017643.
     */
    public static int Continue = 2132017171;
    /**
     * Continue, Date and Done take the consecutive values 2132017171 to 2132017173, but that
     * adjacency holds only within this run. The next value, 2132017174, belongs to a field at the
     * end of the class, so ids must be read from the fields and not computed from a neighbour.
     */
    public static int Date = 2132017172;
    /**
     * Done and the lowercase done (2132017800) are separate fields with different ids, and so are
     * Yes/yes and No/no. Java names are case-sensitive, so writing one form in place of the other
     * still compiles but selects a different resource.
     */
    public static int Done = 2132017173;

    /**
     * GENDER_FEMALE (2132017176) and GENDER_MALE (2132017177) are separate from the lowercase
     * female (2132017902) and male (2132018253) further down. Picking the uppercase or the
     * lowercase form decides which resource is resolved.
     */
    public static int GENDER_FEMALE = 2132017176;
    public static int GENDER_MALE = 2132017177;

    /**
     * Go, at 2132017178, is followed in value by IMAGE_SIZE_ENUM_P1 (2132017179) in the groups at
     * the end, not by the next field declared here.
     */
    public static int Go = 2132017178;

    /**
     * No is 2132017223, and the lowercase no is 2132018600. The uppercase value sits between
     * NULL_BOARDING_PASS (2132017222) and PHONE_LOCATION_FIXED_IN_CAR (2132017224) from the end of
     * the class, so where a field is declared in this file says nothing about which ids lie next
     * to it.
     */
    public static int No = 2132017223;

    /**
     * Passengers (2132017227) is separate from the passenger_ and passenger_type_ fields in the
     * lowercase list, which carry values above 2132018660.
     */
    public static int Passengers = 2132017227;
    /**
     * The three selector ids run consecutively from 2132017234 to 2132017236 in the order CITY,
     * COUNTRY, REGION. They are separate from rff_city, rff_country and rff_region below
     * (2132018777, 2132018778, 2132018787). The lowercase values are not consecutive, so no fixed
     * offset converts one set into the other.
     */
    public static int REWARD_FLIGHT_SELECTOR_CITY = 2132017234;
    public static int REWARD_FLIGHT_SELECTOR_COUNTRY = 2132017235;
    public static int REWARD_FLIGHT_SELECTOR_REGION = 2132017236;

    /**
     * Yes (2132017258) is the last of the leading uppercase entries, and ab_app at 2132017259
     * continues the same ascending sequence. The lowercase yes is a different field whose id is
     * 2132019175.
     */
    public static int Yes = 2132017258;

    /**
     * The ab_ fields run consecutively from 2132017259 to 2132017263. From here on the
     * declarations have two spaces after int, which has no effect on the field.
     */
    public static int  ab_app = 2132017259;

    public static int  ab_copyright = 2132017260;

    public static int  ab_policy = 2132017261;

    public static int  ab_title = 2132017262;

    public static int  ab_whatsnew = 2132017263;

    /**
     * The acc_ fields fill 2132017291 to 2132017330 without a break, so inside this group adding
     * one to an id reaches the next declared acc_ field. For example, acc_avios_points + 1 =
     * 2132017292 = acc_card_expiry. This holds only inside such runs: between groups the values
     * jump, as from ab_whatsnew at 2132017263 to acc_avios_points at 2132017291.
     */
    public static int  acc_avios_points = 2132017291;

    public static int  acc_card_expiry = 2132017292;

    public static int  acc_card_valid_date = 2132017293;

    public static int  acc_card_valid_until = 2132017294;

    public static int  acc_collection_end = 2132017295;

    public static int  acc_earn_avios = 2132017296;

    public static int  acc_earned_with_british_airways = 2132017297;

    public static int  acc_ec_member_type = 2132017298;

    public static int  acc_eligible_flights = 2132017299;

    public static int  acc_eligible_flights_remaining = 2132017300;

    public static int  acc_exclusive_access = 2132017301;

    public static int  acc_flights_left_to_earn = 2132017302;

    public static int  acc_household_account_balance = 2132017303;

    public static int  acc_join_ec = 2132017304;

    public static int  acc_lifetime_points = 2132017305;

    public static int  acc_membership_number = 2132017306;

    public static int  acc_minimum_tier_points_must_be_earned = 2132017307;

    public static int  acc_name = 2132017308;

    public static int  acc_or = 2132017309;

    public static int  acc_prem_member = 2132017310;

    public static int  acc_tab_details = 2132017311;

    public static int  acc_tab_transactions = 2132017312;

    /**
     * acc_tier_circle_more_needed (2132017313) and acc_tier_circle_no_more_needed (2132017314) are
     * two separate ids. Neither field carries any condition, so the caller's choice of field alone
     * decides which text is resolved.
     */
    public static int  acc_tier_circle_more_needed = 2132017313;

    public static int  acc_tier_circle_no_more_needed = 2132017314;

    public static int  acc_tier_circle_points = 2132017315;

    public static int  acc_tier_eligible_flight = 2132017316;

    /**
     * Each plain and _completed pair, acc_tier_eligible_flight/acc_tier_eligible_flight_completed
     * and acc_tier_flight/acc_tier_flight_completed, sits one apart: 2132017316/2132017317 and
     * 2132017318/2132017319.
     */
    public static int  acc_tier_eligible_flight_completed = 2132017317;

    public static int  acc_tier_flight = 2132017318;

    public static int  acc_tier_flight_completed = 2132017319;

    public static int  acc_tier_gold_guest_life = 2132017320;

    public static int  acc_tier_gold_life = 2132017321;

    public static int  acc_tier_header_progress_next_tier_achieved = 2132017322;

    public static int  acc_tier_header_progress_retain_current_tier = 2132017323;

    public static int  acc_tier_header_progress_to_next_tier = 2132017324;

    public static int  acc_tier_header_retained_current_tier = 2132017325;

    public static int  acc_tier_points = 2132017326;

    public static int  acc_tier_points_left_to_earn = 2132017327;

    public static int  acc_tier_points_remaining_to_unlock = 2132017328;

    public static int  acc_total_tier_points = 2132017329;

    public static int  acc_why_not_join = 2132017330;

    /**
     * Within this prefix the values are not one apart. accessibility_barcode_text,
     * accessibility_error_message_no_airports, accessibility_find_flights_to and
     * accessibility_logo_text take 2132017334, 2132017344, 2132017345 and 2132017359. The three
     * accessibility_sales_hub_tile fields that follow are consecutive, from 2132017366 to
     * 2132017368.
     */
    public static int  accessibility_barcode_text = 2132017334;

    /**
     * error_message_no_airports (2132017839) and find_flights_to (2132017905) are plain
     * counterparts of the next two accessibility_ fields. The two versions of each are separate
     * resources with unrelated ids.
     */
    public static int  accessibility_error_message_no_airports = 2132017344;

    public static int  accessibility_find_flights_to = 2132017345;

    public static int  accessibility_logo_text = 2132017359;

    public static int  accessibility_sales_hub_tile_header_title_and_text = 2132017366;

    public static int  accessibility_sales_hub_tile_label_and_destination = 2132017367;

    public static int  accessibility_sales_hub_tile_price_and_type = 2132017368;

    /**
     * action_done (2132017382) is a third done-like id besides Done (2132017173) and done
     * (2132017800). The three values differ, so each call site's choice is fixed by the field it
     * names.
     */
    public static int  action_done = 2132017382;

    public static int  actual = 2132017383;

    public static int  add_bags_more = 2132017387;

    public static int  add_bags_not_sure = 2132017388;

    public static int  air_port_list = 2132017394;

    public static int  airport = 2132017395;

    public static int  app_label = 2132017412;

    public static int  app_name = 2132017413;

    /**
     * arrival, arrival_updated and arrivals take 2132017417, 2132017421 and 2132017422. The
     * singular and the plural are not adjacent, so the plural cannot be reached by adding one to
     * arrival. The same holds for departure (2132017759) and departures (2132017762).
     */
    public static int  arrival = 2132017417;

    public static int  arrival_updated = 2132017421;

    public static int  arrivals = 2132017422;

    public static int  asset_multi_boarding_passes = 2132017423;

    public static int  asset_quick_check_in_modal = 2132017424;

    public static int  at = 2132017425;

    public static int  ba_logo_description = 2132017460;

    public static int  background_description = 2132017470;

    public static int  barcode_description = 2132017498;

    public static int  boarding_pass_airport_name = 2132017505;

    public static int  boarding_pass_city_name = 2132017506;

    public static int  boarding_pass_cta_save = 2132017507;

    public static int  boarding_pass_cta_view = 2132017508;

    public static int  boarding_pass_faqs = 2132017511;

    public static int  book_flight = 2132017518;

    public static int  booking_with_reference = 2132017525;

    /**
     * The bp_ fields run without a break from 2132017532 to 2132017556. bp_from is 2132017543 and
     * bp_to is 2132017556, so the two cannot be paired by any small offset. The plain from and to
     * elsewhere are separate ids, 2132017952 and 2132019018.
     */
    public static int  bp_bag_drop = 2132017532;

    public static int  bp_baggage_allowance = 2132017533;

    public static int  bp_boarding_at = 2132017534;

    public static int  bp_checked_baggage = 2132017535;

    public static int  bp_class = 2132017536;

    public static int  bp_clear_security = 2132017537;

    public static int  bp_departure = 2132017538;

    /**
     * bp_eticket_coupon (2132017539) and bp_eticket_no_coupon (2132017540) are two ids, and the
     * caller chooses between them. Neither field encodes whether a coupon exists.
     */
    public static int  bp_eticket_coupon = 2132017539;

    public static int  bp_eticket_no_coupon = 2132017540;

    public static int  bp_fast_track = 2132017541;

    public static int  bp_frequent_flyer = 2132017542;

    public static int  bp_from = 2132017543;

    public static int  bp_gate_closes = 2132017544;

    public static int  bp_group_number = 2132017545;

    public static int  bp_group_number_placeholder = 2132017546;

    public static int  bp_hand_baggage = 2132017547;

    public static int  bp_hand_baggage_only = 2132017548;

    public static int  bp_operating_airline = 2132017549;

    public static int  bp_refresh = 2132017550;

    /**
     * bp_refresh_error_message (2132017551) has a lower value than bp_refresh_error_title
     * (2132017552), even though a title is usually shown first. The values follow the names, not
     * the order in which the texts appear.
     */
    public static int  bp_refresh_error_message = 2132017551;

    public static int  bp_refresh_error_title = 2132017552;

    public static int  bp_sequence_no = 2132017553;

    public static int  bp_sold_as = 2132017554;

    public static int  bp_terminal = 2132017555;

    public static int  bp_to = 2132017556;

    public static int  britishAirways = 2132017557;

    public static int  cancel = 2132017570;

    public static int  captcha_title = 2132017571;

    public static int  carrier_and_flight_number = 2132017574;

    public static int  checkin_error = 2132017589;

    public static int  checkin_manage_bp = 2132017590;

    public static int  checking_in = 2132017591;

    public static int  cities = 2132017592;

    public static int  clear_routes_airport = 2132017593;

    public static int  close = 2132017595;

    public static int  cont_desc_bullet_point = 2132017639;

    public static int  cont_desc_clickable_icon = 2132017640;

    public static int  cont_desc_flight_logo = 2132017641;

    public static int  continue_web = 2132017643;

    /**
     * The four cookie_consent_ ids are consecutive, 2132017644 to 2132017647, in the order
     * message, primary button, secondary button, title.
     */
    public static int  cookie_consent_message = 2132017644;

    public static int  cookie_consent_primary_button = 2132017645;

    public static int  cookie_consent_secondary_button = 2132017646;

    public static int  cookie_consent_title = 2132017647;

    public static int  countdown_description = 2132017649;

    public static int  countdown_unit_description = 2132017650;

    public static int  countries = 2132017651;

    public static int  countryCode = 2132017652;

    public static int  create_account = 2132017655;

    public static int  customer_summary_generic_error = 2132017656;

    /**
     * day is 2132017740 and days is 2132017742, so the plural cannot be obtained from the singular
     * by adding one. hour/hours (2132018102/2132018103), minute/minutes (2132018390/2132018391)
     * and second/seconds (2132018870/2132018871) happen to be exactly one apart, so arithmetic
     * that works for them gives the wrong field for day.
     */
    public static int  day = 2132017740;

    public static int  days = 2132017742;

    public static int  db_version_label = 2132017743;

    /**
     * Despite a name that reads like a setting, this field holds only an int id, as do
     * google_api_key, google_app_id, gcm_defaultSenderId and project_id below. The text it stands
     * for exists only after the id is resolved through Android resources.
     */
    public static int  default_web_client_id = 2132017753;

    public static int  delete_routes_airport = 2132017756;

    public static int  deleting = 2132017757;

    public static int  departure = 2132017759;

    public static int  departure_label_value = 2132017760;

    public static int  departure_updated = 2132017761;

    public static int  departures = 2132017762;

    public static int  destination_offer_from = 2132017764;

    public static int  df_a_message = 2132017766;

    public static int  df_new_version = 2132017767;

    public static int  df_new_version_available = 2132017768;

    /**
     * dialog_calendar_request_settings, its _body and its _title are three consecutive ids,
     * 2132017780 to 2132017782. The unsuffixed one sorts first and is a resource of its own, not a
     * prefix shared by the other two.
     */
    public static int  dialog_calendar_request_settings = 2132017780;

    public static int  dialog_calendar_request_settings_body = 2132017781;

    public static int  dialog_calendar_request_settings_title = 2132017782;

    public static int  dialog_title = 2132017784;

    public static int  dismiss_button = 2132017785;

    public static int  disruption_banner_right_to_fly = 2132017786;

    /**
     * disruption_cancelled_text_primary (2132017787) and disruption_cancelled_text_secondary
     * (2132017788) are adjacent. The downgrade group has only a primary,
     * disruption_downgrade_text_primary at 2132017789.
     */
    public static int  disruption_cancelled_text_primary = 2132017787;

    public static int  disruption_cancelled_text_secondary = 2132017788;

    public static int  disruption_downgrade_text_primary = 2132017789;

    public static int  disruption_view_options_label = 2132017790;

    /**
     * The dl_ ids run 2132017792 to 2132017795 and continue at 2132017797, so
     * dl_generic_ok_btn_text + 1 does not reach dl_no_internet_message.
     */
    public static int  dl_err_generic_no_service = 2132017792;

    public static int  dl_err_generic_try_again = 2132017793;

    public static int  dl_err_no_data_retrieved = 2132017794;

    public static int  dl_generic_ok_btn_text = 2132017795;

    public static int  dl_no_internet_message = 2132017797;

    public static int  dl_no_internet_title = 2132017798;

    public static int  dob_hint = 2132017799;

    public static int  done = 2132017800;

    public static int  done_message = 2132017801;

    public static int  economy_in_rewards_flight = 2132017810;

    public static int  edit = 2132017811;

    public static int  email = 2132017812;

    public static int  err_authentication_loggedout = 2132017814;

    public static int  err_authentication_warning = 2132017815;

    public static int  err_generic_nfs_error = 2132017819;

    public static int  err_generic_server_error = 2132017820;

    public static int  err_home_refresh_general = 2132017821;

    public static int  err_home_refresh_get_booking = 2132017822;

    public static int  err_home_refresh_get_bookings = 2132017823;

    public static int  err_home_refresh_next_flight_rtad = 2132017824;

    public static int  err_home_refresh_title = 2132017825;

    public static int  err_home_refresh_tracked_flight_rtad = 2132017826;

    public static int  err_oauth_loggedout = 2132017828;

    public static int  err_pax_detail_general_error = 2132017829;

    public static int  err_payment_option_general_error = 2132017830;

    public static int  err_solp_verification_error = 2132017831;

    public static int  error_message_no_airports = 2132017839;

    public static int  error_page = 2132017840;

    public static int  estimated = 2132017843;

    /**
     * The feedback_ fields run from 2132017853 to 2132017901. The run breaks once:
     * feedback_include_screenshot is 2132017864 and feedback_network_conn_type is 2132017866. Even
     * inside one prefix, the next field cannot be assumed to be one higher.
     */
    public static int  feedback_app_info_header = 2132017853;

    public static int  feedback_app_info_version = 2132017854;

    public static int  feedback_customer_queries = 2132017855;

    public static int  feedback_device_info_header = 2132017856;

    public static int  feedback_device_ip_address = 2132017857;

    public static int  feedback_device_localised_model = 2132017858;

    public static int  feedback_device_model = 2132017859;

    public static int  feedback_device_os_version = 2132017860;

    public static int  feedback_device_sdk_version = 2132017861;

    public static int  feedback_email = 2132017862;

    public static int  feedback_flight_queries = 2132017863;

    public static int  feedback_include_screenshot = 2132017864;

    public static int  feedback_network_conn_type = 2132017866;

    public static int  feedback_network_info_header = 2132017867;

    public static int  feedback_next_flight_booking_ref = 2132017868;

    public static int  feedback_next_flight_info_header = 2132017869;

    public static int  feedback_next_flight_marketed = 2132017870;

    public static int  feedback_next_flight_no_upcoming = 2132017871;

    public static int  feedback_next_flight_operated = 2132017872;

    public static int  feedback_next_flight_rtad_arr_time = 2132017873;

    public static int  feedback_next_flight_rtad_dep_time = 2132017874;

    public static int  feedback_next_flight_sch_arr_time = 2132017875;

    public static int  feedback_next_flight_sch_dep_time = 2132017876;

    public static int  feedback_please = 2132017877;

    public static int  feedback_please_contact_instead = 2132017878;

    public static int  feedback_please_contact_us = 2132017879;

    public static int  feedback_please_dont_send_label = 2132017880;

    public static int  feedback_please_send = 2132017881;

    public static int  feedback_please_send_label = 2132017882;

    public static int  feedback_queries_reply = 2132017883;

    public static int  feedback_runtime_info_header = 2132017884;

    public static int  feedback_runtime_screen_dimens = 2132017885;

    public static int  feedback_runtime_screen_resolution = 2132017886;

    /**
     * feedback_send_email_body1 and feedback_send_email_body2 are consecutive, 2132017887 and
     * 2132017888, with feedback_send_email_subject at 2132017889 after them. The subject sorts
     * after the bodies because its name does.
     */
    public static int  feedback_send_email_body1 = 2132017887;

    public static int  feedback_send_email_body2 = 2132017888;

    public static int  feedback_send_email_subject = 2132017889;

    public static int  feedback_success_thank_you = 2132017890;

    public static int  feedback_thank_you = 2132017891;

    public static int  feedback_user_info_ec_login = 2132017892;

    public static int  feedback_user_info_header = 2132017893;

    public static int  feedback_user_info_last_updated = 2132017894;

    public static int  feedback_user_info_logged_in = 2132017895;

    public static int  feedback_user_info_login_id = 2132017896;

    public static int  feedback_user_info_login_type = 2132017897;

    public static int  feedback_user_info_no_of_bookings = 2132017898;

    public static int  feedback_user_info_not_logged_in = 2132017899;

    public static int  feedback_user_info_single_booking = 2132017900;

    public static int  feedback_user_info_tier = 2132017901;

    /**
     * female is 2132017902, unrelated to GENDER_FEMALE at 2132017176. The two cannot stand in for
     * each other without changing which resource is resolved.
     */
    public static int  female = 2132017902;

    public static int  find_a_booking = 2132017904;

    public static int  find_flights_to = 2132017905;

    public static int  firebase_database_url = 2132017914;

    public static int  first_name = 2132017917;

    public static int  flight = 2132017919;

    public static int  flight_date_time = 2132017920;

    public static int  flight_details_label_value = 2132017932;

    public static int  flight_info_not_available = 2132017938;

    public static int  forbidden_articles_download_our_guide = 2132017950;

    public static int  forbidden_articles_header = 2132017951;

    public static int  from = 2132017952;

    public static int  fs_person_paying_eng = 2132018047;

    public static int  gcm_defaultSenderId = 2132018087;

    public static int  google_api_key = 2132018093;

    public static int  google_app_id = 2132018094;

    public static int  google_crash_reporting_api_key = 2132018095;

    public static int  google_storage_bucket = 2132018096;

    public static int  help_in_disruption_link = 2132018099;

    public static int  home_web_analytics = 2132018101;

    public static int  hour = 2132018102;

    public static int  hours = 2132018103;

    public static int  ib_route = 2132018105;

    public static int  important_information_header = 2132018108;

    public static int  in_app_notification_title_reminder = 2132018111;

    public static int  journey_from_to = 2132018121;

    /**
     * july_one_month (2132018122) and july_two_month (2132018123) are adjacent. Both are separate
     * from MONTH_ENUM_JUL and MONTH_NAME_ENUM_JUL near the end of the class.
     */
    public static int  july_one_month = 2132018122;

    public static int  july_two_month = 2132018123;

    public static int  last_name = 2132018124;

    public static int  latest_travel_advice_right_to_fly = 2132018127;

    public static int  legal_forbidden_articles = 2132018133;

    public static int  legal_general_conditions = 2132018134;

    public static int  legal_terms_and_conditions = 2132018135;

    public static int  light_vertical_divider = 2132018136;

    public static int  loading = 2132018137;

    public static int  local_time = 2132018138;

    public static int  locale_text = 2132018139;

    /**
     * The log_ fields run from 2132018140 to 2132018182 without a break.
     * log_err_booking_duplicate_name and log_err_booking_duplicate_name_message take 2132018146
     * and 2132018147, and log_err_booking_no_uniques_name and its _message take 2132018149 and
     * 2132018150.
     */
    public static int  log_access_booking = 2132018140;

    public static int  log_ec_unavailable_pnr_redirect = 2132018141;

    public static int  log_ec_unavailable_pnr_redirect_copy = 2132018142;

    public static int  log_ec_unavailable_signed_out = 2132018143;

    public static int  log_ec_unavailable_signed_out_copy = 2132018144;

    public static int  log_err_account_locked = 2132018145;

    public static int  log_err_booking_duplicate_name = 2132018146;

    public static int  log_err_booking_duplicate_name_message = 2132018147;

    public static int  log_err_booking_firstname_not_found_message = 2132018148;

    public static int  log_err_booking_no_uniques_name = 2132018149;

    public static int  log_err_booking_no_uniques_name_message = 2132018150;

    public static int  log_err_booking_not_found_flown = 2132018151;

    public static int  log_err_booking_not_found_general = 2132018152;

    public static int  log_err_booking_not_found_name = 2132018153;

    public static int  log_err_booking_not_found_reference = 2132018154;

    public static int  log_err_booking_not_found_title = 2132018155;

    public static int  log_err_booking_ref_message = 2132018156;

    public static int  log_err_booking_ref_title = 2132018157;

    public static int  log_err_login_general = 2132018158;

    public static int  log_err_login_not_recognised = 2132018159;

    public static int  log_err_login_title = 2132018160;

    public static int  log_error_activity_no_extras = 2132018161;

    public static int  log_exit_confirm = 2132018162;

    public static int  log_forgotten_password = 2132018163;

    public static int  log_group_booking_reference = 2132018164;

    public static int  log_group_last_name = 2132018165;

    public static int  log_logged_out_text = 2132018166;

    public static int  log_logged_out_title = 2132018167;

    public static int  log_logout_auto1 = 2132018168;

    public static int  log_logout_auto2 = 2132018169;

    public static int  log_logout_confirm = 2132018170;

    public static int  log_missing_title = 2132018171;

    public static int  log_normal_booking_message = 2132018172;

    /**
     * log_pref_always, log_pref_never and log_pref_title are consecutive, 2132018173 to
     * 2132018175. Their order in value is alphabetical, not the order a screen would list them in.
     */
    public static int  log_pref_always = 2132018173;

    public static int  log_pref_never = 2132018174;

    public static int  log_pref_title = 2132018175;

    public static int  log_register = 2132018176;

    public static int  log_session_expired = 2132018177;

    public static int  log_session_started = 2132018178;

    public static int  log_single_first_name = 2132018179;

    public static int  log_single_last_name = 2132018180;

    public static int  log_single_tab = 2132018181;

    public static int  log_single_tab_description = 2132018182;

    public static int  login = 2132018183;

    public static int  loyalty_accessibility_detailed_transaction = 2132018185;

    public static int  loyalty_accessibility_double_tap_close_details = 2132018186;

    public static int  loyalty_accessibility_double_tap_open_details = 2132018187;

    public static int  loyalty_accessibility_transaction = 2132018188;

    public static int  loyalty_avios_points = 2132018189;

    public static int  loyalty_error_general = 2132018190;

    public static int  loyalty_error_no_transactions = 2132018191;

    public static int  loyalty_no_further_transactions = 2132018192;

    public static int  loyalty_tier_points = 2132018193;

    public static int  lppm_deal_of_the_week = 2132018194;

    public static int  lppm_email_subject = 2132018195;

    /**
     * lppm_email_text1 to lppm_email_text5 take consecutive ids 2132018196 to 2132018200. Here
     * text3 = text1 + 2 = 2132018198 holds, but only inside this run; it fails for pairs such as
     * day/days.
     */
    public static int  lppm_email_text1 = 2132018196;

    public static int  lppm_email_text2 = 2132018197;

    public static int  lppm_email_text3 = 2132018198;

    public static int  lppm_email_text4 = 2132018199;

    public static int  lppm_email_text5 = 2132018200;

    public static int  lppm_excluding = 2132018201;

    public static int  lppm_filter_route = 2132018202;

    public static int  lppm_including = 2132018203;

    public static int  lppm_no_price_available = 2132018204;

    public static int  lppm_pax_select_email_flight = 2132018205;

    public static int  lppm_pax_select_find_flights = 2132018206;

    public static int  lppm_pax_select_one_way = 2132018207;

    public static int  lppm_pax_select_per_adult = 2132018208;

    public static int  lppm_pax_select_price_type = 2132018209;

    public static int  lppm_pax_select_return = 2132018210;

    public static int  lppm_terms_1 = 2132018211;

    public static int  lppm_terms_2 = 2132018212;

    public static int  lppm_terms_3 = 2132018213;

    /**
     * The lppy_ region-like fields, lppy_africa, lppy_europe, lppy_far_east, lppy_latin_america,
     * lppy_middle_east, lppy_north_america and lppy_south_asia, are scattered through 2132018214
     * to 2132018235 among unrelated lppy_ ids. They do not form one block.
     */
    public static int  lppy_africa = 2132018214;

    public static int  lppy_change = 2132018215;

    public static int  lppy_class_not_available = 2132018216;

    public static int  lppy_error_refresh = 2132018217;

    public static int  lppy_europe = 2132018218;

    public static int  lppy_far_east = 2132018219;

    public static int  lppy_filter_number_of_days = 2132018220;

    public static int  lppy_from = 2132018221;

    public static int  lppy_getting_prices = 2132018222;

    public static int  lppy_latin_america = 2132018223;

    public static int  lppy_middle_east = 2132018224;

    public static int  lppy_module_single_view_translate_speed = 2132018225;

    public static int  lppy_module_translate_speed = 2132018226;

    public static int  lppy_no_flights = 2132018227;

    public static int  lppy_no_internet_connection = 2132018228;

    public static int  lppy_north_america = 2132018229;

    public static int  lppy_one_way_from = 2132018230;

    public static int  lppy_refresh_prices = 2132018231;

    public static int  lppy_return_from = 2132018232;

    public static int  lppy_same_day_return_from = 2132018233;

    public static int  lppy_search_criteria = 2132018234;

    public static int  lppy_south_asia = 2132018235;

    public static int  lppy_top_destinations = 2132018236;

    public static int  lppy_unavailable = 2132018237;

    public static int  male = 2132018253;

    /**
     * mbk_add_booking is 2132018290 and mbk_add_booking_added_title is 2132018293, so the mbk_ ids
     * are not contiguous at this point even though later mbk_ fields run in single steps.
     */
    public static int  mbk_add_booking = 2132018290;

    public static int  mbk_add_booking_added_title = 2132018293;

    public static int  mbk_add_booking_dialog_button = 2132018294;

    public static int  mbk_add_booking_dialog_title = 2132018295;

    public static int  mbk_add_booking_progress = 2132018296;

    /**
     * The mbk_add_calendar_ ids run 2132018297 to 2132018307. Each success pair,
     * _success_msg/_success_title and _updated_success_msg/_updated_success_title, is one apart
     * with the message first.
     */
    public static int  mbk_add_calendar = 2132018297;

    public static int  mbk_add_calendar_booking_in_past = 2132018298;

    public static int  mbk_add_calendar_checkin_notes = 2132018299;

    public static int  mbk_add_calendar_checkin_title = 2132018300;

    public static int  mbk_add_calendar_error = 2132018301;

    public static int  mbk_add_calendar_event_note = 2132018302;

    public static int  mbk_add_calendar_no_calendar = 2132018303;

    public static int  mbk_add_calendar_success_msg = 2132018304;

    public static int  mbk_add_calendar_success_title = 2132018305;

    public static int  mbk_add_calendar_updated_success_msg = 2132018306;

    public static int  mbk_add_calendar_updated_success_title = 2132018307;

    public static int  mbk_addbook_ec_number = 2132018308;

    public static int  mbk_addbook_ec_number_generic = 2132018309;

    public static int  mbk_addbook_err_general_message = 2132018310;

    public static int  mbk_addbook_err_general_title = 2132018311;

    public static int  mbk_addff_err_already_added_message = 2132018312;

    public static int  mbk_addff_err_general_message = 2132018313;

    public static int  mbk_addff_err_general_title = 2132018314;

    public static int  mbk_addff_err_missing_dob_message = 2132018315;

    public static int  mbk_booking_disrupted = 2132018316;

    public static int  mbk_booking_disrupted_title = 2132018317;

    public static int  mbk_calendar_check_in_event_title = 2132018318;

    public static int  mbk_calendar_departure_terminal = 2132018319;

    public static int  mbk_calendar_event_description = 2132018320;

    public static int  mbk_calendar_event_title = 2132018321;

    public static int  mbk_flight_disruption_cancelled = 2132018322;

    public static int  mbk_flight_flightNumber = 2132018323;

    public static int  mbk_from_departure = 2132018324;

    public static int  mbk_manage_booking = 2132018325;

    public static int  mbk_no_past_bookings = 2132018326;

    public static int  mbk_no_upcoming_bookings = 2132018327;

    public static int  mbk_no_upcoming_bookings_throttling = 2132018328;

    public static int  mbk_past = 2132018329;

    public static int  mbk_send_email_chooser = 2132018330;

    public static int  mbk_send_email_footer = 2132018331;

    public static int  mbk_send_email_subject = 2132018332;

    public static int  mbk_share_flight = 2132018333;

    public static int  mbk_share_flight_arrival_airport = 2132018334;

    public static int  mbk_share_flight_booking_destinations = 2132018335;

    public static int  mbk_share_flight_booking_reference = 2132018336;

    public static int  mbk_share_flight_departure_airport = 2132018337;

    public static int  mbk_share_flight_flight_count = 2132018338;

    public static int  mbk_share_flight_terminal = 2132018339;

    public static int  mbk_share_flight_time = 2132018340;

    public static int  mbk_upcoming = 2132018341;

    public static int  member_name_label = 2132018345;

    public static int  membership_number_label = 2132018346;

    public static int  menu_bookings_with_alerts_click_label = 2132018347;

    public static int  mfl_aircraft = 2132018348;

    public static int  mfl_boarding_pass_options = 2132018349;

    public static int  mfl_boardingpassdownload_prompt = 2132018350;

    public static int  mfl_change_seat = 2132018351;

    public static int  mfl_check_in = 2132018352;

    public static int  mfl_check_in_opens = 2132018353;

    public static int  mfl_checkin_unavailable = 2132018354;

    public static int  mfl_choose_seat = 2132018355;

    public static int  mfl_duration = 2132018356;

    public static int  mfl_flight_cancelled_options = 2132018357;

    public static int  mfl_gate_number = 2132018358;

    public static int  mfl_gate_status = 2132018359;

    public static int  mfl_get_boarding_pass = 2132018360;

    public static int  mfl_issue_boarding_pass_error_general_message = 2132018361;

    public static int  mfl_issue_boarding_pass_error_general_title = 2132018362;

    public static int  mfl_issue_boarding_pass_error_locked_message = 2132018363;

    /**
     * Use mfl_issue_boarding_pass_error_mob006_message by its name as written; its id is
     * 2132018364, between the _locked_message and _password_message ids.
     */
    public static int  mfl_issue_boarding_pass_error_mob006_message = 2132018364;

    public static int  mfl_issue_boarding_pass_error_password_message = 2132018365;

    public static int  mfl_issue_boarding_pass_error_password_title = 2132018366;

    public static int  mfl_issue_boarding_pass_flight_not_eligible_option = 2132018367;

    public static int  mfl_issue_boarding_pass_infant_not_eligible_option = 2132018368;

    public static int  mfl_issue_boarding_pass_progress = 2132018369;

    public static int  mfl_issue_boarding_pass_refresh_progress = 2132018370;

    public static int  mfl_issue_boarding_pass_route_not_eligible_option = 2132018371;

    public static int  mfl_latest_flight_info = 2132018372;

    public static int  mfl_no_upcoming = 2132018373;

    public static int  mfl_noeticket_avail = 2132018374;

    public static int  mfl_noeticket_avail_title = 2132018375;

    public static int  mfl_other_flights = 2132018376;

    public static int  mfl_scheduled = 2132018377;

    public static int  mfl_seat = 2132018378;

    public static int  mfl_seat_default = 2132018379;

    /**
     * mfl_seatdialog_button1 and mfl_seatdialog_button2 are consecutive, 2132018380 and
     * 2132018381.
     */
    public static int  mfl_seatdialog_button1 = 2132018380;

    public static int  mfl_seatdialog_button2 = 2132018381;

    public static int  mfl_show_boarding_pass = 2132018382;

    public static int  mfl_status = 2132018383;

    public static int  mfl_stops = 2132018384;

    public static int  mfl_ticket = 2132018385;

    public static int  mfl_upcoming = 2132018386;

    public static int  mfl_upgrade = 2132018387;

    public static int  mfl_view_all_bookings = 2132018388;

    public static int  mfl_view_details = 2132018389;

    public static int  minute = 2132018390;

    public static int  minutes = 2132018391;

    public static int  mmf_arrives = 2132018392;

    public static int  mmf_departs = 2132018393;

    public static int  mmf_disruption_cancelled_title = 2132018394;

    public static int  mmf_disruption_options_cancelled = 2132018395;

    public static int  mmf_disruption_options_downgrade = 2132018396;

    public static int  mmf_disruption_view_options = 2132018397;

    public static int  mmf_disruption_view_your_options = 2132018398;

    public static int  mmf_web_analytics = 2132018399;

    /**
     * mobileNumber is camelCase among mostly snake_case names. Code must spell it exactly like
     * this, because Java matches field names exactly.
     */
    public static int  mobileNumber = 2132018400;

    /**
     * The modal_ fields run from 2132018401 to 2132018451 without a break, 51 ids over 51
     * declarations.
     */
    public static int  modal_about_inclusive_flex = 2132018401;

    public static int  modal_about_your_flights = 2132018402;

    public static int  modal_ba_fees = 2132018403;

    public static int  modal_business_message = 2132018404;

    public static int  modal_business_title = 2132018405;

    public static int  modal_cancel_your_flight = 2132018406;

    public static int  modal_carrier_imposed_charge = 2132018407;

    public static int  modal_certain_taxes = 2132018408;

    public static int  modal_change_and_refund = 2132018409;

    public static int  modal_changes = 2132018410;

    public static int  modal_charges_applied = 2132018411;

    public static int  modal_condition_for_combination_title = 2132018412;

    public static int  modal_customer_commitment = 2132018413;

    public static int  modal_delays_cancellations = 2132018414;

    public static int  modal_details_title = 2132018415;

    public static int  modal_disclaimer = 2132018416;

    public static int  modal_email_message = 2132018417;

    /**
     * The four modal_fare_per_ ids (2132018418 to 2132018421) and the four modal_taxes_per_ ids
     * (2132018442 to 2132018445) list adult, child, infant, young_adult in the same order. Today
     * each taxes id equals its fare id plus 24, for example 2132018418 + 24 = 2132018442. That gap
     * depends on the fields sorted between the two groups and is not a rule defined by this class.
     */
    public static int  modal_fare_per_adult = 2132018418;

    public static int  modal_fare_per_child = 2132018419;

    public static int  modal_fare_per_infant = 2132018420;

    public static int  modal_fare_per_young_adult = 2132018421;

    public static int  modal_flight_cancellation_title = 2132018422;

    public static int  modal_flight_taxes = 2132018423;

    public static int  modal_food_and_drinks_title = 2132018424;

    public static int  modal_forbidden_articles_message = 2132018425;

    public static int  modal_fuel_charge_refund = 2132018426;

    public static int  modal_government_taxes = 2132018427;

    public static int  modal_included_in_price = 2132018428;

    public static int  modal_inclusive_total = 2132018429;

    public static int  modal_local_tax_levy = 2132018430;

    public static int  modal_max_stay_title = 2132018431;

    public static int  modal_min_stay_title = 2132018432;

    public static int  modal_more_details = 2132018433;

    public static int  modal_online_booking_fee = 2132018434;

    public static int  modal_online_booking_fee_info = 2132018435;

    public static int  modal_operated_by = 2132018436;

    public static int  modal_price_breakdown = 2132018437;

    public static int  modal_price_per_pax_type = 2132018438;

    public static int  modal_reward_flights_finder_terms_and_conditions = 2132018439;

    public static int  modal_rule_application_title = 2132018440;

    public static int  modal_stopover_restriction_title = 2132018441;

    public static int  modal_taxes_per_adult = 2132018442;

    public static int  modal_taxes_per_child = 2132018443;

    public static int  modal_taxes_per_infant = 2132018444;

    public static int  modal_taxes_per_young_adult = 2132018445;

    public static int  modal_telephone_message = 2132018446;

    public static int  modal_total_ba_fees = 2132018447;

    public static int  modal_total_fees_and_taxes_per_pax = 2132018448;

    public static int  modal_total_government_charges = 2132018449;

    public static int  modal_total_price = 2132018450;

    public static int  modal_vat_and_sales_tax = 2132018451;

    public static int  my_activity_sub_title = 2132018515;

    public static int  my_activity_title = 2132018516;

    public static int  my_baggage_updates = 2132018517;

    public static int  my_bp_no_boarding_passes_found = 2132018518;

    public static int  native_checkin_cont_desc_passenger_summary_bullet = 2132018519;

    public static int  native_checkin_error_heading = 2132018520;

    public static int  native_checkin_loading_status = 2132018521;

    /**
     * nav_about is 2132018522 and nav_book_another_flight is 2132018525. From there the nav_ ids
     * rise in single steps to nav_tracked_flights at 2132018554, followed by navigation_item at
     * 2132018555.
     */
    public static int  nav_about = 2132018522;

    public static int  nav_book_another_flight = 2132018525;

    public static int  nav_booking_reference = 2132018526;

    public static int  nav_contact = 2132018527;

    public static int  nav_create_account = 2132018528;

    public static int  nav_customer_details = 2132018529;

    public static int  nav_exec_club_member = 2132018530;

    public static int  nav_exit_booking = 2132018531;

    public static int  nav_exit_booking_home = 2132018532;

    public static int  nav_feedback_survey = 2132018533;

    public static int  nav_find_booking = 2132018534;

    public static int  nav_flight_status = 2132018535;

    public static int  nav_help_centre = 2132018536;

    public static int  nav_home = 2132018537;

    public static int  nav_log_in = 2132018538;

    public static int  nav_log_out = 2132018539;

    public static int  nav_lowest_price = 2132018540;

    public static int  nav_mobile = 2132018541;

    public static int  nav_my_account = 2132018542;

    public static int  nav_my_account_title_bar = 2132018543;

    public static int  nav_my_boarding_passes = 2132018544;

    public static int  nav_my_booking = 2132018545;

    public static int  nav_my_bookings = 2132018546;

    public static int  nav_plan_trip = 2132018547;

    public static int  nav_prem_member = 2132018548;

    public static int  nav_recent_searches = 2132018549;

    public static int  nav_reward_flights = 2132018550;

    public static int  nav_send_feedback = 2132018551;

    public static int  nav_settings = 2132018552;

    public static int  nav_title_bar = 2132018553;

    public static int  nav_tracked_flights = 2132018554;

    public static int  navigation_item = 2132018555;

    public static int  next_message_area = 2132018559;

    public static int  next_segment_popup_message = 2132018560;

    public static int  no = 2132018600;

    /**
     * notification_checkin_open, notification_terminal_move_arrive and
     * notification_terminal_move_depart (2132018603 to 2132018605) are separate from the
     * LOCAL_NOTIFICATION_TYPE_ENUM_ ids near the end, which lie around 2132017185.
     */
    public static int  notification_checkin_open = 2132018603;

    public static int  notification_terminal_move_arrive = 2132018604;

    public static int  notification_terminal_move_depart = 2132018605;

    public static int  notification_title = 2132018606;

    public static int  notification_title_reminder = 2132018607;

    public static int  now = 2132018608;

    /**
     * The lock-level suffixes are 1_and_2, 3, 4 and 6, but the ids are consecutive, 2132018610 to
     * 2132018613. A level number therefore cannot be turned into an id by offset: level 3 is
     * 2132018611, and level 6 is 2132018613, not 2132018611 + 3.
     */
    public static int  oauth_error_lock_level_1_and_2 = 2132018610;

    public static int  oauth_error_lock_level_3 = 2132018611;

    public static int  oauth_error_lock_level_4 = 2132018612;

    public static int  oauth_error_lock_level_6 = 2132018613;

    public static int  oauth_error_primary_cta = 2132018614;

    public static int  oauth_error_text = 2132018615;

    public static int  ob_route = 2132018616;

    public static int  of = 2132018617;

    /**
     * one_selection (2132018619) and zero_selection (2132019180) are far apart, so a count cannot
     * index into them.
     */
    public static int  one_selection = 2132018619;

    public static int  operated_by = 2132018621;

    public static int  outbound_in_flight_detail_header = 2132018658;

    public static int  passenger_adult = 2132018660;

    public static int  passenger_mix = 2132018661;

    public static int  passenger_number_label_value = 2132018662;

    /**
     * The passenger_type_*_eng ids step by three: adult 2132018666, child 2132018669, infant
     * 2132018672, young_adult 2132018675. passenger_type_young_adult_eng_pou follows at
     * 2132018676.
     */
    public static int  passenger_type_adult_eng = 2132018666;

    public static int  passenger_type_child_eng = 2132018669;

    public static int  passenger_type_infant_eng = 2132018672;

    public static int  passenger_type_young_adult_eng = 2132018675;

    public static int  passenger_type_young_adult_eng_pou = 2132018676;

    public static int  payment_not_gone_through = 2132018684;

    public static int  payment_not_gone_through_body = 2132018685;

    public static int  pdm_db = 2132018688;

    public static int  pdm_searching = 2132018689;

    public static int  please_choose = 2132018709;

    public static int  please_wait = 2132018710;

    public static int  potential_disruption_text = 2132018711;

    public static int  potential_disruption_title = 2132018712;

    public static int  powered_by_accuweather = 2132018714;

    public static int  project_id = 2132018722;

    public static int  promo_book_by = 2132018723;

    public static int  quick_check_dangerous_goods_link = 2132018726;

    public static int  quick_check_in = 2132018727;

    public static int  quick_check_in_add_bag_change_seat = 2132018728;

    public static int  quick_check_in_bags = 2132018729;

    public static int  quick_check_in_info = 2132018730;

    public static int  quick_check_in_info_text = 2132018731;

    public static int  quick_check_in_seat_text = 2132018732;

    public static int  quick_check_in_terms_1 = 2132018733;

    public static int  quick_check_in_terms_2 = 2132018734;

    public static int  quick_check_prohibited_goods_link = 2132018735;

    public static int  read_full_terms = 2132018738;

    public static int  region_name_country = 2132018742;

    public static int  regions = 2132018743;

    public static int  remote_config_dialog_cta = 2132018744;

    public static int  remote_config_dialog_message = 2132018745;

    public static int  remote_config_dialog_title = 2132018746;

    public static int  reset_biometric_preference = 2132018752;

    public static int  rff_airport = 2132018775;

    public static int  rff_available = 2132018776;

    public static int  rff_city = 2132018777;

    public static int  rff_country = 2132018778;

    public static int  rff_generic_error = 2132018779;

    /**
     * The rff_no_availability_ and rff_no_matching_dates_ groups each hold three ids in the order
     * inbound, outbound, outbound_inbound: 2132018780 to 2132018782 and 2132018784 to 2132018786.
     */
    public static int  rff_no_availability_inbound = 2132018780;

    public static int  rff_no_availability_outbound = 2132018781;

    public static int  rff_no_availability_outbound_inbound = 2132018782;

    public static int  rff_no_flights_available = 2132018783;

    public static int  rff_no_matching_dates_inbound = 2132018784;

    public static int  rff_no_matching_dates_outbound = 2132018785;

    public static int  rff_no_matching_dates_outbound_inbound = 2132018786;

    public static int  rff_region = 2132018787;

    public static int  rff_search_for_a = 2132018788;

    public static int  rooted_device_title = 2132018790;

    public static int  route = 2132018791;

    /**
     * The rss_ display ids for passenger kinds are not evenly spaced. adults is 2132018792,
     * children 2132018796, infants 2132018801 and young_adults 2132018805, with rss_class_display
     * at 2132018797 between them.
     */
    public static int  rss_adults_display = 2132018792;

    public static int  rss_change_city = 2132018795;

    public static int  rss_children_display = 2132018796;

    public static int  rss_class_display = 2132018797;

    public static int  rss_error_no_prices = 2132018799;

    public static int  rss_generic_error = 2132018800;

    public static int  rss_infants_display = 2132018801;

    public static int  rss_no_recent_search_found = 2132018802;

    public static int  rss_recent_search_disabled = 2132018803;

    public static int  rss_view_more = 2132018804;

    public static int  rss_young_adults_display = 2132018805;

    /**
     * The rtad_ fields run from 2132018806 to 2132018856. The single break is between rtad_closed
     * at 2132018815 and rtad_delayed at 2132018817, so rtad_closed + 1 is not rtad_delayed.
     */
    public static int  rtad_actual_arrival = 2132018806;

    public static int  rtad_actual_departure = 2132018807;

    public static int  rtad_aircraft = 2132018808;

    public static int  rtad_arrived = 2132018809;

    public static int  rtad_arrived_early = 2132018810;

    public static int  rtad_arrived_late = 2132018811;

    public static int  rtad_arrives = 2132018812;

    public static int  rtad_boarding = 2132018813;

    public static int  rtad_cancelled = 2132018814;

    public static int  rtad_closed = 2132018815;

    public static int  rtad_delayed = 2132018817;

    public static int  rtad_departed = 2132018818;

    public static int  rtad_departed_early = 2132018819;

    public static int  rtad_departed_late = 2132018820;

    public static int  rtad_departs = 2132018821;

    public static int  rtad_diverted = 2132018822;

    public static int  rtad_err_general_message = 2132018823;

    public static int  rtad_err_general_title = 2132018824;

    public static int  rtad_estimated_arrival = 2132018825;

    public static int  rtad_estimated_departure = 2132018826;

    public static int  rtad_final_boarding = 2132018827;

    public static int  rtad_flight_number_hint = 2132018828;

    public static int  rtad_flight_number_label1 = 2132018829;

    public static int  rtad_flight_number_label2 = 2132018830;

    public static int  rtad_from_time = 2132018831;

    public static int  rtad_invalid_data = 2132018832;

    /**
     * The five rtad_list_header_ ids are consecutive, 2132018833 to 2132018837, in alphabetical
     * order: arrival, departure, flight_number, from, to.
     */
    public static int  rtad_list_header_arrival = 2132018833;

    public static int  rtad_list_header_departure = 2132018834;

    public static int  rtad_list_header_flight_number = 2132018835;

    public static int  rtad_list_header_from = 2132018836;

    public static int  rtad_list_header_to = 2132018837;

    public static int  rtad_missing_arr_airport = 2132018838;

    public static int  rtad_missing_date = 2132018839;

    public static int  rtad_missing_dep_airport = 2132018840;

    public static int  rtad_no_data = 2132018841;

    public static int  rtad_no_tracked_flights = 2132018842;

    public static int  rtad_on_time = 2132018843;

    public static int  rtad_open = 2132018844;

    public static int  rtad_rerouted = 2132018845;

    public static int  rtad_same_airport = 2132018846;

    public static int  rtad_scheduled_arr = 2132018847;

    public static int  rtad_scheduled_dep = 2132018848;

    public static int  rtad_search = 2132018849;

    public static int  rtad_search_by = 2132018850;

    public static int  rtad_time_issue = 2132018851;

    public static int  rtad_to_time = 2132018852;

    public static int  rtad_track = 2132018853;

    public static int  rtad_track_flight = 2132018854;

    public static int  rtad_tracked = 2132018855;

    public static int  rtad_view_all = 2132018856;

    public static int  searching = 2132018864;

    public static int  seat_number_position = 2132018867;

    public static int  seat_number_value = 2132018868;

    public static int  second = 2132018870;

    public static int  seconds = 2132018871;

    public static int  select = 2132018873;

    public static int  select_header = 2132018874;

    public static int  server_client_identifier = 2132018877;

    /**
     * The settings_ fields form one unbroken block: 74 declarations from settings_account_deletion
     * (2132018878) to settings_warning_banners (2132018951), and 2132018951 − 2132018878 + 1 = 74.
     */
    public static int  settings_account_deletion = 2132018878;

    public static int  settings_account_tier_tracker = 2132018879;

    public static int  settings_app_rating = 2132018880;

    public static int  settings_aws_env = 2132018881;

    public static int  settings_bag_receipt = 2132018882;

    public static int  settings_baggage_notifications = 2132018883;

    public static int  settings_baggage_push_notifications = 2132018884;

    public static int  settings_baggage_stub_request_save_button = 2132018885;

    public static int  settings_baggage_stub_request_title = 2132018886;

    public static int  settings_bookings_refresh_in = 2132018887;

    public static int  settings_cap_env = 2132018888;

    public static int  settings_cap_env_custom = 2132018889;

    public static int  settings_cap_env_custom_hint = 2132018890;

    public static int  settings_cap_two_hint = 2132018891;

    public static int  settings_cap_two_text = 2132018892;

    public static int  settings_captwo_env = 2132018893;

    public static int  settings_captwo_env_custom = 2132018894;

    public static int  settings_captwo_env_custom_hint = 2132018895;

    public static int  settings_captwo_header_info = 2132018896;

    public static int  settings_cash_and_avios = 2132018897;

    public static int  settings_coloured_bp = 2132018898;

    public static int  settings_datafile_refresh_in = 2132018899;

    public static int  settings_delete_account = 2132018900;

    public static int  settings_delete_account_message = 2132018901;

    public static int  settings_delete_boarding_passes = 2132018902;

    public static int  settings_delete_extra_flights = 2132018903;

    public static int  settings_delete_last_updated = 2132018904;

    public static int  settings_delete_rtad_flights = 2132018905;

    public static int  settings_delete_tracked_flights = 2132018906;

    public static int  settings_device_id = 2132018907;

    public static int  settings_digital_right_to_fly = 2132018908;

    public static int  settings_download_images = 2132018909;

    public static int  settings_enable_analytics = 2132018910;

    public static int  settings_enable_caught_exception_logging = 2132018911;

    public static int  settings_encrypt_url = 2132018912;

    public static int  settings_env_change_warning = 2132018913;

    public static int  settings_env_indicator = 2132018914;

    public static int  settings_execlogin = 2132018915;

    public static int  settings_force_logout = 2132018916;

    public static int  settings_forced_app_update = 2132018917;

    public static int  settings_journey_update_desc = 2132018918;

    public static int  settings_legal_restricted_routes = 2132018919;

    public static int  settings_local_sales_page = 2132018920;

    public static int  settings_log_clear = 2132018921;

    public static int  settings_log_send = 2132018922;

    public static int  settings_logcat = 2132018923;

    public static int  settings_logged_out_warning = 2132018924;

    public static int  settings_lowest_price = 2132018925;

    public static int  settings_native_selling = 2132018926;

    public static int  settings_new_ec_login = 2132018927;

    public static int  settings_new_service_for_bafad = 2132018928;

    public static int  settings_pnr_notification_reg = 2132018929;

    public static int  settings_pou_upgrades = 2132018930;

    public static int  settings_purge_images = 2132018931;

    public static int  settings_push_notifications = 2132018932;

    public static int  settings_recent_searches = 2132018933;

    public static int  settings_remote = 2132018934;

    public static int  settings_reset_positive_review = 2132018935;

    public static int  settings_reward_flight_flinder_web_login = 2132018936;

    public static int  settings_reward_flights_city_only = 2132018937;

    public static int  settings_rtf_push_notifications = 2132018938;

    public static int  settings_sale_banner = 2132018939;

    public static int  settings_sales_hub = 2132018940;

    public static int  settings_show_checkin_notifications = 2132018941;

    public static int  settings_show_journey_updates = 2132018942;

    public static int  settings_show_local_notifications = 2132018943;

    public static int  settings_show_sale_notifications = 2132018944;

    public static int  settings_show_terminal_move_notifications = 2132018945;

    public static int  settings_standard_avios_search_web_login = 2132018946;

    public static int  settings_switches = 2132018947;

    public static int  settings_temperatures = 2132018948;

    public static int  settings_universal_login = 2132018949;

    public static int  settings_upcoming_flights = 2132018950;

    public static int  settings_warning_banners = 2132018951;

    public static int  share = 2132018952;

    public static int  show = 2132018953;

    /**
     * string_join is only an int id like the other fields; reading it performs no joining.
     */
    public static int  string_join = 2132018965;

    public static int  terminal = 2132018972;

    public static int  terms_and_conditions_old = 2132018974;

    public static int  test = 2132018975;

    public static int  this_flight_cancelled_home = 2132018980;

    public static int  tierPointsInfoContent = 2132018981;

    public static int  tierPointsInfoContentNew = 2132018982;

    /**
     * The lowercase timatic_ ids are conditional, not_ok and unknown, at 2132018983 to 2132018985.
     * The TIMATIC_STATUS_ group near the end has four values, including TIMATIC_OK, so the two
     * groups do not line up one to one.
     */
    public static int  timatic_conditional = 2132018983;

    public static int  timatic_not_ok = 2132018984;

    public static int  timatic_unknown = 2132018985;

    public static int  timeline_cancelled_card_contact_us = 2132018988;

    public static int  timeline_cancelled_card_description = 2132018989;

    public static int  timeline_cancelled_card_new_flight = 2132018990;

    public static int  timeline_cancelled_card_title = 2132018991;

    public static int  timeline_cancelled_card_view_rights = 2132018992;

    /**
     * Sorting by name interleaves the countdown labels: day_label 2132018994, estimated_time
     * 2132018995, hour_label 2132018996, leaving_in 2132018997, min_label 2132018998. So day, hour
     * and min are two apart rather than consecutive.
     */
    public static int  timeline_countdown_card_day_label = 2132018994;

    public static int  timeline_countdown_card_estimated_time = 2132018995;

    public static int  timeline_countdown_card_hour_label = 2132018996;

    public static int  timeline_countdown_card_leaving_in = 2132018997;

    public static int  timeline_countdown_card_min_label = 2132018998;

    public static int  timeline_countdown_card_top_label = 2132018999;

    public static int  timeline_departure_terminal = 2132019000;

    public static int  timeline_departure_terminal_label = 2132019001;

    /**
     * The three timeline_departure_terminal_label_info_ ids run 2132019002 to 2132019004 in the
     * order long_haul, short_haul, undefined. They follow timeline_departure_terminal (2132019000)
     * and timeline_departure_terminal_label (2132019001).
     */
    public static int  timeline_departure_terminal_label_info_long_haul = 2132019002;

    public static int  timeline_departure_terminal_label_info_short_haul = 2132019003;

    public static int  timeline_departure_terminal_label_info_undefined = 2132019004;

    public static int  timeline_feedback_card_button = 2132019005;

    public static int  timeline_feedback_card_description = 2132019006;

    public static int  timeline_feedback_card_title = 2132019007;

    public static int  timeline_gate_info_label = 2132019008;

    public static int  timeline_gate_label = 2132019009;

    public static int  timeline_last_updated = 2132019010;

    public static int  timeline_module_text = 2132019011;

    public static int  timeline_passenger_rights_message = 2132019012;

    public static int  timeline_passenger_rights_title = 2132019013;

    public static int  timeline_refresh_message = 2132019014;

    public static int  timeout_message = 2132019015;

    public static int  timeout_title = 2132019016;

    public static int  title = 2132019017;

    public static int  to = 2132019018;

    public static int  to_legacy = 2132019019;

    public static int  toolbar_navigation_notifications_content_description = 2132019021;

    public static int  total_price_passenger = 2132019025;

    public static int  travel_date = 2132019027;

    public static int  trigger_dummy_notification = 2132019028;

    public static int  try_again_label = 2132019029;

    /**
     * The ttl_ fields form an unbroken block of 49 ids, from ttl_about at 2132019030 to
     * ttl_wv_upgrade at 2132019078.
     */
    public static int  ttl_about = 2132019030;

    public static int  ttl_boarding_pass = 2132019031;

    public static int  ttl_book_flight_avios = 2132019032;

    public static int  ttl_calendar = 2132019033;

    public static int  ttl_choose_departure_city = 2132019034;

    public static int  ttl_choose_destination = 2132019035;

    public static int  ttl_feedback = 2132019036;

    public static int  ttl_flight_finder = 2132019037;

    public static int  ttl_flight_finder_availability = 2132019038;

    public static int  ttl_flight_hub = 2132019039;

    public static int  ttl_fs_flight_details = 2132019040;

    public static int  ttl_fs_flight_summary = 2132019041;

    public static int  ttl_fs_payment_details = 2132019042;

    public static int  ttl_launch = 2132019043;

    public static int  ttl_logcat = 2132019044;

    public static int  ttl_login = 2132019045;

    public static int  ttl_manage_boarding_passes = 2132019046;

    public static int  ttl_mbp_faq_label = 2132019047;

    public static int  ttl_mod_filters = 2132019048;

    public static int  ttl_mod_lppy_destinations = 2132019049;

    public static int  ttl_mod_lppy_single_destination = 2132019050;

    public static int  ttl_mod_promotions = 2132019051;

    public static int  ttl_mod_recent_searches = 2132019052;

    public static int  ttl_mod_tracked_flights = 2132019053;

    public static int  ttl_my_account = 2132019054;

    public static int  ttl_my_booking = 2132019055;

    public static int  ttl_my_bookings = 2132019056;

    public static int  ttl_qck_faq_label = 2132019057;

    public static int  ttl_quick_checkin = 2132019058;

    public static int  ttl_reward_flight_find_selector = 2132019059;

    public static int  ttl_rtad_flight = 2132019060;

    public static int  ttl_rtad_list = 2132019061;

    public static int  ttl_rtad_search = 2132019062;

    public static int  ttl_settings = 2132019063;

    public static int  ttl_timeline = 2132019064;

    public static int  ttl_tracked_flights = 2132019065;

    /**
     * The ttl_wv_ subgroup takes the last 13 of those ids, 2132019066 to 2132019078.
     */
    public static int  ttl_wv_book_flight = 2132019066;

    public static int  ttl_wv_check_in = 2132019067;

    public static int  ttl_wv_contact = 2132019068;

    public static int  ttl_wv_forgotten_pwd = 2132019069;

    public static int  ttl_wv_help_centre = 2132019070;

    public static int  ttl_wv_joinec = 2132019071;

    public static int  ttl_wv_manage_my_booking = 2132019072;

    public static int  ttl_wv_mobile = 2132019073;

    public static int  ttl_wv_policy = 2132019074;

    public static int  ttl_wv_read_terms = 2132019075;

    public static int  ttl_wv_register = 2132019076;

    public static int  ttl_wv_seat = 2132019077;

    public static int  ttl_wv_upgrade = 2132019078;

    /**
     * The upgrade_ ids run 2132019091 to 2132019098. upgrade_generic_error (2132019095) and
     * upgrade_not_available_error (2132019096) sit between the cabin-named entries because of
     * their names.
     */
    public static int  upgrade_biz_bed = 2132019091;

    public static int  upgrade_club_europe = 2132019092;

    public static int  upgrade_club_world = 2132019093;

    public static int  upgrade_first = 2132019094;

    public static int  upgrade_generic_error = 2132019095;

    public static int  upgrade_not_available_error = 2132019096;

    public static int  upgrade_prem_plus = 2132019097;

    public static int  upgrade_wtp = 2132019098;

    /**
     * url_eID and the url_eid_ fields differ in letter case. Java treats url_eID as a separate
     * name, so code must spell it exactly as declared.
     */
    public static int  url_eID = 2132019101;

    public static int  url_eid_check_in = 2132019102;

    public static int  url_eid_check_in_return = 2132019103;

    public static int  url_eid_directional_login = 2132019104;

    public static int  url_eid_upgrade_return = 2132019105;

    public static int  username_membership = 2132019106;

    public static int  v_title = 2132019109;

    public static int  v_update = 2132019110;

    public static int  via = 2132019120;

    public static int  via_with_param = 2132019121;

    public static int  view_page_position = 2132019122;

    /**
     * wea_temperature_c and wea_temperature_f are adjacent, 2132019157 and 2132019158. A caller
     * picks one by field name; neither field holds a temperature.
     */
    public static int  wea_temperature_c = 2132019157;

    public static int  wea_temperature_f = 2132019158;

    /**
     * The wid_ ids are consecutive, 2132019164 to 2132019168.
     */
    public static int  wid_checkin_closed = 2132019164;

    public static int  wid_name = 2132019165;

    public static int  wid_next_flight = 2132019166;

    public static int  wid_no_upcoming = 2132019167;

    public static int  wid_refreshing = 2132019168;

    /**
     * wn_page1_msg and wn_page1_msg2 are consecutive, 2132019171 and 2132019172, with wn_title at
     * 2132019173.
     */
    public static int  wn_page1_msg = 2132019171;

    public static int  wn_page1_msg2 = 2132019172;

    public static int  wn_title = 2132019173;

    public static int  yes = 2132019175;

    /**
     * zero_selection (2132019180) is the highest literal in the class.
     */
    public static int  zero_selection = 2132019180;



    /**
     * The IMAGE_SIZE_ENUM_ ids P1, P5 and P8 are consecutive, 2132017179 to 2132017181. The
     * numbers in the names do not match the gaps between the values.
     */
    public static int IMAGE_SIZE_ENUM_P1 = 2132017179;
    public static int IMAGE_SIZE_ENUM_P5 = 2132017180;
    public static int IMAGE_SIZE_ENUM_P8 = 2132017181;

    /**
     * The MONTH_ENUM_ values follow the alphabetical order of the month suffix, not the calendar
     * or the order declared here. APR is 2132017198, AUG 2132017199, DEC 2132017200 and so on up
     * to SEP at 2132017209. MONTH_ENUM_JAN + 1 = 2132017203, which is MONTH_ENUM_JUL, not FEB.
     */
    public static int MONTH_ENUM_FEB = 2132017201;
    public static int MONTH_ENUM_DEC = 2132017200;
    public static int MONTH_ENUM_JAN = 2132017202;
    public static int MONTH_ENUM_MAR = 2132017205;
    public static int MONTH_ENUM_APR = 2132017198;
    public static int MONTH_ENUM_MAY = 2132017206;
    public static int MONTH_ENUM_JUN = 2132017204;
    public static int MONTH_ENUM_JUL = 2132017203;
    public static int MONTH_ENUM_AUG = 2132017199;
    public static int MONTH_ENUM_SEP = 2132017209;
    public static int MONTH_ENUM_OCT = 2132017208;
    public static int MONTH_ENUM_NOV = 2132017207;

    /**
     * Each MONTH_NAME_ENUM_ id equals the MONTH_ENUM_ id with the same suffix plus 12, for example
     * JAN 2132017202 → 2132017214 and SEP 2132017209 → 2132017221. This holds for all twelve
     * because both groups use the same suffixes sorted alphabetically. The values still run APR,
     * AUG, DEC, FEB, and so on, not in calendar order.
     */
    public static int MONTH_NAME_ENUM_JAN = 2132017214;
    public static int MONTH_NAME_ENUM_FEB = 2132017213;
    public static int MONTH_NAME_ENUM_MAR = 2132017217;
    public static int MONTH_NAME_ENUM_APR = 2132017210;
    public static int MONTH_NAME_ENUM_MAY = 2132017218;
    public static int MONTH_NAME_ENUM_JUN = 2132017216;
    public static int MONTH_NAME_ENUM_JUL = 2132017215;
    public static int MONTH_NAME_ENUM_AUG = 2132017211;
    public static int MONTH_NAME_ENUM_SEP = 2132017221;
    public static int MONTH_NAME_ENUM_OCT = 2132017220;
    public static int MONTH_NAME_ENUM_NOV = 2132017219;
    public static int MONTH_NAME_ENUM_DEC = 2132017212;

    /**
     * The MEMBERSHIP_ENUM_ values follow alphabetical order, not tier order: BLUE 2132017190,
     * BRONZE 2132017191, GOLD 2132017192, GOLD_GUEST_LIST 2132017193, PREMIER 2132017194, SILVER
     * 2132017195, SINGLE_BOOKING 2132017196, VANILLA 2132017197. Comparing these ints says nothing
     * about rank.
     */
    public static int MEMBERSHIP_ENUM_BRONZE = 2132017191;
    public static int MEMBERSHIP_ENUM_SILVER = 2132017195;
    public static int MEMBERSHIP_ENUM_GOLD = 2132017192;
    public static int MEMBERSHIP_ENUM_PREMIER = 2132017194;
    public static int MEMBERSHIP_ENUM_GOLD_GUEST_LIST = 2132017193;
    public static int MEMBERSHIP_ENUM_SINGLE_BOOKING = 2132017196;
    public static int MEMBERSHIP_ENUM_VANILLA = 2132017197;
    public static int MEMBERSHIP_ENUM_BLUE = 2132017190;

    /**
     * Despite its name, IS_EMPTY holds the int 2132017182, not a boolean, so it cannot be used as
     * a condition.
     */
    public static int IS_EMPTY = 2132017182;

    /**
     * NULL_BOARDING_PASS holds the non-zero int 2132017222, not a null reference.
     */
    public static int NULL_BOARDING_PASS = 2132017222;
    /**
     * The PHONE_LOCATION_ values follow alphabetical order: FIXED_IN_CAR 2132017224, MOBILE
     * 2132017225, TERRESTRIAL 2132017226, although FIXED_IN_CAR is declared last.
     */
    public static int PHONE_LOCATION_MOBILE = 2132017225;
    public static int PHONE_LOCATION_TERRESTRIAL = 2132017226;
    public static int PHONE_LOCATION_FIXED_IN_CAR = 2132017224;

    /**
     * The REQUEST_HELPER_ ids run 2132017228 to 2132017233. The two ACCOUNT_MANAGER ones come
     * first in value (PASSWORD_NULL 2132017228, USER_NAME_NULL 2132017229), then BOOKING_REF,
     * FIRST_NAME, LAST_NAME and NO_DEMO_XML.
     */
    public static int REQUEST_HELPER_BOOKING_REF_NULL = 2132017230;
    public static int REQUEST_HELPER_FIRST_NAME_NULL = 2132017231;
    public static int REQUEST_HELPER_LAST_NAME_NULL = 2132017232;
    public static int REQUEST_HELPER_ACCOUNT_MANAGER_USER_NAME_NULL = 2132017229;
    public static int REQUEST_HELPER_ACCOUNT_MANAGER_PASSWORD_NULL = 2132017228;
    /**
     * At 2132017152, ACCOUNT_MANAGER_CUSTOMER_SUMMARY_NULL_EXCEPTION is the lowest literal in the
     * class, even though it is declared among ids near 2132017230.
     */
    public static int ACCOUNT_MANAGER_CUSTOMER_SUMMARY_NULL_EXCEPTION = 2132017152;
    public static int REQUEST_HELPER_NO_DEMO_XML = 2132017233;

    /**
     * The CHECKIN_TIME_STATUS_ values follow alphabetical order: CLOSED 2132017160, OK 2132017161,
     * TOO_EARLY 2132017162, TOO_LATE 2132017163. Declaring OK first here does not make it the
     * lowest.
     */
    public static int CHECKIN_TIME_STATUS_OK = 2132017161;
    public static int CHECKIN_TIME_STATUS_CLOSED = 2132017160;
    public static int CHECKIN_TIME_STATUS_TOO_EARLY = 2132017162;
    public static int CHECKIN_TIME_STATUS_TOO_LATE = 2132017163;

    /**
     * CIRCLE_PAGE_INDICATOR_ORIENTATION_EXCEPTION sits at 2132017164, directly after
     * CHECKIN_TIME_STATUS_TOO_LATE and before the COMPANION_ groups.
     */
    public static int CIRCLE_PAGE_INDICATOR_ORIENTATION_EXCEPTION = 2132017164;

    /**
     * The TIMATIC_STATUS_ values are CONDITIONAL 2132017251, NOT_OK 2132017252, OK 2132017253,
     * UNKNOWN 2132017254. They are unrelated to the lowercase timatic_ ids near 2132018983.
     */
    public static int TIMATIC_STATUS_TIMATIC_OK = 2132017253;
    public static int TIMATIC_STATUS_TIMATIC_NOT_OK = 2132017252;
    public static int TIMATIC_STATUS_TIMATIC_UNKNOWN = 2132017254;
    public static int TIMATIC_STATUS_TIMATIC_CONDITIONAL = 2132017251;

    /**
     * The uppercase SETTINGS_ ids (LOGS_CLEARED 2132017247, USER_LOGGEDIN 2132017248,
     * USER_NOT_LOGGEDIN 2132017249) are separate from the lowercase settings_ block that starts at
     * 2132018878.
     */
    public static int SETTINGS_USER_LOGGEDIN = 2132017248;
    public static int SETTINGS_USER_NOT_LOGGEDIN = 2132017249;
    public static int SETTINGS_LOGS_CLEARED = 2132017247;

    /**
     * LOGCAT_BUILD (2132017188) and LOGCAT_CHOOSE_EMAIL (2132017189) are separate from
     * settings_logcat (2132018923) and ttl_logcat (2132019044).
     */
    public static int LOGCAT_BUILD = 2132017188;
    public static int LOGCAT_CHOOSE_EMAIL = 2132017189;

    /**
     * The SERVER_ERROR_TYPE_ values follow alphabetical order: EXCEPTION 2132017241, IO_EXCEPTION
     * 2132017242, REQUEST 2132017243, RESPONSE 2132017244, SERVICE 2132017245,
     * SSL_HANDSHAKE_EXCEPTION 2132017246. IO_EXCEPTION is declared fifth but takes the second
     * value.
     */
    public static int SERVER_ERROR_TYPE_EXCEPTION = 2132017241;
    public static int SERVER_ERROR_TYPE_REQUEST = 2132017243;
    public static int SERVER_ERROR_TYPE_RESPONSE = 2132017244;
    public static int SERVER_ERROR_TYPE_SERVICE = 2132017245;
    public static int SERVER_ERROR_TYPE_IO_EXCEPTION = 2132017242;
    public static int SERVER_ERROR_TYPE_SSL_HANDSHAKE_EXCEPTION = 2132017246;

    /**
     * TIER_POINT_PROGRESS (2132017250) is separate from tierPointsInfoContent (2132018981) and
     * tierPointsInfoContentNew (2132018982).
     */
    public static int TIER_POINT_PROGRESS = 2132017250;

    /**
     * TRACKED_FLIGHT, TRACKED_FLIGHT_ARR_DATE and TRACKED_FLIGHT_DEP_DATE are consecutive,
     * 2132017255 to 2132017257. Together with Yes at 2132017258 they close the low uppercase
     * range.
     */
    public static int TRACKED_FLIGHT = 2132017255;
    public static int TRACKED_FLIGHT_ARR_DATE = 2132017256;
    public static int TRACKED_FLIGHT_DEP_DATE = 2132017257;

    /**
     * The COMPANION_GROUP_TYPE_ENUM_ values run FAMILY_FRIENDS 2132017165, HOUSEHOLD 2132017166,
     * TRAVEL_COMPANION 2132017167, the reverse of the order declared here.
     */
    public static int COMPANION_GROUP_TYPE_ENUM_TRAVEL_COMPANION = 2132017167;
    public static int COMPANION_GROUP_TYPE_ENUM_HOUSEHOLD = 2132017166;
    public static int COMPANION_GROUP_TYPE_ENUM_FAMILY_FRIENDS = 2132017165;

    /**
     * The COMPANION_STATUS_ENUM_ values run HOUSEHOLD_ACCOUNT_MEMBER 2132017168, HOUSEHOLD_HEAD
     * 2132017169, PURGED 2132017170, again the reverse of the declared order.
     */
    public static int COMPANION_STATUS_ENUM_PURGED = 2132017170;
    public static int COMPANION_STATUS_ENUM_HOUSEHOLD_HEAD = 2132017169;
    public static int COMPANION_STATUS_ENUM_HOUSEHOLD_ACCOUNT_MEMBER = 2132017168;

    /**
     * ACT_ENUM_VAL_UNKNOWN is 2132017153. The ADDRESS_OCCUPANCY_ENUM_ values that follow run
     * GONE_AWAY 2132017154, INVALID 2132017155, OCCUPIED 2132017156, UNKNOW 2132017157.
     */
    public static int ACT_ENUM_VAL_UNKNOWN = 2132017153;
    public static int ADDRESS_OCCUPANCY_ENUM_INVALID = 2132017155;
    public static int ADDRESS_OCCUPANCY_ENUM_GONE_AWAY = 2132017154;
    public static int ADDRESS_OCCUPANCY_ENUM_OCCUPIED = 2132017156;
    public static int ADDRESS_OCCUPANCY_ENUM_UNKNOW = 2132017157;

    /**
     * The LOCAL_NOTIFICATION_TYPE_ENUM_ values run ALL 2132017184, CHECKIN_OPEN 2132017185, SALE
     * 2132017186, TERMINAL_MOVE 2132017187. ALL is the lowest value here, although it is declared
     * third.
     */
    public static int LOCAL_NOTIFICATION_TYPE_ENUM_CHECKIN_OPEN = 2132017185;
    public static int LOCAL_NOTIFICATION_TYPE_ENUM_TERMINAL_MOVE = 2132017187;
    public static int LOCAL_NOTIFICATION_TYPE_ENUM_ALL = 2132017184;
    public static int LOCAL_NOTIFICATION_TYPE_ENUM_SALE = 2132017186;

    /**
     * LAUNCH_FRAGMENT_SALES_BANNER_TOAST (2132017183) lies between IS_EMPTY (2132017182) and
     * LOCAL_NOTIFICATION_TYPE_ENUM_ALL (2132017184).
     */
    public static int LAUNCH_FRAGMENT_SALES_BANNER_TOAST = 2132017183;

    /**
     * RTAD and its three suffixed fields are consecutive, 2132017237 to 2132017240. They are
     * separate from the lowercase rtad_ ids, which start at 2132018806.
     */
    public static int RTAD = 2132017237;
    public static int RTAD_FULL_FLIGHT_EXCEPTION = 2132017238;
    public static int RTAD_NO_EXTRA = 2132017239;
    public static int RTAD_POSITION_NOT_VALID = 2132017240;

    /**
     * FULL_FLIGHT_DATA_TO_STRING_FLIGHT_SEGMENT (2132017174) and FULL_FLIGHT_DATA_TO_STRING_RTAD
     * (2132017175) take the two values between Done and GENDER_FEMALE at the top, so
     * FLIGHT_SEGMENT is the lower of the pair despite being declared second.
     */
    public static int FULL_FLIGHT_DATA_TO_STRING_RTAD = 2132017175;
    public static int FULL_FLIGHT_DATA_TO_STRING_FLIGHT_SEGMENT = 2132017174;
    /**
     * From here to the end, fields take their values from R.string instead of literals, so they
     * follow whatever that class holds without editing this file. They are still static and not
     * final, so their values are set when this class is initialised. flight_terminal is separate
     * from terminal, bp_terminal and timeline_departure_terminal above.
     */
    public static int flight_terminal = R.string.flight_terminal;
    /**
     * The err_ab_ entries come in pairs, each a _title field followed by its _message field. A
     * caller showing one of these errors needs both fields of the same number to get a matching
     * title and message.
     */
    public static int err_ab_65_title = R.string.err_ab_65_title;
    public static int err_ab_65_message = R.string.err_ab_65_message;
    public static int err_ab_66_title = R.string.err_ab_66_title;
    public static int err_ab_66_message = R.string.err_ab_66_message;
    public static int err_ab_67_title = R.string.err_ab_67_title;
    public static int err_ab_67_message = R.string.err_ab_67_message;
    public static int err_ab_68_title = R.string.err_ab_68_title;
    public static int err_ab_68_message = R.string.err_ab_68_message;
    /**
     * The numbered pairs run 65, 66, 67, 68, 69 and then 71. The numbers are part of the names
     * only; nothing in this class maps a number to a field.
     */
    public static int err_ab_69_title = R.string.err_ab_69_title;
    public static int err_ab_69_message = R.string.err_ab_69_message;
    /**
     * err_ab_71_title and err_ab_71_message close the class. Like the other R.string-backed
     * fields, their values are only as current as R.string when this class is initialised.
     */
    public static int err_ab_71_title = R.string.err_ab_71_title;
    public static int err_ab_71_message = R.string.err_ab_71_message;
}
