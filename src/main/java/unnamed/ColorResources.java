/*
 * Maps color names to int values through public static int fields, one per name, which other code
 * reads by field name. Every field except the last is set from a literal; the last copies its
 * value from R.color when this class initializes. No field is final, so any code can reassign one
 * and every later reader sees the new value.
 */
package unnamed;

public final class ColorResources {
    /**
     * Because these fields are not constants, they cannot be used as switch case labels. The
     * fields are listed in text order of their names, and their values rise strictly in that same
     * order, from 2131099654 here to 2131100610 at the end.
     */
    public static int abc_background_cache_hint_selector_material_dark = 2131099654;
    public static int abc_background_cache_hint_selector_material_light = 2131099655;
    public static int abc_btn_colored_borderless_text_material = 2131099656;
    public static int abc_btn_colored_text_material = 2131099657;
    public static int abc_color_highlight_material = 2131099658;
    /**
     * The _dark and _light fields of one base name hold adjacent values with dark first: this
     * field is 2131099661 and its _light partner is 2131099662.
     */
    public static int abc_hint_foreground_material_dark = 2131099661;
    public static int abc_hint_foreground_material_light = 2131099662;
    public static int abc_primary_text_disable_only_material_dark = 2131099663;
    public static int abc_primary_text_disable_only_material_light = 2131099664;
    public static int abc_primary_text_material_dark = 2131099665;
    public static int abc_primary_text_material_light = 2131099666;
    public static int abc_search_url_text = 2131099667;
    public static int abc_search_url_text_normal = 2131099668;
    public static int abc_search_url_text_pressed = 2131099669;
    public static int abc_search_url_text_selected = 2131099670;
    public static int abc_secondary_text_material_dark = 2131099671;
    public static int abc_secondary_text_material_light = 2131099672;
    public static int abc_tint_btn_checkable = 2131099673;
    public static int abc_tint_default = 2131099674;
    public static int abc_tint_edittext = 2131099675;
    public static int abc_tint_seek_thumb = 2131099676;
    public static int abc_tint_spinner = 2131099677;
    public static int abc_tint_switch_track = 2131099678;
    public static int accent_material_dark = 2131099679;
    public static int accent_material_light = 2131099680;
    /**
     * These seven fields share one prefix and take the consecutive values 2131099681 to
     * 2131099687, with no other field between them.
     */
    public static int akamaiCCAcolorDialogBackground = 2131099681;
    public static int akamaiCCAcolorDialogMessage = 2131099682;
    public static int akamaiCCAcolorDialogTitle = 2131099683;
    public static int akamaiCCAcolorPrimary = 2131099684;
    public static int akamaiCCAcolorProgressBackground = 2131099685;
    public static int akamaiCCAcolorProgressForeground = 2131099686;
    public static int akamaiCCAtransparent = 2131099687;
    /**
     * Values jump here from 2131099687 to 2131099696, so neighbouring fields need not hold
     * neighbouring numbers.
     */
    public static int background_floating_material_dark = 2131099696;
    public static int background_floating_material_light = 2131099697;
    public static int background_material_dark = 2131099698;
    public static int background_material_light = 2131099699;
    public static int biometric_error_color = 2131099700;
    public static int bright_foreground_disabled_material_dark = 2131099712;
    public static int bright_foreground_disabled_material_light = 2131099713;
    public static int bright_foreground_inverse_material_dark = 2131099714;
    public static int bright_foreground_inverse_material_light = 2131099715;
    public static int bright_foreground_material_dark = 2131099716;
    public static int bright_foreground_material_light = 2131099717;
    public static int button_material_dark = 2131099722;
    public static int button_material_light = 2131099723;
    public static int dim_foreground_disabled_material_dark = 2131099806;
    public static int dim_foreground_disabled_material_light = 2131099807;
    public static int dim_foreground_material_dark = 2131099808;
    public static int dim_foreground_material_light = 2131099809;
    public static int error_color_material_dark = 2131099895;
    public static int error_color_material_light = 2131099896;
    public static int foreground_material_dark = 2131099897;
    public static int foreground_material_light = 2131099898;
    public static int highlighted_text_material_dark = 2131099904;
    public static int highlighted_text_material_light = 2131099905;
    /**
     * material_blue_grey_950 at 2131100330 is followed by material_deep_teal_200 at 2131100332, so
     * the step is not always one even inside a group.
     */
    public static int material_blue_grey_800 = 2131100328;
    public static int material_blue_grey_900 = 2131100329;
    public static int material_blue_grey_950 = 2131100330;
    public static int material_deep_teal_200 = 2131100332;
    public static int material_deep_teal_500 = 2131100333;
    /**
     * Names sort as text, not by their number part, so material_grey_50 (2131100402) comes after
     * material_grey_300 (2131100401) and before material_grey_600 (2131100403).
     */
    public static int material_grey_100 = 2131100400;
    public static int material_grey_300 = 2131100401;
    public static int material_grey_50 = 2131100402;
    public static int material_grey_600 = 2131100403;
    public static int material_grey_800 = 2131100404;
    public static int material_grey_850 = 2131100405;
    public static int material_grey_900 = 2131100406;
    public static int notification_action_color_filter = 2131100563;
    public static int notification_icon_bg_color = 2131100564;
    /**
     * Four dark/light pairs run without a gap from 2131100572 to 2131100579, each _dark exactly
     * one below its _light.
     */
    public static int primary_dark_material_dark = 2131100572;
    public static int primary_dark_material_light = 2131100573;
    public static int primary_material_dark = 2131100574;
    public static int primary_material_light = 2131100575;
    public static int primary_text_default_material_dark = 2131100576;
    public static int primary_text_default_material_light = 2131100577;
    public static int primary_text_disabled_material_dark = 2131100578;
    public static int primary_text_disabled_material_light = 2131100579;
    public static int ripple_material_dark = 2131100582;
    public static int ripple_material_light = 2131100583;
    public static int secondary_text_default_material_dark = 2131100587;
    public static int secondary_text_default_material_light = 2131100588;
    public static int secondary_text_disabled_material_dark = 2131100589;
    public static int secondary_text_disabled_material_light = 2131100590;
    /**
     * Three switch_thumb pairs fill 2131100591 to 2131100596, keeping the dark-then-light pattern.
     */
    public static int switch_thumb_disabled_material_dark = 2131100591;
    public static int switch_thumb_disabled_material_light = 2131100592;
    public static int switch_thumb_material_dark = 2131100593;
    public static int switch_thumb_material_light = 2131100594;
    public static int switch_thumb_normal_material_dark = 2131100595;
    public static int switch_thumb_normal_material_light = 2131100596;
    public static int tooltip_background_dark = 2131100609;
    public static int tooltip_background_light = 2131100610;
    /**
     * The only field not set from a literal: it starts equal to
     * R.color.dl_highlightBlue_highlightBlue, but like the others it can be reassigned later.
     */
    public static int dl_highlightBlue_highlightBlue = R.color.dl_highlightBlue_highlightBlue;
}
