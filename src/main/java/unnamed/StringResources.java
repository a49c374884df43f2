/*
 * Maps resource names to int identifiers that callers pass wherever a string resource id is
 * expected, and the class holds no logic of its own. Fields from the top down to
 * voucher_value_label carry numbers written directly here. The fields after that copy their values
 * from R.string when this class is initialized. Every field is public, static and non-final, so
 * there is one shared slot per name that any code can overwrite, and the Java compiler treats none
 * of them as constants.
 */
package unnamed;

/**
 * String resource identifiers.
 */
public final class StringResources {
    /**
     * The largest literal here, 2132019156, is still below Integer.MAX_VALUE (2147483647), so each
     * value fits an int, and a literal above that limit would not compile as an int. Because the
     * fields are not final, none of them can be a switch case label, which needs a constant
     * expression, so code that picks between ids has to use if/else or a map.
     */
    public static int accessibility_calendar_date_selector = 2132017336;
    public static int accessibility_calendar_exit = 2132017337;
    /**
     * The literal block is sorted by name in code-point order, and the numbers grow going down the
     * list, so a new entry's place is set by its name and can be checked against the values of its
     * neighbours.
     */
    public static int accessibility_calendar_loading = 2132017338;
    public static int accessibility_carrier_cabin = 2132017339;
    /**
     * The numbering has gaps: accessibility_carrier_cabin is 2132017339 and this field is
     * 2132017343, a step of 4. Adding 1 to a neighbour's id does not give the next field's id, so
     * refer to each id by its field name.
     */
    public static int accessibility_earlier_dates = 2132017343;
    public static int accessibility_flight_arrival_other_day = 2132017346;
    public static int accessibility_flight_arrival_same_day = 2132017347;
    public static int accessibility_flight_detail_departure_time = 2132017348;
    /**
     * This id, 2132017349, and flight_detail_timeline_change_terminal (2132017925) are separate
     * entries. The connection_time pair (2132017350 and 2132017926) and the long_connection_time
     * pair (2132017351 and 2132017927) are separate in the same way, so switching a caller from
     * one name to the other changes which text it gets.
     */
    public static int accessibility_flight_detail_timeline_change_terminal = 2132017349;
    public static int accessibility_flight_detail_timeline_connection_time = 2132017350;
    public static int accessibility_flight_detail_timeline_long_connection_time = 2132017351;
    public static int accessibility_flight_leg = 2132017352;
    public static int accessibility_flight_option_departure = 2132017353;
    public static int accessibility_flight_timeline_departure = 2132017354;
    public static int accessibility_flight_timeline_location_name = 2132017355;
    public static int accessibility_flight_timeline_location_name_terminal = 2132017356;
    public static int accessibility_for_price = 2132017357;
    public static int accessibility_later_dates = 2132017358;
    public static int accessibility_outbound_header = 2132017362;
    public static int accessibility_outbound_header_location = 2132017363;
    public static int accessibility_scarcity_price = 2132017369;
    public static int accessibility_select_cabin = 2132017370;
    public static int add = 2132017385;
    public static int add_another = 2132017386;
    /**
     * The age labels have their own ids. age_adults is 2132017390 while passenger_type_adults
     * further down is 2132018667, so the two cannot replace each other even where their names line
     * up.
     */
    public static int age_adults = 2132017390;
    public static int age_children = 2132017391;
    public static int age_infants = 2132017392;
    public static int age_young_adults = 2132017393;
    public static int all_flights_different_continue = 2132017402;
    public static int all_flights_different_continue_cities = 2132017403;
    public static int all_flights_different_continue_city_destination = 2132017404;
    public static int all_flights_different_continue_city_origin = 2132017405;
    public static int all_flights_different_search_airport_title = 2132017406;
    public static int all_flights_different_search_date = 2132017407;
    /**
     * `and`, `add` and `remove` are ordinary identifiers in Java, not keywords, so they compile as
     * field names. A resource whose name is a Java keyword could not be declared under that exact
     * name.
     */
    public static int and = 2132017408;
    public static int apply_voucher_cta = 2132017416;
    /**
     * From here through avios the values step by exactly 1: thirty fields run from 2132017428 to
     * 2132017457. The run ends at baggage_allowance_title, which jumps to 2132017472.
     */
    public static int availability_alternate_change_search = 2132017428;
    public static int availability_alternate_title = 2132017429;
    public static int availability_cancel_date_change = 2132017430;
    public static int availability_different_return_airports_title = 2132017431;
    public static int availability_different_return_arrival_departure_message = 2132017432;
    public static int availability_different_return_arrival_message = 2132017433;
    public static int availability_different_return_arrival_title = 2132017434;
    public static int availability_different_return_choose_different_flights = 2132017435;
    public static int availability_exception_cannot_depart_and_arrive_same = 2132017436;
    public static int availability_exception_flight_in_past = 2132017437;
    public static int availability_exception_generic = 2132017438;
    public static int availability_exception_no_itinerary_found = 2132017439;
    public static int availability_exception_outside_of_flight_range = 2132017440;
    public static int availability_flight_selection = 2132017441;
    public static int availability_nearby_airports = 2132017442;
    public static int availability_nearby_starting_at = 2132017443;
    public static int availability_operated_by = 2132017444;
    public static int availability_option_day_offset = 2132017445;
    public static int availability_option_from_price = 2132017446;
    public static int availability_outbound_bottom_sheet = 2132017447;
    public static int availability_outbound_price_decrease = 2132017448;
    public static int availability_outbound_price_increase = 2132017449;
    public static int availability_outbound_unavailable_message = 2132017450;
    public static int availability_outbound_unavailable_title = 2132017451;
    public static int availability_result_connecting = 2132017452;
    public static int availability_result_departure = 2132017453;
    public static int availability_return_inbound_flight = 2132017454;
    public static int availability_return_outbound_flight = 2132017455;
    public static int availability_start_new_search = 2132017456;
    public static int avios = 2132017457;
    public static int baggage_allowance_title = 2132017472;
    public static int baggage_options_included = 2132017492;
    public static int book_find_flights = 2132017517;
    public static int book_too_many_infants = 2132017521;
    public static int book_too_many_pax = 2132017522;
    public static int booking_guidelines = 2132017523;
    public static int cabin_code_separator = 2132017560;
    public static int cabin_name_and_code = 2132017561;
    public static int call_us = 2132017569;
    public static int cancel = 2132017570;
    /**
     * card_declined_by_issuer (2132017572) and nfs_transaction_declined (2132018598) are distinct
     * ids. Each caller gets only the text of the field it names.
     */
    public static int card_declined_by_issuer = 2132017572;
    public static int checked_baggage_allowance = 2132017588;
    public static int confirm = 2132017626;
    public static int confirmation_comment = 2132017628;
    public static int confirmation_destination_header = 2132017629;
    public static int confirmation_error_failure_body = 2132017630;
    public static int confirmation_error_failure_title = 2132017631;
    public static int confirmation_error_unkown_body = 2132017632;
    public static int confirmation_error_unkown_title = 2132017633;
    public static int confirmation_new_evoucher_different_email_to = 2132017634;
    public static int confirmation_new_evoucher_same_email = 2132017635;
    public static int confirmation_unsaved_card_warning_description = 2132017636;
    public static int confirmation_unsaved_card_warning_title = 2132017637;
    public static int connecting_flight_fare = 2132017638;
    /**
     * default_card_unavailable_body (2132017744) and nfs_default_card_unavailable (2132018577) are
     * different ids, so a title and a body chosen from different prefixes are two independent
     * lookups.
     */
    public static int default_card_unavailable_body = 2132017744;
    public static int depart = 2132017758;
    public static int dialog_cabin_selection_title = 2132017779;
    public static int dialog_selection_cont_desc_confirm = 2132017783;
    public static int dl_generic_ok_btn_text = 2132017795;
    public static int dl_no_internet_message = 2132017797;
    public static int dl_no_internet_title = 2132017798;
    /**
     * email_hint (2132017813), fs_email_hint (2132017998) and voucher_email_label (2132019126)
     * each hold their own number. Replacing one with another in a caller changes the displayed
     * text, not just the name.
     */
    public static int email_hint = 2132017813;
    public static int err_generic_nfs_error = 2132017819;
    public static int err_generic_server_error = 2132017820;
    public static int err_payment_option_general_error = 2132017830;
    public static int err_solp_verification_error = 2132017831;
    public static int error_message_missing_arrival_airport = 2132017835;
    public static int error_message_missing_departure_airport = 2132017836;
    public static int error_message_missing_departure_date = 2132017837;
    public static int error_message_missing_return_date = 2132017838;
    public static int fare_quote_interstitial_text = 2132017851;
    public static int fields_in_error_message = 2132017903;
    public static int finding_your_flights = 2132017906;
    public static int flexible = 2132017918;
    public static int flight_detail_airport_and_code = 2132017921;
    public static int flight_detail_arriving = 2132017922;
    public static int flight_detail_more_details = 2132017923;
    public static int flight_detail_timeline_change_airport = 2132017924;
    public static int flight_detail_timeline_change_terminal = 2132017925;
    public static int flight_detail_timeline_connection_time = 2132017926;
    public static int flight_detail_timeline_long_connection_time = 2132017927;
    public static int flight_detail_timeline_stop = 2132017928;
    public static int flight_detail_timeline_terminal = 2132017929;
    public static int flight_summary_title_single_line = 2132017945;
    public static int flight_summary_title_two_lines = 2132017946;
    public static int flight_terminal = 2132017947;
    public static int flight_title = 2132017948;
    public static int flight_title_with_terminal = 2132017949;
    /**
     * The double underscore puts this entry ahead of fs_acids in the sorted order, because '_'
     * (0x5F) sorts below 'a' (0x61). Its value, 2132017955, is correspondingly the lowest of the
     * fs_ run.
     */
    public static int fs__booking_waitinglist_message = 2132017955;
    public static int fs_acids = 2132017956;
    public static int fs_add_new_pax = 2132017957;
    public static int fs_add_passenger_frequent_flyer_error = 2132017958;
    public static int fs_add_voucher_label = 2132017959;
    public static int fs_address_line_1 = 2132017960;
    public static int fs_address_line_2 = 2132017961;
    public static int fs_address_line_3 = 2132017962;
    public static int fs_adult_description = 2132017963;
    public static int fs_adult_full_description = 2132017964;
    public static int fs_agree_book = 2132017965;
    public static int fs_agree_pay = 2132017966;
    public static int fs_airport_changes = 2132017967;
    public static int fs_avios_off_new_line = 2132017968;
    /**
     * The header and line1 to line3 sit at 2132017969 through 2132017972. The numbered suffixes
     * happen to match consecutive ids, but each is a separate literal that can be edited without
     * moving the others.
     */
    public static int fs_battery_details_header = 2132017969;
    public static int fs_battery_details_line1 = 2132017970;
    public static int fs_battery_details_line2 = 2132017971;
    public static int fs_battery_details_line3 = 2132017972;
    public static int fs_billing_address = 2132017973;
    public static int fs_billing_country = 2132017974;
    public static int fs_bleach = 2132017975;
    public static int fs_booking_farequote_mismatch = 2132017976;
    public static int fs_booking_farequote_mismatch_message = 2132017977;
    public static int fs_booking_reference = 2132017978;
    public static int fs_booking_waitinglist = 2132017979;
    public static int fs_card_number = 2132017980;
    public static int fs_changes_title = 2132017981;
    public static int fs_child_description = 2132017982;
    public static int fs_child_full_description = 2132017983;
    public static int fs_city = 2132017984;
    public static int fs_compressed_gas = 2132017985;
    public static int fs_confirm_billing_address = 2132017986;
    public static int fs_confirmation = 2132017987;
    public static int fs_confirmation_contact_us = 2132017988;
    public static int fs_confirmation_home_nav = 2132017989;
    public static int fs_country = 2132017990;
    public static int fs_customer_ref = 2132017991;
    public static int fs_details = 2132017992;
    public static int fs_dob = 2132017993;
    public static int fs_dob_detail = 2132017994;
    public static int fs_e_vehicles = 2132017995;
    public static int fs_email_address_error = 2132017996;
    public static int fs_email_confirmation_sent = 2132017997;
    public static int fs_email_hint = 2132017998;
    public static int fs_email_use = 2132017999;
    public static int fs_explosives = 2132018000;
    public static int fs_fare_quote_total_price = 2132018001;
    public static int fs_ff_number = 2132018002;
    public static int fs_first_name_hint = 2132018003;
    public static int fs_flammable_liquids = 2132018004;
    public static int fs_freq_flyer = 2132018005;
    public static int fs_freq_flyer_number = 2132018006;
    public static int fs_guide_dangerous_goods = 2132018007;
    public static int fs_ignitable_gas_devices = 2132018008;
    public static int fs_important_info = 2132018009;
    public static int fs_inbound_journey = 2132018010;
    public static int fs_incapacitating_sprays = 2132018011;
    public static int fs_infant_description = 2132018012;
    public static int fs_infant_full_description = 2132018013;
    public static int fs_invalid_passengers_age_mix_message = 2132018014;
    public static int fs_invalid_passengers_age_mix_title = 2132018015;
    public static int fs_issue_number = 2132018016;
    public static int fs_last_name_hint = 2132018017;
    public static int fs_making_this_booking = 2132018018;
    public static int fs_matches_lighters = 2132018019;
    public static int fs_multiple_carriers = 2132018020;
    public static int fs_no_avios_to_earn = 2132018021;
    public static int fs_not_eligible = 2132018022;
    public static int fs_not_enough_avios_error = 2132018023;
    public static int fs_not_permitted_anywhere = 2132018024;
    public static int fs_on_business_number = 2132018025;
    public static int fs_on_business_number_hint = 2132018026;
    public static int fs_on_business_number_title_person_booking = 2132018027;
    public static int fs_on_business_number_title_person_paying = 2132018028;
    public static int fs_only_permitted_hand_baggage = 2132018029;
    public static int fs_outbound_journey = 2132018030;
    public static int fs_overnight_stop = 2132018031;
    public static int fs_passenger = 2132018032;
    public static int fs_passengers = 2132018033;
    public static int fs_passport = 2132018034;
    public static int fs_pax_details_title_add = 2132018035;
    public static int fs_pax_details_title_edit = 2132018036;
    public static int fs_paying_for_booking = 2132018037;
    /**
     * The four loading messages hold 2132018038 to 2132018041 in suffix order. Code that wants all
     * four still has to list the four fields, since nothing here ties the suffix to the number.
     */
    public static int fs_payment_loading_msg1 = 2132018038;
    public static int fs_payment_loading_msg2 = 2132018039;
    public static int fs_payment_loading_msg3 = 2132018040;
    public static int fs_payment_loading_msg4 = 2132018041;
    public static int fs_person_booking = 2132018042;
    public static int fs_person_booking_name = 2132018043;
    public static int fs_person_booking_provide_contact_number = 2132018044;
    public static int fs_person_booking_provide_email = 2132018045;
    public static int fs_person_paying = 2132018046;
    /**
     * From fs__booking_waitinglist_message (2132017955) to fs_zip_code (2132018086), 131 fields
     * span 132 numbers. The one missing value is 2132018047, between fs_person_paying at
     * 2132018046 and this field at 2132018048.
     */
    public static int fs_person_paying_firstname_error = 2132018048;
    public static int fs_person_paying_lastname_error = 2132018049;
    public static int fs_person_paying_name = 2132018050;
    public static int fs_person_paying_not_traveling = 2132018051;
    public static int fs_person_paying_provide_contact_number = 2132018052;
    public static int fs_person_paying_provide_email = 2132018053;
    public static int fs_person_someone_else_is_booking = 2132018054;
    public static int fs_phone_hint = 2132018055;
    public static int fs_phone_number_error = 2132018056;
    public static int fs_phone_number_use = 2132018057;
    public static int fs_poisons = 2132018058;
    /**
     * fs_postal_code (2132018059), fs_postcode (2132018060), fs_zip_code (2132018086),
     * nfs_postcode (2132018590) and nfs_zipcode (2132018599) are five distinct ids. Picking the
     * right one depends on which field name the caller uses, not on similar meaning.
     */
    public static int fs_postal_code = 2132018059;
    public static int fs_postcode = 2132018060;
    public static int fs_programme = 2132018061;
    public static int fs_province = 2132018062;
    public static int fs_saved_discount = 2132018063;
    public static int fs_select_pax_exceeded = 2132018064;
    public static int fs_selling_class = 2132018065;
    public static int fs_spare_batteries = 2132018066;
    public static int fs_start_date = 2132018067;
    public static int fs_state = 2132018068;
    public static int fs_stop = 2132018069;
    public static int fs_stops = 2132018070;
    public static int fs_terminal = 2132018071;
    public static int fs_travel_class_unavail = 2132018072;
    public static int fs_travel_companion = 2132018073;
    public static int fs_use_avios_earn_avios = 2132018074;
    public static int fs_use_avios_house_avios = 2132018075;
    public static int fs_use_avios_multiple_offers = 2132018076;
    public static int fs_use_avios_single_offers = 2132018077;
    public static int fs_use_avios_your_avios = 2132018078;
    public static int fs_vapes_ecigarettes = 2132018079;
    public static int fs_view_our = 2132018080;
    public static int fs_warning_class_not_available = 2132018081;
    public static int fs_warning_night_stop = 2132018082;
    public static int fs_warning_transfer = 2132018083;
    public static int fs_young_adult_description = 2132018084;
    public static int fs_young_adult_full_description = 2132018085;
    public static int fs_zip_code = 2132018086;
    public static int hand_baggage_allowance = 2132018098;
    public static int inbound = 2132018113;
    public static int invalid_card_expiry_date_message = 2132018116;
    public static int invalid_card_type = 2132018117;
    public static int legal_disclaimer_tax_exclusive_collapsed = 2132018129;
    public static int legal_disclaimer_tax_exclusive_expanded = 2132018130;
    public static int legal_disclaimer_tax_inclusive_collapsed = 2132018131;
    public static int legal_disclaimer_tax_inclusive_expanded = 2132018132;
    /**
     * lowest is 2132018184, and the next field, nfs_add_new_card, is 2132018561, a jump of 377.
     * The 39 nfs_ fields that follow then run without a gap up to nfs_zipcode at 2132018599.
     */
    public static int lowest = 2132018184;
    public static int nfs_add_new_card = 2132018561;
    public static int nfs_bank_details_mismatch = 2132018562;
    public static int nfs_bank_requires_more_info = 2132018563;
    public static int nfs_billing_address_incorrect_char = 2132018564;
    public static int nfs_card_expired = 2132018565;
    public static int nfs_card_expiry = 2132018566;
    public static int nfs_card_issue_number = 2132018567;
    public static int nfs_card_limit_reached = 2132018568;
    public static int nfs_card_name_incorrect = 2132018569;
    public static int nfs_card_number_incorrect = 2132018570;
    public static int nfs_card_number_type = 2132018571;
    public static int nfs_card_security_number = 2132018572;
    public static int nfs_card_security_number_mismatch = 2132018573;
    public static int nfs_card_start_date = 2132018574;
    public static int nfs_cardholder_name = 2132018575;
    public static int nfs_cvv = 2132018576;
    public static int nfs_default_card_unavailable = 2132018577;
    public static int nfs_different_card = 2132018578;
    public static int nfs_enter = 2132018579;
    public static int nfs_error_billing_country_header = 2132018580;
    public static int nfs_error_logged_in_billing_country_accessibility = 2132018581;
    public static int nfs_error_logged_in_billing_country_body = 2132018582;
    public static int nfs_expiry_date = 2132018583;
    public static int nfs_forbidden_articles_header = 2132018584;
    public static int nfs_important_information_header = 2132018585;
    public static int nfs_incorrect_billing_address = 2132018586;
    public static int nfs_nfs_billing_address_incorrect = 2132018587;
    public static int nfs_payment_country = 2132018588;
    public static int nfs_payment_method = 2132018589;
    public static int nfs_postcode = 2132018590;
    public static int nfs_save_card_to_account = 2132018591;
    public static int nfs_save_card_to_account_message = 2132018592;
    public static int nfs_save_card_to_account_message_body = 2132018593;
    public static int nfs_save_card_to_account_message_title = 2132018594;
    public static int nfs_save_card_to_account_message_two = 2132018595;
    public static int nfs_state = 2132018596;
    public static int nfs_terms_and_conditions_header = 2132018597;
    public static int nfs_transaction_declined = 2132018598;
    public static int nfs_zipcode = 2132018599;
    public static int number_of_tries_exceeded_for_this_payment_card = 2132018609;
    public static int one_way_trip = 2132018620;
    public static int optional_field = 2132018624;
    public static int outbound = 2132018657;
    public static int passenger_selection_cont_desc_booking_guidelines = 2132018663;
    public static int passenger_selection_dialog_title = 2132018664;
    /**
     * Singular and plural forms are separate ids with uneven gaps, for example 2132018665 for
     * adult, 2132018667 for adults and 2132018677 for young_adults. The plural cannot be derived
     * from the singular by arithmetic, so choosing the form means choosing the field.
     */
    public static int passenger_type_adult = 2132018665;
    public static int passenger_type_adults = 2132018667;
    public static int passenger_type_child = 2132018668;
    public static int passenger_type_children = 2132018670;
    public static int passenger_type_infant = 2132018671;
    public static int passenger_type_infants = 2132018673;
    public static int passenger_type_young_adult = 2132018674;
    public static int passenger_type_young_adults = 2132018677;
    public static int payment_not_gone_through = 2132018684;
    public static int payment_not_gone_through_body = 2132018685;
    public static int payments_legal_checkbox_text = 2132018687;
    /**
     * person_booking (2132018692) is a different id from fs_person_booking (2132018042), and
     * person_paying (2132018693) differs from fs_person_paying (2132018046).
     */
    public static int person_booking = 2132018692;
    public static int person_paying = 2132018693;
    public static int plan_trip_cabin_change_class_content_description = 2132018694;
    public static int plan_trip_change = 2132018695;
    public static int plan_trip_choose = 2132018696;
    public static int plan_trip_date_change_class_content_description = 2132018697;
    public static int plan_trip_dates_one_way_content_description = 2132018698;
    public static int plan_trip_dates_return_content_description = 2132018699;
    public static int plan_trip_destination_content_description = 2132018700;
    public static int plan_trip_empty_destination = 2132018701;
    public static int plan_trip_empty_origin = 2132018702;
    public static int plan_trip_fare_type_voice_over_context = 2132018703;
    public static int plan_trip_from = 2132018704;
    public static int plan_trip_origin_content_description = 2132018705;
    public static int plan_trip_passenger_change_content_description = 2132018706;
    public static int plan_trip_ticket_type_voice_over_context = 2132018707;
    public static int plan_trip_to = 2132018708;
    public static int remove = 2132018747;
    public static int return_trip = 2132018753;
    public static int rewards_anytime = 2132018754;
    public static int rewards_broad_search = 2132018755;
    public static int rewards_date_range = 2132018756;
    public static int rewards_direct_flights = 2132018757;
    /**
     * The uppercase suffixes put these three fields ahead of rewards_find_flights_business in
     * code-point order, since 'N' and 'S' sort below 'b'. Their values, 2132018758 to 2132018760,
     * stay in step with that order.
     */
    public static int rewards_find_flights_NO_SERVICE = 2132018758;
    public static int rewards_find_flights_SSE_RAM_9007 = 2132018759;
    public static int rewards_find_flights_SSE_RAM_9010 = 2132018760;
    public static int rewards_find_flights_SSE_RAM_9015 = 2132018761;
    public static int rewards_find_flights_business = 2132018762;
    public static int rewards_find_flights_cities_available = 2132018763;
    public static int rewards_find_flights_dates_available = 2132018764;
    public static int rewards_find_flights_dest_arr_point_same_alert_msg = 2132018765;
    public static int rewards_find_flights_display_one_way = 2132018766;
    public static int rewards_find_flights_display_return = 2132018767;
    public static int rewards_find_flights_journey_details = 2132018768;
    public static int rewards_find_flights_no_destination_alert_msg = 2132018769;
    public static int rewards_find_flights_premium = 2132018770;
    public static int rewards_flight_finder = 2132018771;
    public static int rewards_specific_search = 2132018772;
    public static int rewards_standard_search = 2132018773;
    public static int rewards_ways_to_find = 2132018774;
    public static int rss_airport_name_details_display = 2132018793;
    public static int rss_arr_airport_name_display = 2132018794;
    public static int rss_dep_airport_name_display = 2132018798;
    public static int saved_avios = 2132018858;
    public static int select_payment_method = 2132018875;
    /**
     * tax_exclusive and tax_inclusive (2132018969 and 2132018970) are separate from the four
     * legal_disclaimer_tax_ fields (2132018129 to 2132018132). A caller showing both a label and a
     * disclaimer reads two fields.
     */
    public static int tax_exclusive = 2132018969;
    public static int tax_inclusive = 2132018970;
    public static int terms_and_conditions_check_box_error_message = 2132018973;
    public static int tokenization_error = 2132019020;
    public static int unable_to_process_payment_details = 2132019079;
    public static int unable_to_process_this_payment_card = 2132019080;
    public static int unavailable = 2132019081;
    public static int upgrade_generic_error = 2132019095;
    /**
     * The voucher_ fields run without a gap: 34 fields cover 2132019123 to 2132019156, one value
     * each, in name order.
     */
    public static int voucher_change_due = 2132019123;
    public static int voucher_check_form = 2132019124;
    public static int voucher_code_hint = 2132019125;
    public static int voucher_email_label = 2132019126;
    public static int voucher_enter_details = 2132019127;
    public static int voucher_error_already_applied = 2132019128;
    public static int voucher_error_avios_with_voucher = 2132019129;
    public static int voucher_error_cannot_process = 2132019130;
    public static int voucher_error_details_incorrect = 2132019131;
    public static int voucher_error_invalid_currency_combination = 2132019132;
    public static int voucher_error_invalid_voucher_type_combination = 2132019133;
    public static int voucher_error_locked = 2132019134;
    public static int voucher_error_maximum_bookings = 2132019135;
    public static int voucher_error_maximum_bookings_body = 2132019136;
    public static int voucher_error_no_longer_valid = 2132019137;
    public static int voucher_error_reapply_voucher = 2132019138;
    public static int voucher_error_remove_avios = 2132019139;
    public static int voucher_error_remove_evoucher = 2132019140;
    public static int voucher_error_something_went_wrong = 2132019141;
    public static int voucher_error_warning_something_went_wrong = 2132019142;
    public static int voucher_expiry_message = 2132019143;
    public static int voucher_passenger_label = 2132019144;
    public static int voucher_prefix = 2132019145;
    public static int voucher_remove_confirmation_title = 2132019146;
    public static int voucher_review_details = 2132019147;
    public static int voucher_session_choose_flights = 2132019148;
    public static int voucher_session_error = 2132019149;
    public static int voucher_title = 2132019150;
    public static int voucher_to_be_issued = 2132019151;
    public static int voucher_transferable_message = 2132019152;
    public static int voucher_validation_code = 2132019153;
    public static int voucher_validation_email = 2132019154;
    public static int voucher_validation_last_name = 2132019155;
    /**
     * voucher_value_label closes the literal block at 2132019156. Below this line no number is
     * written in this file.
     */
    public static int voucher_value_label = 2132019156;
    /**
     * From here on, each field copies the int held by the matching R.string field when this class
     * is initialized. The copy is a plain int, so a later assignment to the R.string field does
     * not reach it. booking_reference is therefore a separate field from the literal
     * fs_booking_reference (2132017978).
     */
    public static int booking_reference = R.string.booking_reference;
    public static int bp_eticket_coupon = R.string.bp_eticket_coupon;
    public static int bp_eticket_no_coupon = R.string.bp_eticket_no_coupon;
    public static int bp_group_number = R.string.bp_group_number;
    public static int bp_sequence_no = R.string.bp_sequence_no;
    public static int carrier_and_flight_number = R.string.carrier_and_flight_number;
    public static int dial_continue = R.string.dial_continue;
    /**
     * These three take their ids from R.string, while fs_add_passenger_frequent_flyer_error above
     * is the literal 2132017958. A shared prefix says nothing about where the value comes from.
     */
    public static int fs_add_passenger_firstname_error = R.string.fs_add_passenger_firstname_error;
    public static int fs_add_passenger_lastname_error = R.string.fs_add_passenger_lastname_error;
    public static int fs_add_passenger_title_error = R.string.fs_add_passenger_title_error;
    public static int fs_as_shown_on_card = R.string.fs_as_shown_on_card;
    public static int fs_booking_error = R.string.fs_booking_error;
    public static int fs_card_type = R.string.fs_card_type;
    public static int fs_change_billing_country = R.string.fs_change_billing_country;
    /**
     * fs_check_fields_error, fs_check_fields_generic_error, fs_empty_fields_error,
     * fs_missing_fields_generic_error and the literal fields_in_error_message (2132017903) are
     * five separate ids.
     */
    public static int fs_check_fields_error = R.string.fs_check_fields_error;
    public static int fs_check_fields_generic_error = R.string.fs_check_fields_generic_error;
    public static int fs_country_not_changeable_error = R.string.fs_country_not_changeable_error;
    /**
     * The 3-digit and 4-digit variants are separate ids, so the caller decides which one applies
     * by picking one of the two fields.
     */
    public static int fs_csc_3_digits = R.string.fs_csc_3_digits;
    public static int fs_csc_4_digits = R.string.fs_csc_4_digits;
    public static int fs_empty_fields_error = R.string.fs_empty_fields_error;
    /**
     * fs_expiry_date comes from R.string, whereas nfs_expiry_date (2132018583) and nfs_card_expiry
     * (2132018566) are literals above. Swapping between them changes both the text and where the
     * id is defined.
     */
    public static int fs_expiry_date = R.string.fs_expiry_date;
    public static int fs_field_error = R.string.fs_field_error;
    public static int fs_gender = R.string.fs_gender;
    public static int fs_missing_fields_generic_error = R.string.fs_missing_fields_generic_error;
    public static int fs_mm_yyyy = R.string.fs_mm_yyyy;
    public static int fs_please_choose = R.string.fs_please_choose;
    public static int fs_please_enter = R.string.fs_please_enter;
    public static int fs_please_select = R.string.fs_please_select;
    public static int fs_save_card = R.string.fs_save_card;
    /**
     * fs_security_code is copied from R.string. The literal fields nfs_card_security_number
     * (2132018572) and nfs_cvv (2132018576) are distinct ids with their own text.
     */
    public static int fs_security_code = R.string.fs_security_code;
    public static int fs_surcharge = R.string.fs_surcharge;
    public static int log_err_booking_not_found_general = R.string.log_err_booking_not_found_general;
    public static int log_err_booking_not_found_title = R.string.log_err_booking_not_found_title;
    public static int oauth_error_text = R.string.oauth_error_text;
    /**
     * operated_by is copied from R.string and is a different field from availability_operated_by,
     * which is the literal 2132017444.
     */
    public static int operated_by = R.string.operated_by;
    /**
     * Like every field in this block, seat_number_position holds whatever
     * R.string.seat_number_position contains when this class is initialized.
     */
    public static int seat_number_position = R.string.seat_number_position;
}
