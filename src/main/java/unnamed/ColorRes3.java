/*
 * Integer ids for color resources, one static field per color name. They fall into three groups by
 * prefix: core ripple and text colors, calendar backgrounds and text states, and notification
 * colors. The fields are not final, so code can assign them at run time, and readers get whatever
 * value is current.
 */
package unnamed;

public final class ColorRes3 {
    public static int androidx_core_ripple_material_light = 2131099688;
    public static int androidx_core_secondary_text_default_material_light = 2131099689;
    public static int calendar_active_month_bg = 2131099724;
    public static int calendar_bg = 2131099725;
    public static int calendar_divider = 2131099726;
    public static int calendar_highlighted_day_bg = 2131099727;
    public static int calendar_inactive_month_bg = 2131099728;
    public static int calendar_selected_day_bg = 2131099729;
    public static int calendar_selected_range_bg = 2131099730;
    public static int calendar_text_active = 2131099731;
    public static int calendar_text_highlighted = 2131099732;
    public static int calendar_text_inactive = 2131099733;
    public static int calendar_text_selected = 2131099734;
    public static int calendar_text_selector = 2131099735;
    public static int calendar_text_unselectable = 2131099736;
    public static int notification_action_color_filter = 2131100563;
    public static int notification_icon_bg_color = 2131100564;
}
