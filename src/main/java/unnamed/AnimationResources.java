/*
 * Holds the integer resource ids of animation resources as static fields named after each
 * animation.
 */
package unnamed;

public final class AnimationResources {
    /**
     * None of these fields is final, so any code can reassign an id at run time.
     */
    public static int fade_in = 2130772005;
    public static int fade_out = 2130772007;
    public static int left_to_right_entry = 2130772010;
    public static int left_to_right_entry_fast = 2130772011;
    public static int left_to_right_exit = 2130772012;
    public static int lowest_price_item_layout_animation = 2130772017;
    public static int right_to_left_entry = 2130772044;
    public static int right_to_left_exit = 2130772045;
    public static int slide_in_down = 2130772046;
    public static int slide_in_down_fade_in = 2130772047;
    public static int slide_in_up = 2130772048;
    public static int slide_out_down = 2130772049;
    public static int slide_out_up = 2130772050;
}
