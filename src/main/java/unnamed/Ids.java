/*
 * Holds named int view ids as static fields, for code that looks views up or tags them by id; most
 * are literals, the last three are copied from R.id.
 */
package unnamed;

public final class Ids {

	/**
	 * Values rise in the same order as the names sort as text, not by the number in the name.
	 */
	public static int accessibility_action_clickable_span=2131361825;

	public static int accessibility_custom_action_0=2131361826;

	/**
	 * After _1 comes _10 at 2131361828, and _2 only follows _19, at 2131361838 against 2131361837.
	 */
	public static int accessibility_custom_action_1=2131361827;

	public static int accessibility_custom_action_10=2131361828;

	public static int accessibility_custom_action_11=2131361829;

	public static int accessibility_custom_action_12=2131361830;

	public static int accessibility_custom_action_13=2131361831;

	public static int accessibility_custom_action_14=2131361832;

	public static int accessibility_custom_action_15=2131361833;

	public static int accessibility_custom_action_16=2131361834;

	public static int accessibility_custom_action_17=2131361835;

	public static int accessibility_custom_action_18=2131361836;

	public static int accessibility_custom_action_19=2131361837;

	public static int accessibility_custom_action_2=2131361838;

	public static int accessibility_custom_action_20=2131361839;

	public static int accessibility_custom_action_21=2131361840;

	public static int accessibility_custom_action_22=2131361841;

	public static int accessibility_custom_action_23=2131361842;

	public static int accessibility_custom_action_24=2131361843;

	public static int accessibility_custom_action_25=2131361844;

	public static int accessibility_custom_action_26=2131361845;

	public static int accessibility_custom_action_27=2131361846;

	public static int accessibility_custom_action_28=2131361847;

	public static int accessibility_custom_action_29=2131361848;

	public static int accessibility_custom_action_3=2131361849;

	public static int accessibility_custom_action_30=2131361850;

	public static int accessibility_custom_action_31=2131361851;

	public static int accessibility_custom_action_4=2131361852;

	public static int accessibility_custom_action_5=2131361853;

	public static int accessibility_custom_action_6=2131361854;

	public static int accessibility_custom_action_7=2131361855;

	public static int accessibility_custom_action_8=2131361856;

	/**
	 * The custom action ids run without a gap from 2131361826 to 2131361857, 32 values for _0 to
	 * _31.
	 */
	public static int accessibility_custom_action_9=2131361857;

	/**
	 * From here the ids jump between groups, so no id can be worked out from its neighbour.
	 */
	public static int action_container=2131361881;

	public static int action_divider=2131361883;

	public static int action_image=2131361884;

	public static int action_text=2131361890;

	public static int actions=2131361895;

	public static int async=2131362009;

	public static int blocking=2131362095;

	public static int calendar_grid=2131362175;

	public static int chronometer=2131362264;

	public static int day_names_header_row=2131362393;

	public static int day_view_adapter_class=2131362394;

	public static int dialog_button=2131362470;

	public static int forever=2131362694;

	public static int icon=2131362798;

	public static int icon_group=2131362801;

	public static int info=2131362827;

	public static int italic=2131362844;

	public static int line1=2131362893;

	public static int line3=2131362894;

	public static int normal=2131363151;

	public static int notification_background=2131363158;

	public static int notification_main_column=2131363159;

	public static int notification_main_column_container=2131363160;

	public static int right_icon=2131363398;

	public static int right_side=2131363399;

	/**
	 * The tag_ ids run without a gap from 2131363619 to 2131363631.
	 */
	public static int tag_accessibility_actions=2131363619;

	public static int tag_accessibility_clickable_spans=2131363620;

	public static int tag_accessibility_heading=2131363621;

	public static int tag_accessibility_pane_title=2131363622;

	public static int tag_on_apply_window_listener=2131363623;

	public static int tag_on_receive_content_listener=2131363624;

	public static int tag_on_receive_content_mime_types=2131363625;

	public static int tag_screen_reader_focusable=2131363626;

	public static int tag_state_description=2131363627;

	public static int tag_transition_group=2131363628;

	public static int tag_unhandled_key_event_manager=2131363629;

	public static int tag_unhandled_key_listeners=2131363630;

	public static int tag_window_insets_animation_callback=2131363631;

	public static int text=2131363640;

	public static int text2=2131363641;

	public static int time=2131363697;

	public static int title=2131363758;

	public static int view_tree_lifecycle_owner=2131363885;
	/**
	 * These three are read from R.id when the class loads, so they always match that class.
	 */
	public static int faqBoardingPassClose = R.id.faqBoardingPassClose;
	public static int webView = R.id.webView;
	public static int webViewProgressBar = R.id.webViewProgressBar;
}
