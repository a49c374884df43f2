/*
 * Holds named int fields, one per dimension name, so that other code can read a value by its name
 * instead of writing the number out. Every field but the last is set to a literal, and in name
 * order those literals strictly increase, so no two of them are equal. None of the fields is
 * final, so each read returns the value held at that moment, and none is a compile-time constant
 * that a switch case label could use.
 */
package unnamed;

public final class DimenIds {
    /**
     * The first two values, 2131165269 and 2131165270, differ by one. Neighbours in name order are
     * often one apart, but the later gaps show that this cannot be relied on to derive one field
     * from another.
     */
    public static int background_image_height = 2131165269;
    public static int background_image_top_margin = 2131165270;
    public static int barcode_image_height = 2131165271;
    public static int barcode_image_width = 2131165272;
    /**
     * The four barcode_platter fields run from 2131165273 to 2131165276 without a break, and
     * barcode_section_height carries on at 2131165277.
     */
    public static int barcode_platter_bottom_margin = 2131165273;
    public static int barcode_platter_corner_radius = 2131165274;
    public static int barcode_platter_height = 2131165275;
    public static int barcode_platter_width = 2131165276;
    public static int barcode_section_height = 2131165277;
    public static int boarding_pass_margin = 2131165278;
    public static int boarding_pass_option_layout_width = 2131165279;
    /**
     * The bp_grid_spacing fields are ordered by spelling alone, so _and_half comes before _double
     * and _zero comes last at 2131165290; the order of the values says nothing about the sizes the
     * names mention.
     */
    public static int bp_grid_spacing = 2131165280;
    public static int bp_grid_spacing_and_half = 2131165281;
    public static int bp_grid_spacing_double = 2131165282;
    public static int bp_grid_spacing_half = 2131165283;
    public static int bp_grid_spacing_large = 2131165284;
    public static int bp_grid_spacing_larger = 2131165285;
    public static int bp_grid_spacing_line = 2131165286;
    public static int bp_grid_spacing_medium = 2131165287;
    public static int bp_grid_spacing_negative_half = 2131165288;
    public static int bp_grid_spacing_six = 2131165289;
    public static int bp_grid_spacing_zero = 2131165290;
    /**
     * The sequence steps from 2131165290 to 2131165293 here, a step of three, so adding one to the
     * previous field does not give this value.
     */
    public static int button_height = 2131165293;
    public static int button_height_smaller = 2131165294;
    public static int button_width = 2131165295;
    /**
     * Another step, from 2131165295 to 2131165301. Because each value is written out, adding or
     * removing a field in this class does not shift the values of the others.
     */
    public static int card_corner_radius = 2131165301;
    public static int card_elevation = 2131165302;
    public static int content_margin = 2131165314;
    public static int default_circle_indicator_radius = 2131165316;
    public static int default_circle_indicator_stroke_width = 2131165317;
    /**
     * Between default_circle_indicator_stroke_width (2131165317) and dialog_list_s1_width
     * (2131165367) the values jump by 50, and dl_margin comes 65 above dialog_list_s2_width, at
     * 2131165433.
     */
    public static int dialog_list_s1_width = 2131165367;
    public static int dialog_list_s2_width = 2131165368;
    /**
     * dl_margin here and dl_spacing_s at the end share a prefix but are set differently: this one
     * by a literal, that one from R.dimen.
     */
    public static int dl_margin = 2131165433;
    public static int drop_shadow = 2131165462;
    public static int dynamic_text_height_large = 2131165469;
    public static int dynamic_text_height_medium = 2131165470;
    public static int dynamic_text_max_height_normal = 2131165471;
    public static int field_medium_height = 2131165482;
    /**
     * From flight_details_padding at 2131165484 through header_height at 2131165527, the values
     * rise by exactly one per field, across the flight_, fs_ and grid_ names.
     */
    public static int flight_details_padding = 2131165484;
    public static int flight_list_empty_item_height = 2131165485;
    public static int flight_list_empty_item_info_margin_top = 2131165486;
    public static int flight_padding = 2131165487;
    public static int fs_availability_connections_divide_height = 2131165488;
    public static int fs_avios_discount_circle = 2131165489;
    public static int fs_avios_expandable_section_height = 2131165490;
    public static int fs_avios_row_height = 2131165491;
    public static int fs_details_header_height = 2131165492;
    public static int fs_gender_height = 2131165493;
    public static int fs_modal_grid_height = 2131165494;
    public static int fs_modal_grid_image_height_spacing = 2131165495;
    public static int fs_modal_grid_image_width_spacing = 2131165496;
    public static int fs_module_height = 2131165497;
    public static int fs_module_price_width = 2131165498;
    public static int fs_test_height = 2131165499;
    public static int fs_travel_companion = 2131165500;
    public static int grid_height = 2131165501;
    public static int grid_height_double = 2131165502;
    public static int grid_height_half = 2131165503;
    public static int grid_height_with_padding = 2131165504;
    /**
     * Within grid_spacing the entries are ordered by spelling, so grid_spacing_decuple
     * (2131165509) sits just before grid_spacing_double (2131165510), three below
     * grid_spacing_half (2131165513). Adjacent values are not adjacent sizes.
     */
    public static int grid_spacing = 2131165505;
    public static int grid_spacing_and_half = 2131165506;
    public static int grid_spacing_and_quarter = 2131165507;
    public static int grid_spacing_and_three_quarter = 2131165508;
    public static int grid_spacing_decuple = 2131165509;
    public static int grid_spacing_double = 2131165510;
    public static int grid_spacing_double_and_half = 2131165511;
    public static int grid_spacing_double_and_quarter = 2131165512;
    public static int grid_spacing_half = 2131165513;
    public static int grid_spacing_line = 2131165514;
    public static int grid_spacing_line_thick = 2131165515;
    public static int grid_spacing_quadruple = 2131165516;
    public static int grid_spacing_quadruple_and_half = 2131165517;
    public static int grid_spacing_quarter = 2131165518;
    public static int grid_spacing_quintuple = 2131165519;
    public static int grid_spacing_quintuple_and_half = 2131165520;
    public static int grid_spacing_sextuple = 2131165521;
    public static int grid_spacing_sextuple_and_half = 2131165522;
    public static int grid_spacing_three_quarter = 2131165523;
    public static int grid_spacing_triple = 2131165524;
    public static int grid_spacing_triple_and_half = 2131165525;
    public static int grid_spacing_triple_two_third = 2131165526;
    /**
     * header_height at 2131165527 follows grid_spacing_triple_two_third at 2131165526 with no gap,
     * and the home_ fields then start eight higher, at 2131165535.
     */
    public static int header_height = 2131165527;
    public static int home_in_page_navigation_module_top = 2131165535;
    public static int home_module_header_height = 2131165536;
    public static int home_module_image_height = 2131165537;
    public static int icon_height_small = 2131165538;
    public static int icon_large_width = 2131165539;
    public static int icon_width = 2131165540;
    public static int icon_width_small = 2131165541;
    public static int list_text_separation = 2131165546;
    public static int logo_container_height = 2131165547;
    public static int logo_container_width = 2131165548;
    public static int logo_top_margin = 2131165549;
    /**
     * lppm_chevron_width (2131165550) sits between logo_top_margin and the lppy_ group because
     * 'lppm' sorts before 'lppy'.
     */
    public static int lppm_chevron_width = 2131165550;
    public static int lppy_class_selector_height = 2131165551;
    public static int lppy_error_screen_padding = 2131165552;
    public static int lppy_filter_grid_height = 2131165553;
    public static int lppy_filter_grid_image_height = 2131165554;
    public static int lppy_filter_grid_image_spacing = 2131165555;
    public static int lppy_filter_grid_image_width = 2131165556;
    public static int lppy_filter_horizontal_selector_height = 2131165557;
    public static int lppy_header_height = 2131165558;
    public static int lppy_header_padding = 2131165559;
    public static int lppy_module_image_height = 2131165560;
    public static int lppy_price_height = 2131165561;
    /**
     * The values leap from 2131165561 to 2131165968 here, a gap of 407 and the largest in the
     * class, so no field can be found by an offset from the lppy_ group.
     */
    public static int member_name_container_top_margin = 2131165968;
    public static int membership_container_top_margin = 2131165969;
    public static int membership_container_width = 2131165970;
    public static int module_ancillaries_row_height = 2131165971;
    public static int module_lppy_change_city_icon = 2131165972;
    public static int module_lppy_pager_height = 2131165973;
    /**
     * A second large step follows, from 2131165973 to 2131166170, a difference of 197.
     */
    public static int my_acc_header_padding = 2131166170;
    public static int my_acc_transaction_divider_width = 2131166171;
    public static int my_account_avios_margin_top = 2131166172;
    public static int my_account_background_height = 2131166173;
    public static int my_account_image_height = 2131166174;
    public static int my_account_list_item_height = 2131166175;
    public static int nav_width = 2131166176;
    /**
     * outbound_bottom_sheet_peak_height is 16 above nav_width, going from 2131166176 to
     * 2131166192.
     */
    public static int outbound_bottom_sheet_peak_height = 2131166192;
    public static int page_indicator_height = 2131166193;
    public static int page_indicator_width = 2131166194;
    public static int pass_card_height = 2131166195;
    public static int pass_card_top_margin = 2131166196;
    public static int pax_row_height = 2131166197;
    public static int progress_dialog_divider_height = 2131166198;
    public static int progress_dialog_indicator_diameter = 2131166199;
    public static int progress_dialog_indicator_margin = 2131166200;
    public static int progress_dialog_title_height = 2131166201;
    public static int progress_height = 2131166202;
    /**
     * The qci_ values start three above progress_height, going from 2131166202 to 2131166205.
     */
    public static int qci_button_width = 2131166205;
    public static int qci_prohibited_goods_height = 2131166206;
    public static int recent_detail_name_padding = 2131166207;
    public static int recent_detail_padding = 2131166208;
    public static int recent_home_detail_name_padding = 2131166209;
    public static int recent_home_module_image_height = 2131166210;
    public static int recent_home_module_sep_margin = 2131166211;
    public static int recent_item_height = 2131166212;
    public static int recent_module_error_padding = 2131166213;
    public static int recent_module_padding = 2131166214;
    /**
     * The reward_ fields end at 2131166217, and screen_content_margin_top resumes five higher, at
     * 2131166222.
     */
    public static int reward_available_column_height = 2131166215;
    public static int reward_available_column_margin = 2131166216;
    public static int reward_flight_availability_list_height = 2131166217;
    public static int screen_content_margin_top = 2131166222;
    public static int screen_content_padding = 2131166223;
    public static int tab_line_height = 2131166229;
    /**
     * The text_bp_ fields come before text_navigation_item and text_size_ because 'b' sorts before
     * 'n' and 's'. text_padding (2131166235) and text_size_large (2131166239) are four apart.
     */
    public static int text_bp_extra_large = 2131166230;
    public static int text_bp_medium = 2131166231;
    public static int text_bp_normal = 2131166232;
    public static int text_bp_very_large = 2131166233;
    public static int text_navigation_item = 2131166234;
    public static int text_padding = 2131166235;
    public static int text_size_large = 2131166239;
    public static int text_size_larger = 2131166240;
    public static int text_size_medium = 2131166241;
    public static int text_size_normal = 2131166242;
    public static int text_size_small = 2131166243;
    public static int text_size_timeline_card_title = 2131166244;
    public static int text_size_timeline_countdown = 2131166245;
    public static int text_size_timeline_gate_number = 2131166246;
    public static int text_size_tiny = 2131166247;
    public static int text_size_very_large = 2131166248;
    public static int text_size_very_small = 2131166249;
    public static int text_space = 2131166250;
    public static int text_tab = 2131166251;
    /**
     * The timeline_ fields run unbroken from 2131166252 to 2131166287, thirty-six values for
     * thirty-six fields.
     */
    public static int timeline_arrow_diameter = 2131166252;
    public static int timeline_cancelled_card_desc_bottom_padding = 2131166253;
    public static int timeline_cancelled_card_label_bottom_margin = 2131166254;
    public static int timeline_cancelled_card_label_top_margin = 2131166255;
    public static int timeline_card_elevation = 2131166256;
    public static int timeline_card_margin_side = 2131166257;
    public static int timeline_card_padding = 2131166258;
    public static int timeline_card_padding_top = 2131166259;
    public static int timeline_card_side_bar_margin = 2131166260;
    public static int timeline_card_side_bar_width = 2131166261;
    public static int timeline_countdown_card_bottom_status_margin = 2131166262;
    public static int timeline_countdown_card_bottom_view_height = 2131166263;
    public static int timeline_countdown_card_city_top_margin = 2131166264;
    public static int timeline_countdown_card_departure_time_top_margin = 2131166265;
    public static int timeline_countdown_card_dotted_line_top_margin = 2131166266;
    public static int timeline_countdown_card_estimated_top_margin = 2131166267;
    public static int timeline_countdown_card_height = 2131166268;
    public static int timeline_countdown_card_left_gutter = 2131166269;
    public static int timeline_countdown_card_number_label_top = 2131166270;
    public static int timeline_countdown_card_number_side_margin = 2131166271;
    public static int timeline_countdown_card_numbers_bottom_padding = 2131166272;
    public static int timeline_countdown_card_numbers_gap = 2131166273;
    public static int timeline_countdown_card_numbers_top_padding = 2131166274;
    public static int timeline_countdown_card_top_label_margin = 2131166275;
    public static int timeline_countdown_card_triangle_height = 2131166276;
    public static int timeline_countdown_card_triangle_top = 2131166277;
    public static int timeline_countdown_total_height = 2131166278;
    public static int timeline_dotted_line_gap = 2131166279;
    public static int timeline_dotted_line_height = 2131166280;
    public static int timeline_dotted_line_width = 2131166281;
    public static int timeline_gate_info_card_icon_margin_small = 2131166282;
    public static int timeline_gate_info_card_icon_size = 2131166283;
    public static int timeline_gate_info_circle_width = 2131166284;
    public static int timeline_gate_info_drawable_padding = 2131166285;
    public static int timeline_refresh_warning_layout_bottom_padding = 2131166286;
    public static int timeline_refresh_warning_layout_top_padding = 2131166287;
    /**
     * tsa_pre_check_width resumes nine above the last timeline value, at 2131166296.
     */
    public static int tsa_pre_check_width = 2131166296;
    public static int v_title_padding_side = 2131166297;
    public static int v_title_padding_top = 2131166298;
    /**
     * This is the only field not set by a literal: it copies R.dimen.dl_spacing_s when DimenIds is
     * initialised and sits outside the name order of the others. Nothing here ties its value to
     * the ascending sequence, so code that relies on sorted literal values must treat it apart.
     * Reassigning it later changes only this copy.
     */
    public static int dl_spacing_s = R.dimen.dl_spacing_s;
}
