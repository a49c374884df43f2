/*
 * Pairs 317 names with int values in public static fields and has no methods. Fields are declared
 * in ascending name order, and their values strictly increase in that same order, so no two fields
 * start with the same value. The values run from 2131558428 to 2131558879 with gaps, so not every
 * number in that span has a name here. None of the fields is final, so an assignment anywhere
 * changes what every later reader sees.
 */
package unnamed;

/**
 * Final and without a declared constructor, so it cannot be subclassed and the compiler supplies a
 * public no-argument constructor; an instance would carry no state, since every field is static.
 */
public final class LayoutIds3 {
  /**
   * Lowest value in the class. Because these fields are not final they are not constant variables:
   * javac does not inline them into callers, each read fetches the current value at run time, and
   * they cannot serve as switch case labels or annotation element values.
   */
  public static int about_act = 2131558428;

  /**
   * From about_act to activity_all_boarding_passes the values rise by one per field, 2131558428
   * through 2131558431, as the names ascend: about_act, then about_flight_dialog, then about_frag.
   */
  public static int about_flight_dialog = 2131558429;

  public static int about_frag = 2131558430;

  public static int activity_all_boarding_passes = 2131558431;

  /**
   * The value jumps from 2131558431 to 2131558438, so the six numbers 2131558432 through
   * 2131558437 match no field, and a reverse lookup over these fields finds no name for them.
   */
  public static int activity_with_single_fragment_act = 2131558438;

  public static int airport_picker_frag = 2131558439;

  public static int airport_picker_item = 2131558440;

  public static int all_boarding_passes_item = 2131558441;

  public static int apply_voucher_dialog = 2131558442;

  public static int availability_act = 2131558443;

  public static int availability_cabin_option_item = 2131558444;

  public static int availability_cabin_selection_dialog_frag = 2131558445;

  public static int availability_calendar_layout = 2131558446;

  public static int availability_date_option_item = 2131558447;

  public static int availability_fragment = 2131558448;

  public static int availability_interstitial = 2131558449;

  public static int availability_legal_disclaimer_item = 2131558450;

  public static int availability_load_earlier_dates_item = 2131558451;

  public static int availability_load_later_dates_item = 2131558452;

  public static int availability_more_detail_option_card = 2131558453;

  public static int availability_nearby_airports_card = 2131558454;

  public static int availability_result_connecting_flights_item = 2131558455;

  public static int availability_result_departure_item = 2131558456;

  public static int availability_result_option_item = 2131558457;

  public static int availability_result_shimmer_item = 2131558458;

  /**
   * availability_results follows availability_result_shimmer_item because '_' (95) sorts before
   * 's' (115), and its value 2131558459 is one above the shimmer item's 2131558458, so name order
   * and value order stay aligned.
   */
  public static int availability_results = 2131558459;

  public static int availability_tax_info_item = 2131558460;

  public static int availability_warning_item = 2131558461;

  /**
   * From here to booking_information_mmf the values run without a break from 2131558462 to
   * 2131558481, twenty consecutive fields with one value each.
   */
  public static int baggage_allowance_dialog = 2131558462;

  public static int baggage_bag_item = 2131558463;

  public static int baggage_details_fragment = 2131558464;

  public static int baggage_footer_item = 2131558465;

  public static int baggage_header_item = 2131558466;

  public static int baggage_receipt_activity = 2131558467;

  public static int baggage_receipt_fragment = 2131558468;

  public static int baggage_separator_item = 2131558469;

  public static int barcode_card_act = 2131558470;

  public static int barcode_card_fragment = 2131558471;

  public static int barcode_card_view = 2131558472;

  public static int boarding_pass_act = 2131558473;

  public static int boarding_pass_frag = 2131558474;

  public static int boarding_pass_options = 2131558475;

  public static int boarding_pass_pdf_dialog_frag = 2131558476;

  public static int boarding_pass_qr_dialog_frag = 2131558477;

  public static int boarding_pass_qr_item = 2131558478;

  public static int book_reward_flight_act = 2131558479;

  public static int book_reward_flight_availability_act = 2131558480;

  public static int booking_information_mmf = 2131558481;

  /**
   * Skips 2131558482 and 2131558483: the previous field holds 2131558481 and this one holds
   * 2131558484.
   */
  public static int button_with_icon = 2131558484;

  public static int calendar_act = 2131558485;

  public static int calendar_email_mmf = 2131558486;

  public static int calendar_frag = 2131558487;

  public static int carrier_logo_text_view = 2131558488;

  public static int carrier_logo_view = 2131558489;

  /**
   * Skips seven values, 2131558490 through 2131558496, between carrier_logo_view and this field.
   */
  public static int check_in_banner_view = 2131558497;

  public static int check_in_count_down_mmf_view = 2131558498;

  public static int check_in_count_down_view = 2131558499;

  public static int check_in_view = 2131558500;

  public static int covid_wallet_fragment = 2131558501;

  /**
   * 2131558502 is unused, because covid_wallet_fragment holds 2131558501; the sixteen
   * customer_details_ fields from here then hold 2131558503 through 2131558518 without a gap.
   */
  public static int customer_details_activity = 2131558503;

  public static int customer_details_add_edit_passenger = 2131558504;

  public static int customer_details_footer_item = 2131558505;

  public static int customer_details_header_item = 2131558506;

  public static int customer_details_passenger_business_programme = 2131558507;

  public static int customer_details_passenger_email = 2131558508;

  public static int customer_details_passenger_frequentflyer_programme = 2131558509;

  public static int customer_details_passenger_item = 2131558510;

  public static int customer_details_passenger_list_fragment = 2131558511;

  public static int customer_details_passenger_name = 2131558512;

  public static int customer_details_passenger_phone_number = 2131558513;

  public static int customer_details_payer_details_fragment = 2131558514;

  public static int customer_details_payer_item = 2131558515;

  public static int customer_details_summery_bar = 2131558516;

  public static int customer_details_who_is_paying_fragment = 2131558517;

  public static int customer_details_who_is_paying_header_item = 2131558518;

  /**
   * Fifteen values, 2131558519 through 2131558533, lie between
   * customer_details_who_is_paying_header_item and this field.
   */
  public static int dialog_date_range = 2131558534;

  public static int dialog_edit_text = 2131558535;

  public static int dialog_list_row = 2131558536;

  /**
   * dialog_list_row precedes dialog_list_s1 and dialog_list_s2 because 'r' sorts before 's' and
   * '1' before '2', and they take 2131558536, 2131558537 and 2131558538 in that order.
   */
  public static int dialog_list_s1 = 2131558537;

  public static int dialog_list_s2 = 2131558538;

  public static int dialog_oauth_captcha = 2131558539;

  public static int dialog_one_button = 2131558540;

  public static int dialog_positive_reviews = 2131558541;

  public static int dialog_three_buttons = 2131558542;

  public static int dialog_tick_selection = 2131558543;

  public static int dialog_two_buttons = 2131558544;

  public static int disruption_banner = 2131558545;

  public static int disruption_banner_covid_wallet = 2131558546;

  public static int disruption_warning_banner_home = 2131558547;

  public static int disruption_warning_banner_mmf = 2131558548;

  public static int dl_alert_fullscreen_dialog = 2131558549;

  public static int dl_bullet_item_body_small = 2131558550;

  public static int dl_center_text_body_small_item = 2131558551;

  /**
   * Skips 2131558552 and 2131558553 after dl_center_text_body_small_item's 2131558551.
   */
  public static int dl_dialog_closeable_full_screen = 2131558554;

  public static int dl_dialog_fullscreen_closeable_error = 2131558555;

  public static int dl_dialog_progress = 2131558556;

  public static int dl_flight_summary_item = 2131558557;

  public static int dl_header_body_cell = 2131558558;

  public static int dl_input_field = 2131558559;

  public static int dl_spinner_button = 2131558560;

  public static int dl_toolbar = 2131558561;

  /**
   * Twenty values, 2131558562 through 2131558581, separate dl_toolbar from this field.
   */
  public static int feedback_act = 2131558582;

  public static int feedback_frag = 2131558583;

  /**
   * 2131558584 is unused between feedback_frag (2131558583) and this field (2131558585).
   */
  public static int flight_detail_view = 2131558585;

  /**
   * flight_details_home sorts after flight_detail_view because '_' precedes 's', and it takes the
   * next value, 2131558586.
   */
  public static int flight_details_home = 2131558586;

  public static int flight_details_mmf = 2131558587;

  public static int flight_hub_act = 2131558588;

  public static int flight_hub_frag = 2131558589;

  public static int flight_option_card = 2131558590;

  public static int force_update_activity = 2131558591;

  public static int force_update_fragment = 2131558592;

  public static int form_button = 2131558593;

  public static int fragment_all_boarding_passes = 2131558594;

  public static int fragment_new_lowest_price_per_month_and_day = 2131558595;

  public static int gate_status_info = 2131558596;

  public static int gate_status_info_mmf = 2131558597;

  public static int group_booking_pax_select_frag = 2131558598;

  public static int hand_baggage_item = 2131558599;

  public static int home_checkin_manage_boardingpass = 2131558600;

  public static int home_module_lppy_destinations = 2131558601;

  public static int home_module_next_flight = 2131558602;

  public static int home_module_next_flight_ancillaries = 2131558603;

  public static int home_module_timeline = 2131558604;

  public static int image_filter_item = 2131558605;

  /**
   * Skips 2131558606 and 2131558607 after image_filter_item's 2131558605.
   */
  public static int item_bullet = 2131558608;

  public static int item_editable_old = 2131558609;

  public static int item_entry_with_icon = 2131558610;

  public static int item_entry_with_prompt = 2131558611;

  public static int item_heading = 2131558612;

  public static int item_margin = 2131558613;

  public static int item_passenger_seat_info_summary = 2131558614;

  public static int item_selectable = 2131558615;

  public static int item_simple_text = 2131558616;

  public static int item_url = 2131558617;

  public static int launch_act = 2131558618;

  public static int launch_frag = 2131558619;

  public static int layout_dialog_divider = 2131558620;

  public static int location_picker_act = 2131558621;

  public static int location_picker_frag = 2131558622;

  public static int location_picker_row = 2131558623;

  public static int logcat_act = 2131558624;

  public static int logcat_frag = 2131558625;

  public static int login_activity = 2131558626;

  public static int lowest_price_empty = 2131558627;

  public static int lowest_price_filter_act = 2131558628;

  public static int lowest_price_filter_frag = 2131558629;

  public static int lowest_price_header = 2131558630;

  public static int lowest_price_month_and_day_act = 2131558631;

  public static int lowest_price_month_and_day_row = 2131558632;

  public static int lowest_price_per_month_footer = 2131558633;

  public static int lowest_price_per_year_act = 2131558634;

  public static int lowest_price_per_year_frag = 2131558635;

  public static int lowest_price_per_year_row = 2131558636;

  public static int lowest_price_select_pax_act = 2131558637;

  public static int lowest_price_select_pax_frag = 2131558638;

  public static int loyalty_statement_frag = 2131558639;

  public static int lppy_region_filter_item = 2131558640;

  /**
   * Five values, 2131558641 through 2131558645, are unused before this field.
   */
  public static int manage_boarding_pass_activity = 2131558646;

  public static int manage_boarding_pass_fragment = 2131558647;

  public static int manage_boarding_pass_item_boarding_pax_summary = 2131558648;

  public static int manage_boarding_pass_item_flight_summary = 2131558649;

  public static int manage_my_booking_mmf = 2131558650;

  /**
   * Nineteen values, 2131558651 through 2131558669, separate manage_my_booking_mmf from this
   * field.
   */
  public static int mmf_checkin_manage_boardingpass = 2131558670;

  public static int mmf_module_flight = 2131558671;

  public static int mobile_web_act = 2131558672;

  public static int mobile_web_fragment = 2131558673;

  public static int module_contextual_messaging = 2131558674;

  public static int module_customer_notification = 2131558675;

  public static int module_in_page_navigation = 2131558676;

  public static int module_lppy_destination_item = 2131558677;

  public static int module_marketing_banner = 2131558678;

  public static int module_recent_searches = 2131558679;

  public static int module_reward_flights_availability = 2131558680;

  /**
   * Widest gap in the class: 33 values, 2131558681 through 2131558713, lie between
   * module_reward_flights_availability and this field.
   */
  public static int my_account_act = 2131558714;

  public static int my_account_info_act = 2131558715;

  public static int my_account_info_frag = 2131558716;

  public static int my_account_view = 2131558717;

  public static int my_baggage_updates = 2131558718;

  public static int my_bookings_act = 2131558719;

  public static int my_bookings_flight_segment_row = 2131558720;

  public static int my_bookings_header_row = 2131558721;

  public static int my_bookings_past_footer_row = 2131558722;

  public static int my_bookings_past_frag = 2131558723;

  public static int my_bookings_upcoming_footer_row = 2131558724;

  public static int my_bookings_upcoming_frag = 2131558725;

  /**
   * myaccount_tierpoint_eligible_flights follows every my_ name because '_' (95) sorts before 'a'
   * (97), and its value 2131558726 continues the run from my_bookings_upcoming_frag's 2131558725.
   */
  public static int myaccount_tierpoint_eligible_flights = 2131558726;

  public static int myactivity_act = 2131558727;

  public static int navigation_drawer = 2131558728;

  public static int navigation_row = 2131558729;

  public static int navigation_row_title = 2131558730;

  public static int next_flight_airport_info = 2131558731;

  public static int next_flight_ancillaries_mmf = 2131558732;

  public static int next_flight_arrival_info_home = 2131558733;

  /**
   * The eighteen nfs_ fields from here to nfs_warning_banner hold 2131558734 through 2131558751
   * without a gap.
   */
  public static int nfs_about_your_flight_row = 2131558734;

  public static int nfs_apply_voucher_view = 2131558735;

  public static int nfs_availability_act = 2131558736;

  public static int nfs_availability_module_summary = 2131558737;

  public static int nfs_availability_price_quote_total = 2131558738;

  public static int nfs_avios_select = 2131558739;

  public static int nfs_fare_quote_frag = 2131558740;

  public static int nfs_fare_quote_info = 2131558741;

  public static int nfs_flight_detail_journey_header = 2131558742;

  public static int nfs_flight_detail_pax_details_seperator = 2131558743;

  public static int nfs_flight_details_pax_details_row = 2131558744;

  public static int nfs_flight_details_row = 2131558745;

  public static int nfs_list_fragment = 2131558746;

  public static int nfs_modal_act = 2131558747;

  public static int nfs_modal_message = 2131558748;

  public static int nfs_price_breakdown = 2131558749;

  public static int nfs_use_avios = 2131558750;

  public static int nfs_warning_banner = 2131558751;

  public static int normal_booking_pax_select_frag = 2131558752;

  public static int normal_booking_row = 2131558753;

  /**
   * Four values, 2131558754 through 2131558757, are skipped after normal_booking_row.
   */
  public static int notification_settings_act = 2131558758;

  /**
   * Eleven values, 2131558759 through 2131558769, are skipped after notification_settings_act,
   * which is the only field with a gap on both sides.
   */
  public static int oneway_return_selector = 2131558770;

  public static int other_flights_mmf = 2131558771;

  public static int other_flights_segment_item_mmf = 2131558772;

  public static int outbound_bottom_sheet = 2131558773;

  public static int passenger_selection_dialog = 2131558774;

  public static int passenger_selection_item = 2131558775;

  public static int passenger_selection_view = 2131558776;

  public static int payment_activity = 2131558777;

  public static int plan_trip_act = 2131558778;

  public static int plan_trip_frag = 2131558779;

  public static int potential_disruption_banner = 2131558780;

  public static int progress_dialog = 2131558781;

  /**
   * 2131558782 is unused between progress_dialog and this field.
   */
  public static int prohibited_goods = 2131558783;

  public static int quick_checkin_act = 2131558784;

  public static int quick_checkin_frag = 2131558785;

  public static int recent_search_informational_row = 2131558786;

  /**
   * recent_search_row sorts after recent_search_informational_row ('i' before 'r') and before
   * recent_searches_list_act ('_' before 'e'), and the three take 2131558786, 2131558787 and
   * 2131558788 in that order.
   */
  public static int recent_search_row = 2131558787;

  public static int recent_searches_list_act = 2131558788;

  public static int recent_searches_list_frag = 2131558789;

  public static int reward_flight_location_selector_act = 2131558790;

  public static int reward_flight_location_selector_frag = 2131558791;

  public static int reward_flight_location_selector_list_row = 2131558792;

  public static int reward_flight_summary_act = 2131558793;

  public static int reward_flights_availability_frag = 2131558794;

  public static int reward_flights_availability_list_column = 2131558795;

  public static int reward_flights_landing_act = 2131558796;

  public static int reward_flights_landing_frag = 2131558797;

  public static int reward_flights_plan_frag = 2131558798;

  public static int reward_flights_summary_frag = 2131558799;

  public static int right_to_fly_activity = 2131558800;

  public static int right_to_fly_banner = 2131558801;

  /**
   * righttofly_document_item comes after right_to_fly_banner because, after the shared prefix
   * right, '_' sorts before 't'; their values are 2131558801 and 2131558802.
   */
  public static int righttofly_document_item = 2131558802;

  public static int righttofly_flight_item = 2131558803;

  public static int righttofly_passenger_item = 2131558804;

  public static int rooted_device_activity = 2131558805;

  public static int rooted_device_fragment = 2131558806;

  /**
   * The fourteen rtad_ fields from here hold 2131558807 through 2131558820 without a gap.
   */
  public static int rtad_departure_arrivals = 2131558807;

  public static int rtad_flight_act = 2131558808;

  public static int rtad_flight_frag = 2131558809;

  public static int rtad_flight_list_empty_row = 2131558810;

  public static int rtad_flight_list_row = 2131558811;

  public static int rtad_list_act = 2131558812;

  public static int rtad_list_frag = 2131558813;

  public static int rtad_search_act = 2131558814;

  public static int rtad_search_by_airport_frag = 2131558815;

  public static int rtad_search_by_flight_frag = 2131558816;

  public static int rtad_search_by_route_frag = 2131558817;

  public static int rtad_search_footer = 2131558818;

  public static int rtad_search_header = 2131558819;

  public static int rtad_segment_list_row = 2131558820;

  /**
   * The fifteen sales_hub_ fields from here hold consecutive values 2131558821 through 2131558835.
   */
  public static int sales_hub_act = 2131558821;

  public static int sales_hub_banner = 2131558822;

  public static int sales_hub_body_copy_feature_view_element = 2131558823;

  public static int sales_hub_body_copy_panel_view_element = 2131558824;

  public static int sales_hub_countdown = 2131558825;

  public static int sales_hub_fragment = 2131558826;

  public static int sales_hub_header_view = 2131558827;

  public static int sales_hub_loading = 2131558828;

  public static int sales_hub_placeholder_element = 2131558829;

  public static int sales_hub_plan_trip_element = 2131558830;

  public static int sales_hub_plan_trip_element_item = 2131558831;

  public static int sales_hub_tile_carousel = 2131558832;

  public static int sales_hub_tile_carousel_item = 2131558833;

  public static int sales_hub_tile_view_mode_compact = 2131558834;

  public static int sales_hub_tile_view_mode_large = 2131558835;

  public static int seat_selection = 2131558836;

  public static int seat_selection_mmf = 2131558837;

  /**
   * Three values, 2131558838 through 2131558840, are skipped after seat_selection_mmf.
   */
  public static int server_indicator_view = 2131558841;

  public static int settings_activity = 2131558842;

  public static int settings_fragment = 2131558843;

  public static int settings_spinner_item = 2131558844;

  public static int simple_spinner_item = 2131558845;

  public static int single_booking_login_frag = 2131558846;

  public static int single_booking_pax_select_act = 2131558847;

  public static int splash_act = 2131558848;

  public static int sticky_header_locations = 2131558849;

  /**
   * Skips 2131558850 and 2131558851 after sticky_header_locations's 2131558849.
   */
  public static int tier_point_tracker_tbac = 2131558852;

  /**
   * The eight timeline_ fields from here take 2131558853 through 2131558860 in name order.
   */
  public static int timeline_act = 2131558853;

  public static int timeline_cancelled_card_view = 2131558854;

  public static int timeline_countdown_card_view = 2131558855;

  public static int timeline_departure_terminal_card_view = 2131558856;

  public static int timeline_feedback_card_view = 2131558857;

  public static int timeline_gate_info_card_view = 2131558858;

  public static int timeline_passenger_rights = 2131558859;

  public static int timeline_placeholder = 2131558860;

  public static int tracked_flight_view = 2131558861;

  /**
   * upcoming_flight_view_item precedes upcoming_flights_view because '_' sorts before 's', and
   * their values are 2131558862 and 2131558863.
   */
  public static int upcoming_flight_view_item = 2131558862;

  public static int upcoming_flights_view = 2131558863;

  public static int verifly_info_fragment = 2131558864;

  public static int verifly_installed_fragment = 2131558865;

  public static int view_and_manage_flight_details = 2131558866;

  public static int voucher_item_layout = 2131558867;

  public static int warning_banner_container_view = 2131558868;

  public static int weather_forecast_act = 2131558869;

  public static int weather_forecast_frag = 2131558870;

  public static int weather_forecast_row_day_collapsed = 2131558871;

  public static int weather_forecast_row_day_expanded = 2131558872;

  public static int weather_forecast_row_link = 2131558873;

  /**
   * The last gap: 2131558874 is unused between weather_forecast_row_link (2131558873) and this
   * field (2131558875).
   */
  public static int whatsnew_act = 2131558875;

  public static int whatsnew_frag = 2131558876;

  public static int whatsnew_page_view = 2131558877;

  public static int wheel_text_centered = 2131558878;

  /**
   * Highest value, 2131558879. The span from 2131558428 to 2131558879 holds 452 numbers; the 317
   * fields use 317 of them, which leaves the 135 numbers in the gaps above without a name.
   */
  public static int widget = 2131558879;
}
