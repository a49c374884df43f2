/*
 * Gives each drawable resource ID a second name: every field is a public static int copied from
 * the R.drawable field with the same name. R is resolved from package unnamed, since there is no
 * import. The class has no methods, so data flows one way only: the JVM runs all initializers
 * once, in textual order, when the class is first used, and callers then read the fields. The
 * fields are not final, so they are shared mutable state for the whole process. Any code can
 * assign one, and a write here leaves the R.drawable source untouched.
 */
package unnamed;

/**
 * Final, so no subclass can add or hide fields. No constructor is declared, so Java supplies a
 * public no-argument one, but an instance holds no state: all members are static, and reading a
 * field through an instance still reads the shared static value.
 */
public final class DrawableIds {
	
	/**
	 * Every field below follows this shape: it takes whatever R.drawable holds under the same
	 * identifier when DrawableIds is initialized. Because the field lacks final,
	 * DrawableIds.account_blue is not a constant expression in Java. It cannot be a switch case
	 * label or an annotation value, so code that branches on these IDs must use if/else or compare
	 * against the R.drawable constant.
	 */
	public static int account_blue = R.drawable.account_blue;
	/**
	 * Most tier images here come in pairs, a plain field and a _blur field. The pairing exists
	 * only in the names; nothing in this class links the two, so code that picks a blurred variant
	 * has to name the field itself.
	 */
	public static int account_blue_blur = R.drawable.account_blue_blur;
	public static int account_bronze = R.drawable.account_bronze;
	public static int account_bronze_blur = R.drawable.account_bronze_blur;
	public static int account_ggl = R.drawable.account_ggl;
	public static int account_ggl_blur = R.drawable.account_ggl_blur;
	public static int account_gold = R.drawable.account_gold;
	public static int account_gold_blur = R.drawable.account_gold_blur;
	public static int account_premier = R.drawable.account_premier;
	public static int account_premium_blur = R.drawable.account_premium_blur;
	public static int account_silver = R.drawable.account_silver;
	public static int account_silver_blur = R.drawable.account_silver_blur;
	/**
	 * account_vanilla has no _blur partner in this file. Code that expects a blurred twin for
	 * every account_ field would find none for this one.
	 */
	public static int account_vanilla = R.drawable.account_vanilla;
	/**
	 * Hazard pictures with plain names (acid, bleach, compressed_gas, explosives,
	 * flammable_liquid, ignitable_gas, incapacitating_sprays, matches_and_lighters, poisons) are
	 * separate fields from the ic_restricted_items_ set further down. Each reads its own
	 * R.drawable entry, so changing one set does not change the other.
	 */
	public static int acid = R.drawable.acid;
	public static int action_close_blue = R.drawable.action_close_blue;
	public static int action_done = R.drawable.action_done;
	public static int airport = R.drawable.airport;
	/**
	 * The two availability_ fields copy two independent R.drawable entries. Reading one does not
	 * initialize or touch the other beyond the single class initialization they share.
	 */
	public static int availability_cabin_card_loader = R.drawable.availability_cabin_card_loader;
	public static int availability_interstitial_background = R.drawable.availability_interstitial_background;
	/**
	 * The three avios_circle fields carry the plain, not-eligible and selected suffixes as
	 * separate IDs. A caller switching between them assigns one of the three values; the class
	 * holds no notion of which is current.
	 */
	public static int avios_circle = R.drawable.avios_circle;
	public static int avios_circle_not_eligible = R.drawable.avios_circle_not_eligible;
	public static int avios_circle_selected = R.drawable.avios_circle_selected;
	public static int avios_reward_icon = R.drawable.avios_reward_icon;
	public static int ba_company_logo = R.drawable.ba_company_logo;
	public static int ba_icon_e_cigarettes = R.drawable.ba_icon_e_cigarettes;
	public static int ba_icon_spare_batteries = R.drawable.ba_icon_spare_batteries;
	/**
	 * The ba_logo_ run carries blue, bronze, ggl, gold, new, premier and silver suffixes. That is
	 * seven fields, one more than the six-tier families elsewhere in this file because of the new
	 * suffix.
	 */
	public static int ba_logo_blue = R.drawable.ba_logo_blue;
	public static int ba_logo_bronze = R.drawable.ba_logo_bronze;
	public static int ba_logo_ggl = R.drawable.ba_logo_ggl;
	public static int ba_logo_gold = R.drawable.ba_logo_gold;
	public static int ba_logo_new = R.drawable.ba_logo_new;
	public static int ba_logo_premier = R.drawable.ba_logo_premier;
	public static int ba_logo_silver = R.drawable.ba_logo_silver;

	/**
	 * The unsuffixed background_gradient stands first and the numbered ones start at 2. A name
	 * built as background_gradient plus a number will not match the first field.
	 */
	public static int background_gradient = R.drawable.background_gradient;
	public static int background_gradient2 = R.drawable.background_gradient2;
	public static int background_gradient3 = R.drawable.background_gradient3;

	/**
	 * background_image_home and its _blur partner are two separate IDs. Swapping one for the other
	 * means reading the other field; neither is derived from the other.
	 */
	public static int background_image_home = R.drawable.background_image_home;
	public static int background_image_home_blur = R.drawable.background_image_home_blur;
	public static int background_image_whats_new = R.drawable.background_image_whats_new;
	public static int background_white_border_grey = R.drawable.background_white_border_grey;
	public static int baggage_delayed_background = R.drawable.baggage_delayed_background;

	public static int bleach = R.drawable.bleach;
	public static int blue_background_tbac = R.drawable.blue_background_tbac;
	public static int blue_dot = R.drawable.blue_dot;
	public static int blue_i_icon = R.drawable.blue_i_icon;
	public static int blue_info_icon = R.drawable.blue_info_icon;
	public static int blue_wash_background = R.drawable.blue_wash_background;
	public static int boarding_pass_border = R.drawable.boarding_pass_border;
	public static int bookings_add_number = R.drawable.bookings_add_number;
	public static int bookings_calendar = R.drawable.bookings_calendar;
	public static int bookings_manage = R.drawable.bookings_manage;

	/**
	 * The collapsed and expanded bottom sheet backgrounds are held as two IDs. A caller toggling
	 * between them chooses the field, since the class has no state or methods of its own.
	 */
	public static int bottom_sheet_round_background_collapsed = R.drawable.bottom_sheet_round_background_collapsed;
	public static int bottom_sheet_round_background_expanded = R.drawable.bottom_sheet_round_background_expanded;
	/**
	 * One of six *_background_tbac fields: blue, bronze, ggl, gold, premier and silver. These
	 * match the six tbac_strip_ suffixes later in the file.
	 */
	public static int bronze_background_tbac = R.drawable.bronze_background_tbac;
	public static int bullet_circle = R.drawable.bullet_circle;
	public static int bullet_circle_full = R.drawable.bullet_circle_full;
	public static int bullet_ticked = R.drawable.bullet_ticked;
	/**
	 * Several button families below come as a base field plus _normal and _pressed variants, and
	 * some add _disabled. They are plain sibling IDs here; whatever combines them lives in the
	 * resources, not in this class.
	 */
	public static int button = R.drawable.button;
	public static int button_action = R.drawable.button_action;
	public static int button_action_mbp = R.drawable.button_action_mbp;
	public static int button_action_normal = R.drawable.button_action_normal;
	public static int button_action_pressed = R.drawable.button_action_pressed;
	/**
	 * The secondary action button is the family here that has a _disabled variant alongside
	 * _normal and _pressed, in addition to the base field.
	 */
	public static int button_action_secondary = R.drawable.button_action_secondary;
	public static int button_action_secondary_disabled = R.drawable.button_action_secondary_disabled;
	public static int button_action_secondary_normal = R.drawable.button_action_secondary_normal;
	public static int button_action_secondary_pressed = R.drawable.button_action_secondary_pressed;
	public static int button_border_blue = R.drawable.button_border_blue;
	public static int button_border_timeline = R.drawable.button_border_timeline;
	/**
	 * button_home has three colour lines: plain, blue and red. Blue has _disabled, _normal and
	 * _pressed; plain and red have only _normal and _pressed besides their base fields.
	 */
	public static int button_home = R.drawable.button_home;
	public static int button_home_blue = R.drawable.button_home_blue;
	public static int button_home_blue_disabled = R.drawable.button_home_blue_disabled;
	public static int button_home_blue_normal = R.drawable.button_home_blue_normal;
	public static int button_home_blue_pressed = R.drawable.button_home_blue_pressed;
	public static int button_home_normal = R.drawable.button_home_normal;
	public static int button_home_pressed = R.drawable.button_home_pressed;
	public static int button_home_red = R.drawable.button_home_red;
	public static int button_home_red_normal = R.drawable.button_home_red_normal;
	public static int button_home_red_pressed = R.drawable.button_home_red_pressed;
	public static int button_normal = R.drawable.button_normal;
	public static int button_pressed = R.drawable.button_pressed;
	public static int button_rounded_corner_blue = R.drawable.button_rounded_corner_blue;
	public static int calendar = R.drawable.calendar;
	public static int change_city_icon = R.drawable.change_city_icon;
	/**
	 * Chevron images are spread across many names: chevron, chevron_sml, the chevron_down_ sizes,
	 * downward_chevron, green_chevron_left/right, large_chevron_white, dl_ic_chevron_*,
	 * ic_chevron_right, and chevron_right near the end. ic_chevron_right and chevron_right are
	 * distinct fields reading distinct R.drawable entries.
	 */
	public static int chevron = R.drawable.chevron;
	public static int chevron_blue_background = R.drawable.chevron_blue_background;
	public static int chevron_down_large = R.drawable.chevron_down_large;
	public static int chevron_down_medium = R.drawable.chevron_down_medium;
	public static int chevron_sml = R.drawable.chevron_sml;
	public static int circle_bullet_button = R.drawable.circle_bullet_button;
	public static int circle_dark_blue = R.drawable.circle_dark_blue;
	/**
	 * The gate status circles use closed, na and open suffixes, while the ic_gate_info_ trio uses
	 * closed, not_available and open. Code mapping a status to a field must use each spelling
	 * exactly as written.
	 */
	public static int circle_gate_status_closed = R.drawable.circle_gate_status_closed;
	public static int circle_gate_status_na = R.drawable.circle_gate_status_na;
	public static int circle_gate_status_open = R.drawable.circle_gate_status_open;
	public static int circle_pencil_grey = R.drawable.circle_pencil_grey;
	public static int circle_white20 = R.drawable.circle_white20;
	/**
	 * Progress visuals come in several forms: circular_progress, custom_progress_bar and its
	 * _light variant, horizontal_progress_bar, progress_bar, progress_bar_refresh,
	 * progress_spinner, qci_spinner, and the numbered frame runs further down.
	 */
	public static int circular_progress = R.drawable.circular_progress;
	public static int close_button_grey = R.drawable.close_button_grey;
	public static int close_button_white = R.drawable.close_button_white;
	public static int compressed_gas = R.drawable.compressed_gas;
	public static int connect_icon = R.drawable.connect_icon;
	public static int custom_progress_bar = R.drawable.custom_progress_bar;
	public static int custom_progress_bar_light = R.drawable.custom_progress_bar_light;
	/**
	 * dark_blue_background and dark_blue_opacity60_background each form a trio with _normal and
	 * _pressed. The opacity60 part is only part of the identifier here; this class applies no
	 * alpha.
	 */
	public static int dark_blue_background = R.drawable.dark_blue_background;
	public static int dark_blue_background_normal = R.drawable.dark_blue_background_normal;
	public static int dark_blue_background_pressed = R.drawable.dark_blue_background_pressed;
	public static int dark_blue_opacity60_background = R.drawable.dark_blue_opacity60_background;
	public static int dark_blue_opacity60_background_normal = R.drawable.dark_blue_opacity60_background_normal;
	public static int dark_blue_opacity60_background_pressed = R.drawable.dark_blue_opacity60_background_pressed;
	public static int dashed_line = R.drawable.dashed_line;
	public static int default_dot = R.drawable.default_dot;
	public static int depart_flight_icon = R.drawable.depart_flight_icon;
	public static int departure_arrival = R.drawable.departure_arrival;
	public static int divider = R.drawable.divider;
	public static int divider_dark_gradient_horizontal = R.drawable.divider_dark_gradient_horizontal;
	public static int divider_dark_gradient_horizontal_right = R.drawable.divider_dark_gradient_horizontal_right;

	/**
	 * The dl_ prefixed fields form their own block of icons, separators and dialog pieces. Like
	 * all others, each one mirrors the R.drawable entry with the identical identifier, so the
	 * prefix must stay the same on both sides of the assignment.
	 */
	public static int dl_edit_text_baseline = R.drawable.dl_edit_text_baseline;
	public static int dl_fullscreen_dialog_shadow = R.drawable.dl_fullscreen_dialog_shadow;
	public static int dl_ic_arrow_left = R.drawable.dl_ic_arrow_left;
	public static int dl_ic_bullet = R.drawable.dl_ic_bullet;
	public static int dl_ic_bullet_old = R.drawable.dl_ic_bullet_old;
	public static int dl_ic_chevron_down_xs = R.drawable.dl_ic_chevron_down_xs;
	public static int dl_ic_chevron_down_xxs = R.drawable.dl_ic_chevron_down_xxs;
	public static int dl_ic_chevron_left_xs = R.drawable.dl_ic_chevron_left_xs;
	public static int dl_ic_chevron_right_xs = R.drawable.dl_ic_chevron_right_xs;
	public static int dl_ic_chevron_up_xs = R.drawable.dl_ic_chevron_up_xs;
	public static int dl_ic_clear_xs = R.drawable.dl_ic_clear_xs;
	public static int dl_ic_completed_tick = R.drawable.dl_ic_completed_tick;
	public static int dl_ic_exclamation = R.drawable.dl_ic_exclamation;
	/**
	 * The heart icon states _disabled and _enabled are two IDs. A caller showing one or the other
	 * reads the matching field; no flag is stored here.
	 */
	public static int dl_ic_heart_disabled = R.drawable.dl_ic_heart_disabled;
	public static int dl_ic_heart_enabled = R.drawable.dl_ic_heart_enabled;
	public static int dl_ic_info_blue_m = R.drawable.dl_ic_info_blue_m;
	public static int dl_ic_search_s = R.drawable.dl_ic_search_s;
	public static int dl_ic_seat = R.drawable.dl_ic_seat;
	public static int dl_ic_tick_s = R.drawable.dl_ic_tick_s;
	public static int dl_ife_carousel_gradient = R.drawable.dl_ife_carousel_gradient;

	/**
	 * dl_radio_background, dl_radio_button and dl_radio_button_checked are three separate IDs. The
	 * checked state exists only as a separate field, not as a value computed from the unchecked
	 * one.
	 */
	public static int dl_radio_background = R.drawable.dl_radio_background;
	public static int dl_radio_button = R.drawable.dl_radio_button;
	public static int dl_radio_button_checked = R.drawable.dl_radio_button_checked;
	public static int dl_separator_grey = R.drawable.dl_separator_grey;
	public static int dl_separator_grey_10_base_blue_25 = R.drawable.dl_separator_grey_10_base_blue_25;
	public static int dl_speedmarque = R.drawable.dl_speedmarque;

	public static int downward_chevron = R.drawable.downward_chevron;
	/**
	 * Six ec_*_card_thumb fields cover blue, bronze, ggl, gold, premier and silver, in the same
	 * tier set used by the tbac and thumbnail families.
	 */
	public static int ec_blue_card_thumb = R.drawable.ec_blue_card_thumb;
	public static int ec_bronze_card_thumb = R.drawable.ec_bronze_card_thumb;
	public static int ec_card_closebutton = R.drawable.ec_card_closebutton;
	public static int ec_ggl_card_thumb = R.drawable.ec_ggl_card_thumb;
	public static int ec_gold_card_thumb = R.drawable.ec_gold_card_thumb;
	public static int ec_premier_card_thumb = R.drawable.ec_premier_card_thumb;
	public static int ec_silver_card_thumb = R.drawable.ec_silver_card_thumb;
	/**
	 * The edit text background has a base field plus _focused and _normal variants; there is no
	 * _pressed variant in this family.
	 */
	public static int edit_text_background = R.drawable.edit_text_background;
	public static int edit_text_background_focused = R.drawable.edit_text_background_focused;
	public static int edit_text_background_normal = R.drawable.edit_text_background_normal;
	/**
	 * The executive_club_ run spells its sixth tier goldgl, whereas the ec_, tbac_strip_ and
	 * thumbnail_ families spell it ggl. Code building a field name from a tier value must account
	 * for that.
	 */
	public static int executive_club_blue = R.drawable.executive_club_blue;
	public static int executive_club_bronze = R.drawable.executive_club_bronze;
	public static int executive_club_gold = R.drawable.executive_club_gold;
	public static int executive_club_goldgl = R.drawable.executive_club_goldgl;
	public static int executive_club_premier = R.drawable.executive_club_premier;
	public static int executive_club_silver = R.drawable.executive_club_silver;
	public static int explosives = R.drawable.explosives;
	public static int flammable_liquid = R.drawable.flammable_liquid;
	public static int flight_number = R.drawable.flight_number;
	/**
	 * from_airport and from_time pair with to_airport and to_time further down. Together they make
	 * four independent IDs with no link in code.
	 */
	public static int from_airport = R.drawable.from_airport;
	public static int from_time = R.drawable.from_time;
	public static int fs_flight_icon = R.drawable.fs_flight_icon;
	public static int ggl_background_tbac = R.drawable.ggl_background_tbac;
	public static int gold_background_tbac = R.drawable.gold_background_tbac;
	public static int green_chevron_left = R.drawable.green_chevron_left;
	public static int green_chevron_right = R.drawable.green_chevron_right;
	public static int green_tick = R.drawable.green_tick;
	public static int grey_border_transparent = R.drawable.grey_border_transparent;
	public static int grey_border_transparent_top = R.drawable.grey_border_transparent_top;
	public static int grey_cross = R.drawable.grey_cross;
	public static int grey_dot = R.drawable.grey_dot;
	public static int home_change = R.drawable.home_change;
	public static int home_flight_details_plane = R.drawable.home_flight_details_plane;
	public static int home_upgrade = R.drawable.home_upgrade;
	/**
	 * The horizontal dotted lines have grey and white variants, mirrored by the
	 * vertical_dotted_line_ pair near the end of the file.
	 */
	public static int horizontal_dotted_line_grey = R.drawable.horizontal_dotted_line_grey;
	public static int horizontal_dotted_line_white = R.drawable.horizontal_dotted_line_white;
	public static int horizontal_progress_bar = R.drawable.horizontal_progress_bar;
	public static int horizontal_scroller_circle = R.drawable.horizontal_scroller_circle;
	public static int ic_arrow_right_navy = R.drawable.ic_arrow_right_navy;
	public static int ic_arrow_roundel_icon = R.drawable.ic_arrow_roundel_icon;
	public static int ic_back_blue = R.drawable.ic_back_blue;
	public static int ic_chevron_right = R.drawable.ic_chevron_right;
	/**
	 * The ic_executive_*_logo run has five fields (blue, bronze, gold, premier, silver) and no ggl
	 * entry, unlike the six-field tier families. A lookup over all six tiers would find no logo
	 * here for the sixth.
	 */
	public static int ic_executive_blue_logo = R.drawable.ic_executive_blue_logo;
	public static int ic_executive_bronze_logo = R.drawable.ic_executive_bronze_logo;
	public static int ic_executive_gold_logo = R.drawable.ic_executive_gold_logo;
	public static int ic_executive_premier_logo = R.drawable.ic_executive_premier_logo;
	public static int ic_executive_silver_logo = R.drawable.ic_executive_silver_logo;
	public static int ic_expand_icon = R.drawable.ic_expand_icon;
	/**
	 * The ic_gate_info_ trio uses not_available where the circle_gate_status_ trio uses na. They
	 * are two independent sets of IDs.
	 */
	public static int ic_gate_info_closed = R.drawable.ic_gate_info_closed;
	public static int ic_gate_info_not_available = R.drawable.ic_gate_info_not_available;
	public static int ic_gate_info_open = R.drawable.ic_gate_info_open;
	public static int ic_google_play_badge = R.drawable.ic_google_play_badge;
	public static int ic_icon_evoucher = R.drawable.ic_icon_evoucher;
	/**
	 * ic_launcher_background and ic_launcher_foreground are read like any other field. Assigning
	 * them here has no effect on the icon the platform uses, because it does not read this class.
	 */
	public static int ic_launcher_background = R.drawable.ic_launcher_background;
	public static int ic_launcher_foreground = R.drawable.ic_launcher_foreground;
	public static int ic_mandatory = R.drawable.ic_mandatory;
	public static int ic_menu_edit_blue = R.drawable.ic_menu_edit_blue;
	public static int ic_purple_alert = R.drawable.ic_purple_alert;
	/**
	 * Nine ic_restricted_items_ fields follow (acid, bleach, compressed_gas, explosives,
	 * flammable, gas, matches, poison, spray). Their suffixes differ from the plain hazard fields,
	 * for example flammable against flammable_liquid and poison against poisons.
	 */
	public static int ic_restricted_items_acid = R.drawable.ic_restricted_items_acid;
	public static int ic_restricted_items_bleach = R.drawable.ic_restricted_items_bleach;
	public static int ic_restricted_items_compressed_gas = R.drawable.ic_restricted_items_compressed_gas;
	public static int ic_restricted_items_explosives = R.drawable.ic_restricted_items_explosives;
	public static int ic_restricted_items_flammable = R.drawable.ic_restricted_items_flammable;
	public static int ic_restricted_items_gas = R.drawable.ic_restricted_items_gas;
	public static int ic_restricted_items_matches = R.drawable.ic_restricted_items_matches;
	public static int ic_restricted_items_poison = R.drawable.ic_restricted_items_poison;
	public static int ic_restricted_items_spray = R.drawable.ic_restricted_items_spray;
	/**
	 * The share icon comes in black and blue variants, held as two IDs with no shared base field.
	 */
	public static int ic_share_black = R.drawable.ic_share_black;
	public static int ic_share_blue = R.drawable.ic_share_blue;
	public static int ic_timeline_refresh = R.drawable.ic_timeline_refresh;
	public static int ic_tsa_pre_check_logo = R.drawable.ic_tsa_pre_check_logo;
	public static int ignitable_gas = R.drawable.ignitable_gas;
	public static int incapacitating_sprays = R.drawable.incapacitating_sprays;
	/**
	 * Info icons appear under several names: info_blue, info_icon, info_icon_blue_background,
	 * info_red, info_white, blue_i_icon, blue_info_icon, my_account_info_icon, dl_ic_info_blue_m
	 * and icon_info_24. Each is a separate field.
	 */
	public static int info_blue = R.drawable.info_blue;
	public static int info_icon = R.drawable.info_icon;
	public static int info_icon_blue_background = R.drawable.info_icon_blue_background;
	public static int info_red = R.drawable.info_red;
	public static int info_white = R.drawable.info_white;
	public static int l_bracket = R.drawable.l_bracket;
	public static int large_chevron_white = R.drawable.large_chevron_white;
	public static int link_blue_background = R.drawable.link_blue_background;
	public static int link_blue_background_normal = R.drawable.link_blue_background_normal;
	public static int logo_diners_club = R.drawable.logo_diners_club;
	public static int logo_large = R.drawable.logo_large;
	
	/**
	 * The lppm_ and lppy_ prefixes are kept exactly as the resource identifiers spell them.
	 * Altering the right-hand side breaks compilation unless R.drawable has a matching entry.
	 */
	public static int lppm_lppd_terms_background = R.drawable.lppm_lppd_terms_background;
	public static int lppy_class_button_text = R.drawable.lppy_class_button_text;
	public static int lppy_context_image_shadow = R.drawable.lppy_context_image_shadow;
	/**
	 * Eight lppy_filter_ fields follow, from africa to uki. They are listed in text order, not in
	 * any order the code gives them.
	 */
	public static int lppy_filter_africa = R.drawable.lppy_filter_africa;
	public static int lppy_filter_asia = R.drawable.lppy_filter_asia;
	public static int lppy_filter_aus_fe = R.drawable.lppy_filter_aus_fe;
	public static int lppy_filter_l_america = R.drawable.lppy_filter_l_america;
	public static int lppy_filter_me = R.drawable.lppy_filter_me;
	public static int lppy_filter_north_america = R.drawable.lppy_filter_north_america;
	public static int lppy_filter_top_dest = R.drawable.lppy_filter_top_dest;
	public static int lppy_filter_uki = R.drawable.lppy_filter_uki;
	public static int lppy_image_shadow = R.drawable.lppy_image_shadow;
	public static int matches_and_lighters = R.drawable.matches_and_lighters;
	public static int mbp_blue = R.drawable.mbp_blue;
	public static int mmf_default_image = R.drawable.mmf_default_image;
	public static int my_account_info_icon = R.drawable.my_account_info_icon;
	/**
	 * The myaccount_tierpoint_ fields (info, info_blue, or) are read independently. Nearby
	 * tierpoint_eligible_flight and tierpoint_progress_icon use a different prefix with no
	 * underscore split.
	 */
	public static int myaccount_tierpoint_info = R.drawable.myaccount_tierpoint_info;
	public static int myaccount_tierpoint_info_blue = R.drawable.myaccount_tierpoint_info_blue;
	public static int myaccount_tierpoint_or = R.drawable.myaccount_tierpoint_or;
	public static int nav_reward_flights_white = R.drawable.nav_reward_flights_white;
	public static int new_york = R.drawable.new_york;
	public static int page_number_background = R.drawable.page_number_background;
	public static int passenger_icon = R.drawable.passenger_icon;
	public static int pax_details_icon = R.drawable.pax_details_icon;
	/**
	 * Plane images span many names (plane, plane_icon_grey, plane_landing_blue,
	 * plane_takeoff_blue, plane_white and its arrival/departure variants, plane_with_ground_icon_
	 * depart/return, white_plane). white_plane and plane_white are distinct fields.
	 */
	public static int plane = R.drawable.plane;
	public static int plane_icon_grey = R.drawable.plane_icon_grey;
	public static int plane_landing_blue = R.drawable.plane_landing_blue;
	public static int plane_next_flight = R.drawable.plane_next_flight;
	public static int plane_takeoff_blue = R.drawable.plane_takeoff_blue;
	public static int plane_white = R.drawable.plane_white;
	public static int plane_white_arrival = R.drawable.plane_white_arrival;
	public static int plane_white_departure = R.drawable.plane_white_departure;
	public static int plane_with_ground_icon_depart = R.drawable.plane_with_ground_icon_depart;
	public static int plane_with_ground_icon_return = R.drawable.plane_with_ground_icon_return;
	public static int plus_icon_blue = R.drawable.plus_icon_blue;
	public static int plus_icon_bold = R.drawable.plus_icon_bold;
	public static int poisons = R.drawable.poisons;
	public static int potential_disruption_background = R.drawable.potential_disruption_background;
	public static int powered_by_accuweather = R.drawable.powered_by_accuweather;
	public static int premier_background_tbac = R.drawable.premier_background_tbac;
	public static int progress_bar = R.drawable.progress_bar;
	public static int progress_bar_refresh = R.drawable.progress_bar_refresh;
	public static int progress_spinner = R.drawable.progress_spinner;
	/**
	 * Eight numbered frames, holo1 to holo8, with no frame 0. Java cannot index fields by number
	 * without reflection, so code that steps through frames must name each field or copy them into
	 * an array in order.
	 */
	public static int progressbar_indeterminate_holo1 = R.drawable.progressbar_indeterminate_holo1;
	public static int progressbar_indeterminate_holo2 = R.drawable.progressbar_indeterminate_holo2;
	public static int progressbar_indeterminate_holo3 = R.drawable.progressbar_indeterminate_holo3;
	public static int progressbar_indeterminate_holo4 = R.drawable.progressbar_indeterminate_holo4;
	public static int progressbar_indeterminate_holo5 = R.drawable.progressbar_indeterminate_holo5;
	public static int progressbar_indeterminate_holo6 = R.drawable.progressbar_indeterminate_holo6;
	public static int progressbar_indeterminate_holo7 = R.drawable.progressbar_indeterminate_holo7;
	public static int progressbar_indeterminate_holo8 = R.drawable.progressbar_indeterminate_holo8;
	/**
	 * A second run of eight frames, refresh1 to refresh8, kept apart from the holo run and from
	 * the single progress_bar_refresh field above.
	 */
	public static int progressbar_refresh1 = R.drawable.progressbar_refresh1;
	public static int progressbar_refresh2 = R.drawable.progressbar_refresh2;
	public static int progressbar_refresh3 = R.drawable.progressbar_refresh3;
	public static int progressbar_refresh4 = R.drawable.progressbar_refresh4;
	public static int progressbar_refresh5 = R.drawable.progressbar_refresh5;
	public static int progressbar_refresh6 = R.drawable.progressbar_refresh6;
	public static int progressbar_refresh7 = R.drawable.progressbar_refresh7;
	public static int progressbar_refresh8 = R.drawable.progressbar_refresh8;
	public static int qci_spinner = R.drawable.qci_spinner;
	public static int recent_searches_default = R.drawable.recent_searches_default;
	public static int red_triangle = R.drawable.red_triangle;
	public static int refresh_blue = R.drawable.refresh_blue;
	public static int region_select_tick = R.drawable.region_select_tick;
	public static int return_flight_icon = R.drawable.return_flight_icon;
	public static int return_trip_icon = R.drawable.return_trip_icon;
	/**
	 * Reward flight availability has six fields: available with _normal and _pressed, plus
	 * not_available, selected and unselectable. Which one applies is decided by the caller.
	 */
	public static int reward_flight_available = R.drawable.reward_flight_available;
	public static int reward_flight_available_normal = R.drawable.reward_flight_available_normal;
	public static int reward_flight_available_pressed = R.drawable.reward_flight_available_pressed;
	public static int reward_flight_not_available = R.drawable.reward_flight_not_available;
	public static int reward_flight_selected = R.drawable.reward_flight_selected;
	public static int reward_flight_unselectable = R.drawable.reward_flight_unselectable;
	public static int ring = R.drawable.ring;
	public static int rtad_form_header = R.drawable.rtad_form_header;
	public static int scooter = R.drawable.scooter;
	public static int search = R.drawable.search;
	public static int seat = R.drawable.seat;
	public static int seating = R.drawable.seating;
	/**
	 * The secondary button backgrounds are split into pieces. Both the _normal_ and _disabled_
	 * groups have seven parts (bottom_left, bottom_right, centre, left, right, top_left,
	 * top_right). Unprefixed centre, left, right and pressed fields sit alongside them.
	 */
	public static int secondary_button_background_centre = R.drawable.secondary_button_background_centre;
	public static int secondary_button_background_disabled_bottom_left = R.drawable.secondary_button_background_disabled_bottom_left;
	public static int secondary_button_background_disabled_bottom_right = R.drawable.secondary_button_background_disabled_bottom_right;
	public static int secondary_button_background_disabled_centre = R.drawable.secondary_button_background_disabled_centre;
	public static int secondary_button_background_disabled_left = R.drawable.secondary_button_background_disabled_left;
	public static int secondary_button_background_disabled_right = R.drawable.secondary_button_background_disabled_right;
	public static int secondary_button_background_disabled_top_left = R.drawable.secondary_button_background_disabled_top_left;
	public static int secondary_button_background_disabled_top_right = R.drawable.secondary_button_background_disabled_top_right;
	public static int secondary_button_background_left = R.drawable.secondary_button_background_left;
	public static int secondary_button_background_normal_bottom_left = R.drawable.secondary_button_background_normal_bottom_left;
	public static int secondary_button_background_normal_bottom_right = R.drawable.secondary_button_background_normal_bottom_right;
	public static int secondary_button_background_normal_centre = R.drawable.secondary_button_background_normal_centre;
	public static int secondary_button_background_normal_left = R.drawable.secondary_button_background_normal_left;
	public static int secondary_button_background_normal_right = R.drawable.secondary_button_background_normal_right;
	public static int secondary_button_background_normal_top_left = R.drawable.secondary_button_background_normal_top_left;
	public static int secondary_button_background_normal_top_right = R.drawable.secondary_button_background_normal_top_right;
	public static int secondary_button_background_pressed = R.drawable.secondary_button_background_pressed;
	public static int secondary_button_background_right = R.drawable.secondary_button_background_right;
	/**
	 * The secondary class button has four corner fields only, with no centre, left or right pieces
	 * and no state suffix.
	 */
	public static int secondary_class_button_background_bottom_left = R.drawable.secondary_class_button_background_bottom_left;
	public static int secondary_class_button_background_bottom_right = R.drawable.secondary_class_button_background_bottom_right;
	public static int secondary_class_button_background_top_left = R.drawable.secondary_class_button_background_top_left;
	public static int secondary_class_button_background_top_right = R.drawable.secondary_class_button_background_top_right;
	/**
	 * Dot images are held under selected_dot, default_dot, blue_dot and grey_dot, placed in
	 * separate parts of the list because the order is alphabetical.
	 */
	public static int selected_dot = R.drawable.selected_dot;
	public static int separator_background = R.drawable.separator_background;
	public static int shim = R.drawable.shim;
	public static int shine_image = R.drawable.shine_image;
	public static int silver_background_tbac = R.drawable.silver_background_tbac;
	/**
	 * The speedmarq_ and speedmarque_ spellings both occur, as do the dl_speedmarque field above.
	 * The spellings differ only in the identifiers and must match R.drawable exactly.
	 */
	public static int speedmarq_colour = R.drawable.speedmarq_colour;
	public static int speedmarq_white = R.drawable.speedmarq_white;
	public static int speedmarque_colour_gold = R.drawable.speedmarque_colour_gold;
	public static int speedmarque_negative = R.drawable.speedmarque_negative;
	public static int suitcase = R.drawable.suitcase;
	public static int swap = R.drawable.swap;
	/**
	 * The tab background has a base field plus _normal, _pressed and _selected variants, with
	 * tab_selector as a further separate ID.
	 */
	public static int tab_background = R.drawable.tab_background;
	public static int tab_background_normal = R.drawable.tab_background_normal;
	public static int tab_background_pressed = R.drawable.tab_background_pressed;
	public static int tab_background_selected = R.drawable.tab_background_selected;
	public static int tab_selector = R.drawable.tab_selector;
	/**
	 * Six tbac_strip_ fields, one per tier suffix, followed by tbac_tiertracker_plane, which
	 * belongs to no tier.
	 */
	public static int tbac_strip_blue = R.drawable.tbac_strip_blue;
	public static int tbac_strip_bronze = R.drawable.tbac_strip_bronze;
	public static int tbac_strip_ggl = R.drawable.tbac_strip_ggl;
	public static int tbac_strip_gold = R.drawable.tbac_strip_gold;
	public static int tbac_strip_premier = R.drawable.tbac_strip_premier;
	public static int tbac_strip_silver = R.drawable.tbac_strip_silver;
	public static int tbac_tiertracker_plane = R.drawable.tbac_tiertracker_plane;
	public static int text_drawable_mbp_action = R.drawable.text_drawable_mbp_action;
	public static int text_logo_border = R.drawable.text_logo_border;
	/**
	 * Seven thumbnail_ fields: the six tier suffixes plus thumbnail_ggl_bordered as an extra
	 * variant for the ggl tier only.
	 */
	public static int thumbnail_blue = R.drawable.thumbnail_blue;
	public static int thumbnail_bronze = R.drawable.thumbnail_bronze;
	public static int thumbnail_ggl = R.drawable.thumbnail_ggl;
	public static int thumbnail_ggl_bordered = R.drawable.thumbnail_ggl_bordered;
	public static int thumbnail_gold = R.drawable.thumbnail_gold;
	public static int thumbnail_premier = R.drawable.thumbnail_premier;
	public static int thumbnail_silver = R.drawable.thumbnail_silver;
	public static int tick = R.drawable.tick;
	public static int tick_bullet_button = R.drawable.tick_bullet_button;
	public static int tick_white_body = R.drawable.tick_white_body;
	public static int tier_tracker_ggl_border = R.drawable.tier_tracker_ggl_border;
	public static int tier_tracker_title_border = R.drawable.tier_tracker_title_border;
	public static int tierpoint_eligible_flight = R.drawable.tierpoint_eligible_flight;
	public static int tierpoint_progress_icon = R.drawable.tierpoint_progress_icon;
	public static int tiled_dash_line = R.drawable.tiled_dash_line;
	/**
	 * The two timeline cancelled card gradients are separate IDs; the contact-us one has no other
	 * tie to the plain one.
	 */
	public static int timeline_cancelled_card_contact_us_gradient = R.drawable.timeline_cancelled_card_contact_us_gradient;

	public static int timeline_cancelled_card_gradient = R.drawable.timeline_cancelled_card_gradient;
	public static int timeline_countdown_card_background = R.drawable.timeline_countdown_card_background;
	public static int timeline_icon = R.drawable.timeline_icon;
	public static int to_airport = R.drawable.to_airport;
	public static int to_time = R.drawable.to_time;
	/**
	 * toggle_left and toggle_right are two IDs; nothing in this class records which side is
	 * active.
	 */
	public static int toggle_left = R.drawable.toggle_left;
	public static int toggle_right = R.drawable.toggle_right;
	/**
	 * Transparent backgrounds have a base trio (base, _normal, _pressed), a _home trio of the same
	 * shape, and the separate transparent_nfs_background.
	 */
	public static int transparent_background = R.drawable.transparent_background;
	public static int transparent_background_home = R.drawable.transparent_background_home;
	public static int transparent_background_home_normal = R.drawable.transparent_background_home_normal;
	public static int transparent_background_home_pressed = R.drawable.transparent_background_home_pressed;
	public static int transparent_background_normal = R.drawable.transparent_background_normal;
	public static int transparent_background_pressed = R.drawable.transparent_background_pressed;
	public static int transparent_nfs_background = R.drawable.transparent_nfs_background;
	public static int upgrade = R.drawable.upgrade;
	/**
	 * Six upgrade_thumbnail_ fields, each with its own suffix, next to the plain upgrade and
	 * home_upgrade fields.
	 */
	public static int upgrade_thumbnail_biz_bed = R.drawable.upgrade_thumbnail_biz_bed;
	public static int upgrade_thumbnail_club_euro = R.drawable.upgrade_thumbnail_club_euro;
	public static int upgrade_thumbnail_club_world = R.drawable.upgrade_thumbnail_club_world;
	public static int upgrade_thumbnail_first = R.drawable.upgrade_thumbnail_first;
	public static int upgrade_thumbnail_prem_plus = R.drawable.upgrade_thumbnail_prem_plus;
	public static int upgrade_thumbnail_wtp = R.drawable.upgrade_thumbnail_wtp;
	public static int vertical_dotted_line_grey = R.drawable.vertical_dotted_line_grey;
	public static int vertical_dotted_line_white = R.drawable.vertical_dotted_line_white;
	public static int warning_icon = R.drawable.warning_icon;
	public static int warning_icon_red = R.drawable.warning_icon_red;
	/**
	 * Forty weather_ fields follow. They are sorted as text, so weather_11 comes before weather_1
	 * and weather_2 sits after weather_29. The numbers are only part of each identifier, and
	 * fields cannot be looked up by number without reflection.
	 */
	public static int weather_11_fog = R.drawable.weather_11_fog;
	public static int weather_12_showers = R.drawable.weather_12_showers;
	public static int weather_13_mostly_cloudy_with_showers = R.drawable.weather_13_mostly_cloudy_with_showers;
	public static int weather_14_partly_sunny_with_showers = R.drawable.weather_14_partly_sunny_with_showers;
	/**
	 * The identifiers keep their exact spelling, including thunderstorns here and in weather_17,
	 * and cler in weather_34. They must match the R.drawable entries character for character.
	 */
	public static int weather_15_thunderstorns = R.drawable.weather_15_thunderstorns;
	public static int weather_16_mostly_cloudy_with_thunderstorms = R.drawable.weather_16_mostly_cloudy_with_thunderstorms;
	public static int weather_17_partly_sunny_with_thunderstorns = R.drawable.weather_17_partly_sunny_with_thunderstorns;
	public static int weather_18_rain = R.drawable.weather_18_rain;
	public static int weather_19_flurries = R.drawable.weather_19_flurries;
	public static int weather_1_sunny = R.drawable.weather_1_sunny;
	public static int weather_20_mostly_cloudy_with_flurries = R.drawable.weather_20_mostly_cloudy_with_flurries;
	public static int weather_21_partly_sunny_with_flurries = R.drawable.weather_21_partly_sunny_with_flurries;
	public static int weather_22_snow = R.drawable.weather_22_snow;
	public static int weather_23_mostly_cloudy_with_snow = R.drawable.weather_23_mostly_cloudy_with_snow;
	public static int weather_24_ice = R.drawable.weather_24_ice;
	public static int weather_25_sleet = R.drawable.weather_25_sleet;
	public static int weather_26_freezing_rain = R.drawable.weather_26_freezing_rain;
	/**
	 * No weather_ field exists for 9, 10, 27 or 28, so numbering across the run is not contiguous.
	 */
	public static int weather_29_rain_and_snow = R.drawable.weather_29_rain_and_snow;
	public static int weather_2_mostly_sunny = R.drawable.weather_2_mostly_sunny;
	public static int weather_30_hot = R.drawable.weather_30_hot;
	public static int weather_31_cold = R.drawable.weather_31_cold;
	public static int weather_32_windy = R.drawable.weather_32_windy;
	public static int weather_33_night_clear = R.drawable.weather_33_night_clear;
	public static int weather_34_night_mostly_cler = R.drawable.weather_34_night_mostly_cler;
	public static int weather_35_night_partly_cloudy = R.drawable.weather_35_night_partly_cloudy;
	public static int weather_36_night_intermittent_clouds = R.drawable.weather_36_night_intermittent_clouds;
	public static int weather_37_night_hazy_moonlight = R.drawable.weather_37_night_hazy_moonlight;
	public static int weather_38_night_mostly_cloudy = R.drawable.weather_38_night_mostly_cloudy;
	public static int weather_39_night_partly_cloudy_with_showers = R.drawable.weather_39_night_partly_cloudy_with_showers;
	public static int weather_3_partly_sunny = R.drawable.weather_3_partly_sunny;
	public static int weather_40_night_mostly_cloudy_with_showers = R.drawable.weather_40_night_mostly_cloudy_with_showers;
	public static int weather_41_night_partly_cloudy_with_thunderstorms = R.drawable.weather_41_night_partly_cloudy_with_thunderstorms;
	public static int weather_42_night_mostly_cloudy_with_thunderstorms = R.drawable.weather_42_night_mostly_cloudy_with_thunderstorms;
	public static int weather_43_night_mostly_cloudy_with_flurries = R.drawable.weather_43_night_mostly_cloudy_with_flurries;
	public static int weather_44_night_mostly_cloudy_with_snow = R.drawable.weather_44_night_mostly_cloudy_with_snow;
	public static int weather_4_intermittent_clouds = R.drawable.weather_4_intermittent_clouds;
	public static int weather_5_hazy_sunshine = R.drawable.weather_5_hazy_sunshine;
	public static int weather_6_mostly_cloudy = R.drawable.weather_6_mostly_cloudy;
	public static int weather_7_cloudy = R.drawable.weather_7_cloudy;
	public static int weather_8_dreary_overcast = R.drawable.weather_8_dreary_overcast;
	public static int whatsnew_evoucher = R.drawable.whatsnew_evoucher;
	public static int wheel_bg = R.drawable.wheel_bg;
	public static int wheel_val = R.drawable.wheel_val;
	/**
	 * White backgrounds form several trios (white_background, white_background_blue_edge,
	 * white_with_edge_background, each with _normal and _pressed), plus the single
	 * white_background_warning.
	 */
	public static int white_background = R.drawable.white_background;
	public static int white_background_blue_edge = R.drawable.white_background_blue_edge;
	public static int white_background_blue_edge_normal = R.drawable.white_background_blue_edge_normal;
	public static int white_background_blue_edge_pressed = R.drawable.white_background_blue_edge_pressed;
	public static int white_background_normal = R.drawable.white_background_normal;
	public static int white_background_pressed = R.drawable.white_background_pressed;
	public static int white_background_warning = R.drawable.white_background_warning;
	public static int white_border_transparent = R.drawable.white_border_transparent;
	public static int white_border_transparent_top = R.drawable.white_border_transparent_top;
	public static int white_cross_icon = R.drawable.white_cross_icon;
	/**
	 * white_opacity20_background has _normal and _pressed variants, while
	 * white_opacity35_background stands alone.
	 */
	public static int white_opacity20_background = R.drawable.white_opacity20_background;
	public static int white_opacity20_background_normal = R.drawable.white_opacity20_background_normal;
	public static int white_opacity20_background_pressed = R.drawable.white_opacity20_background_pressed;
	public static int white_opacity35_background = R.drawable.white_opacity35_background;
	public static int white_plane = R.drawable.white_plane;
	public static int white_with_edge_background = R.drawable.white_with_edge_background;
	public static int white_with_edge_background_normal = R.drawable.white_with_edge_background_normal;
	public static int white_with_edge_background_pressed = R.drawable.white_with_edge_background_pressed;
	/**
	 * The widget_background_top_row trio follows the same base, _normal and _pressed naming as the
	 * button families.
	 */
	public static int widget_background_top_row = R.drawable.widget_background_top_row;
	public static int widget_background_top_row_normal = R.drawable.widget_background_top_row_normal;
	public static int widget_background_top_row_pressed = R.drawable.widget_background_top_row_pressed;
	public static int widget_preview = R.drawable.widget_preview;
	/**
	 * These last four fields sit outside the alphabetical run. Their position has no effect, since
	 * no initializer in this class reads another field of it.
	 */
	public static int chevron_right = R.drawable.chevron_right;
	public static int dl_ic_ba_logo_white = R.drawable.dl_ic_ba_logo_white;
	public static int icon_alert = R.drawable.icon_alert;
	/**
	 * Last field in the class. Adding a drawable means adding one more line of this shape, with
	 * the right-hand name matching an existing R.drawable entry, or the class will not compile.
	 */
	public static int icon_info_24 = R.drawable.icon_info_24;
}
