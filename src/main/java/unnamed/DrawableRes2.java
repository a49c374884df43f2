/*
 * Maps names to int identifiers for icons, logos, button backgrounds and other images, one public
 * static field per name. Values rise with the names' sort order through the whole table. The
 * fields are not final, so they are not compile-time constants: other classes read the current
 * value at runtime instead of copying it in, they cannot serve as switch case labels, and an
 * assignment anywhere changes the value seen by every reader.
 */
package unnamed;

public final class DrawableRes2 {

   /**
    * The first and smallest identifier in the table; the values after it only increase.
    */
   public static int checkmark = 2131231041;

   /**
    * Three chevron entries, where chevron_down_large is a second size of chevron_down and sorts
    * right after it.
    */
   public static int chevron_down = 2131231044;

   public static int chevron_down_large = 2131231045;

   public static int chevron_right = 2131231047;

   /**
    * A standalone fallback entry that sorts between the chevrons and the logo block.
    */
   public static int default_card_logo = 2131231099;

   /**
    * Start of 133 logo entries whose suffixes are two lowercase letters or digits, sorted by
    * character code so digits come first (3k before a3, a3 before aa). Their values are
    * consecutive, from 2131231111 here up to 2131231243 at dl_airline_logo_yv, so each step down
    * the list adds exactly one.
    */
   public static int dl_airline_logo_3k = 2131231111;

   public static int dl_airline_logo_3m = 2131231112;

   public static int dl_airline_logo_3u = 2131231113;

   public static int dl_airline_logo_4o = 2131231114;

   public static int dl_airline_logo_4z = 2131231115;

   public static int dl_airline_logo_6e = 2131231116;

   public static int dl_airline_logo_a3 = 2131231117;

   /**
    * Suffixes starting with a letter begin here, after a3, because a digit sorts before any
    * letter.
    */
   public static int dl_airline_logo_aa = 2131231118;

   public static int dl_airline_logo_ac = 2131231119;

   public static int dl_airline_logo_af = 2131231120;

   public static int dl_airline_logo_ah = 2131231121;

   public static int dl_airline_logo_ai = 2131231122;

   public static int dl_airline_logo_am = 2131231123;

   public static int dl_airline_logo_as = 2131231124;

   public static int dl_airline_logo_at = 2131231125;

   public static int dl_airline_logo_av = 2131231126;

   public static int dl_airline_logo_ay = 2131231127;

   public static int dl_airline_logo_az = 2131231128;

   public static int dl_airline_logo_b6 = 2131231129;

   public static int dl_airline_logo_ba = 2131231130;

   public static int dl_airline_logo_bg = 2131231131;

   public static int dl_airline_logo_bi = 2131231132;

   public static int dl_airline_logo_bp = 2131231133;

   public static int dl_airline_logo_br = 2131231134;

   public static int dl_airline_logo_bt = 2131231135;

   public static int dl_airline_logo_bw = 2131231136;

   public static int dl_airline_logo_ca = 2131231137;

   public static int dl_airline_logo_ci = 2131231138;

   public static int dl_airline_logo_cm = 2131231139;

   public static int dl_airline_logo_cx = 2131231140;

   public static int dl_airline_logo_cz = 2131231141;

   public static int dl_airline_logo_dl = 2131231142;

   public static int dl_airline_logo_dt = 2131231143;

   public static int dl_airline_logo_ei = 2131231144;

   public static int dl_airline_logo_et = 2131231145;

   public static int dl_airline_logo_ey = 2131231146;

   public static int dl_airline_logo_fb = 2131231147;

   public static int dl_airline_logo_fi = 2131231148;

   public static int dl_airline_logo_fj = 2131231149;

   public static int dl_airline_logo_fv = 2131231150;

   public static int dl_airline_logo_g3 = 2131231151;

   public static int dl_airline_logo_ga = 2131231152;

   public static int dl_airline_logo_gf = 2131231153;

   public static int dl_airline_logo_ha = 2131231154;

   public static int dl_airline_logo_hm = 2131231155;

   public static int dl_airline_logo_hu = 2131231156;

   public static int dl_airline_logo_hx = 2131231157;

   public static int dl_airline_logo_ib = 2131231158;

   public static int dl_airline_logo_iz = 2131231159;

   public static int dl_airline_logo_j2 = 2131231160;

   public static int dl_airline_logo_jl = 2131231161;

   public static int dl_airline_logo_jq = 2131231162;

   public static int dl_airline_logo_ju = 2131231163;

   public static int dl_airline_logo_jy = 2131231164;

   public static int dl_airline_logo_k6 = 2131231165;

   public static int dl_airline_logo_ka = 2131231166;

   public static int dl_airline_logo_kc = 2131231167;

   public static int dl_airline_logo_ke = 2131231168;

   public static int dl_airline_logo_kf = 2131231169;

   public static int dl_airline_logo_kl = 2131231170;

   public static int dl_airline_logo_km = 2131231171;

   public static int dl_airline_logo_kp = 2131231172;

   public static int dl_airline_logo_kq = 2131231173;

   public static int dl_airline_logo_ku = 2131231174;

   public static int dl_airline_logo_kx = 2131231175;

   public static int dl_airline_logo_la = 2131231176;

   public static int dl_airline_logo_lg = 2131231177;

   public static int dl_airline_logo_lh = 2131231178;

   public static int dl_airline_logo_li = 2131231179;

   public static int dl_airline_logo_lm = 2131231180;

   public static int dl_airline_logo_lo = 2131231181;

   public static int dl_airline_logo_lx = 2131231182;

   public static int dl_airline_logo_ly = 2131231183;

   public static int dl_airline_logo_me = 2131231184;

   public static int dl_airline_logo_mh = 2131231185;

   public static int dl_airline_logo_mn = 2131231186;

   public static int dl_airline_logo_mq = 2131231187;

   public static int dl_airline_logo_ms = 2131231188;

   public static int dl_airline_logo_mu = 2131231189;

   public static int dl_airline_logo_nh = 2131231190;

   public static int dl_airline_logo_nz = 2131231191;

   public static int dl_airline_logo_oa = 2131231192;

   public static int dl_airline_logo_ok = 2131231193;

   public static int dl_airline_logo_om = 2131231194;

   public static int dl_airline_logo_os = 2131231195;

   public static int dl_airline_logo_ou = 2131231196;

   public static int dl_airline_logo_oz = 2131231197;

   public static int dl_airline_logo_pg = 2131231198;

   public static int dl_airline_logo_pr = 2131231199;

   public static int dl_airline_logo_ps = 2131231200;

   public static int dl_airline_logo_pw = 2131231201;

   public static int dl_airline_logo_px = 2131231202;

   public static int dl_airline_logo_qf = 2131231203;

   public static int dl_airline_logo_qm = 2131231204;

   public static int dl_airline_logo_qr = 2131231205;

   public static int dl_airline_logo_rc = 2131231206;

   public static int dl_airline_logo_rj = 2131231207;

   public static int dl_airline_logo_ro = 2131231208;

   public static int dl_airline_logo_s7 = 2131231209;

   public static int dl_airline_logo_sa = 2131231210;

   public static int dl_airline_logo_sb = 2131231211;

   public static int dl_airline_logo_sk = 2131231212;

   public static int dl_airline_logo_sn = 2131231213;

   public static int dl_airline_logo_sq = 2131231214;

   public static int dl_airline_logo_ss = 2131231215;

   public static int dl_airline_logo_su = 2131231216;

   public static int dl_airline_logo_sv = 2131231217;

   public static int dl_airline_logo_sw = 2131231218;

   public static int dl_airline_logo_ta = 2131231219;

   public static int dl_airline_logo_tf = 2131231220;

   public static int dl_airline_logo_tg = 2131231221;

   public static int dl_airline_logo_tj = 2131231222;

   public static int dl_airline_logo_tk = 2131231223;

   public static int dl_airline_logo_tm = 2131231224;

   public static int dl_airline_logo_tn = 2131231225;

   public static int dl_airline_logo_tp = 2131231226;

   public static int dl_airline_logo_tu = 2131231227;

   public static int dl_airline_logo_ua = 2131231228;

   public static int dl_airline_logo_uk = 2131231229;

   public static int dl_airline_logo_ul = 2131231230;

   public static int dl_airline_logo_up = 2131231231;

   public static int dl_airline_logo_uu = 2131231232;

   public static int dl_airline_logo_vn = 2131231233;

   public static int dl_airline_logo_vs = 2131231234;

   public static int dl_airline_logo_vy = 2131231235;

   public static int dl_airline_logo_wb = 2131231236;

   public static int dl_airline_logo_wf = 2131231237;

   public static int dl_airline_logo_wm = 2131231238;

   public static int dl_airline_logo_wr = 2131231239;

   public static int dl_airline_logo_ws = 2131231240;

   public static int dl_airline_logo_wy = 2131231241;

   public static int dl_airline_logo_xk = 2131231242;

   /**
    * Last logo entry; dl_alert_circle takes the very next value, 2131231244.
    */
   public static int dl_airline_logo_yv = 2131231243;

   public static int dl_alert_circle = 2131231244;

   /**
    * Button entries pair a base name with state variants (default, disabled, pressed, frosted,
    * enabled and others). The sixteen entries from here to dl_button_secondary_white take
    * consecutive values, 2131231245 to 2131231260.
    */
   public static int dl_button_primary = 2131231245;

   public static int dl_button_primary_default = 2131231246;

   public static int dl_button_primary_disabled = 2131231247;

   public static int dl_button_primary_frosted = 2131231248;

   public static int dl_button_primary_frosted_enabled = 2131231249;

   public static int dl_button_primary_pressed = 2131231250;

   /**
    * The sale group has only enabled and pressed variants, with no default or disabled variant
    * like the primary and secondary groups.
    */
   public static int dl_button_sale = 2131231251;

   public static int dl_button_sale_enabled = 2131231252;

   public static int dl_button_sale_pressed = 2131231253;

   /**
    * The secondary group is the largest, with white and quiet variants alongside the default,
    * disabled and pressed states.
    */
   public static int dl_button_secondary = 2131231254;

   public static int dl_button_secondary_default = 2131231255;

   public static int dl_button_secondary_default_white = 2131231256;

   public static int dl_button_secondary_disabled = 2131231257;

   public static int dl_button_secondary_pressed = 2131231258;

   public static int dl_button_secondary_quiet = 2131231259;

   public static int dl_button_secondary_white = 2131231260;

   /**
    * The two ba logo entries differ only in word order and a white suffix, so sorting places them
    * apart, with the cross entry between them.
    */
   public static int dl_ic_ba_logo_white = 2131231264;

   public static int dl_ic_cross_s = 2131231274;

   public static int dl_ic_logo_ba = 2131231279;

   public static int dl_ic_minus_s = 2131231280;

   public static int dl_ic_plus_s = 2131231281;

   /**
    * The in-page notification group has a background and a separate background for its button.
    */
   public static int dl_notification_in_page_background = 2131231286;

   public static int dl_notification_in_page_button_background = 2131231287;

   /**
    * Flight entries: the connection circle has an alert variant, and the timeline duration
    * background is a separate entry.
    */
   public static int flight_connection_circle = 2131231371;

   public static int flight_connection_circle_alert = 2131231372;

   public static int flight_detail_timeline_duration_background = 2131231373;

   public static int fs_flight_icon = 2131231377;

   /**
    * Standalone icon entries, each a single name with no state or size variants.
    */
   public static int ic_navigation_menu = 2131231439;

   public static int icon_alert = 2131231461;

   public static int icon_info_24 = 2131231462;

   public static int icon_tick = 2131231463;

   public static int passenger_icon = 2131231625;

   /**
    * The last and largest identifier in the table.
    */
   public static int toolbar_round_rect_background = 2131231756;
}
