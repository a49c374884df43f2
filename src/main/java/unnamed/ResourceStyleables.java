/*
 * Index constants paired with int arrays: each constant named Prefix_attr gives the position of
 * one entry in the array named Prefix. Each array has exactly one slot per index constant with its
 * prefix; AbstractWheelView, for example, has nine entries for indices 0 to 8. What an entry's
 * number stands for is not shown here and must not be inferred from it; only the positions link
 * the two groups.
 */
package unnamed;

public final class ResourceStyleables {
   /**
    * A field with no initializer is 0 by Java default, so isAllVisible names the first entry of
    * AbstractWheelView.
    */
   public static int AbstractWheelView_isAllVisible;
   public static int AbstractWheelView_isCyclic = 1;
   public static int AbstractWheelView_itemOffsetPercent = 2;
   public static int AbstractWheelView_itemsDimmedAlpha = 3;
   public static int AbstractWheelView_itemsPadding = 4;
   public static int AbstractWheelView_selectionDivider = 5;
   public static int AbstractWheelView_selectionDividerActiveAlpha = 6;
   public static int AbstractWheelView_selectionDividerDimmedAlpha = 7;
   public static int AbstractWheelView_visibleItems = 8;
   /**
    * Field order here does not follow index order: android_orientation, with no initializer, is
    * index 0 and android_background is index 1, matching the first two entries of
    * CirclePageIndicator.
    */
   public static int CirclePageIndicator_android_background = 1;
   public static int CirclePageIndicator_android_orientation;
   public static int CirclePageIndicator_centered = 2;
   public static int CirclePageIndicator_fillColor = 3;
   public static int CirclePageIndicator_pageColor = 4;
   public static int CirclePageIndicator_radius = 5;
   public static int CirclePageIndicator_snap = 6;
   public static int CirclePageIndicator_strokeColor = 7;
   public static int CirclePageIndicator_strokeWidth = 8;
   public static int DlFlightSummaryTitleText_airportTagColor;
   public static int DlFlightSummaryTitleText_airportTagPadding = 1;
   public static int DlFlightSummaryTitleText_airportTagRadius = 2;
   public static int DlFlightSummaryTitleText_airportTagTextAppearance = 3;
   /**
    * In DlInputField, android_maxLength is 0, android_inputType is 1 and android_imeOptions is 2;
    * the other names follow from index 3.
    */
   public static int DlInputField_android_inputType = 1;
   public static int DlInputField_android_maxLength;
   public static int DlInputField_android_imeOptions = 2;
   public static int DlInputField_autoAdjustBottomMargin = 3;
   public static int DlInputField_autoAdjustTopMargin = 4;
   public static int DlInputField_editTextHint = 5;
   public static int DlInputField_prefix = 6;
   public static int DlLoadingButton_showProgressBar;
   public static int DlLoadingButton_text = 1;
   public static int DlRadioGroup_buttonChecked;
   public static int DlRadioGroup_buttonLabels = 1;
   public static int DlRadioGroup_voiceOverContext = 2;
   public static int DlSearchTextView_prefixText;
   public static int DlSearchTextView_resultText = 1;
   public static int DlSearchTextView_tools_prefixText = 2;
   public static int DlSearchTextView_tools_resultText = 3;
   public static int DlTagTextView_mainText;
   public static int DlTagTextView_tagColor = 1;
   public static int DlTagTextView_tagPadding = 2;
   public static int DlTagTextView_tagRadius = 3;
   public static int DlTagTextView_tagText = 4;
   public static int DlTagTextView_tagTextAppearance = 5;
   public static int DlTagTextView_tools_mainText = 6;
   public static int DlTagTextView_tools_tagText = 7;
   public static int DlTextView_underline;
   public static int DlToolbar_logoType;
   public static int DrawerMenu_navigationItemLabel;
   /**
    * HorizontalListView puts android_fadingEdgeLength at 0, android_divider at 1 and
    * android_requiresFadingEdge at 2, ahead of dividerWidth at 3.
    */
   public static int HorizontalListView_android_divider = 1;
   public static int HorizontalListView_android_fadingEdgeLength;
   public static int HorizontalListView_android_requiresFadingEdge = 2;
   public static int HorizontalListView_dividerWidth = 3;
   /**
    * As in the other groups, the android_-prefixed names index the leading, smaller entries of
    * their array: android_maxWidth is 0 and android_maxHeight is 1.
    */
   public static int LppyViewPager_android_maxHeight = 1;
   public static int LppyViewPager_android_maxWidth;
   public static int LppyViewPager_matchChildWidth = 2;
   public static int NextFlightBackgroundImageView_isBlurred;
   /**
    * android_gravity is 0, and the remaining nine names run from 1 to 9 over a ten-entry array.
    */
   public static int TierPointsProgressCircle_android_gravity;
   public static int TierPointsProgressCircle_marker_progress = 1;
   public static int TierPointsProgressCircle_marker_visible = 2;
   public static int TierPointsProgressCircle_progress = 3;
   public static int TierPointsProgressCircle_progress_background_color = 4;
   public static int TierPointsProgressCircle_progress_color = 5;
   public static int TierPointsProgressCircle_stroke_width = 6;
   public static int TierPointsProgressCircle_text_size = 7;
   public static int TierPointsProgressCircle_thumb_padding = 8;
   public static int TierPointsProgressCircle_thumb_visible = 9;
   public static int ViewPagerIndicator_vpiCirclePageIndicatorStyle;
   public static int WheelHorizontalView_selectedColor;
   public static int WheelHorizontalView_selectionDividerWidth = 1;
   public static int WheelVerticalView_selectionDividerHeight;
   /**
    * Inserting or removing an entry shifts every later position, so each index constant with this
    * prefix has to be changed with it.
    */
   public static int[] AbstractWheelView = new int[]{2130969210, 2130969212, 2130969228, 2130969248, 2130969249, 2130969638, 2130969639, 2130969640, 2130969966};
   /**
    * The two smaller leading entries line up with the two android_-prefixed indices, 0 and 1.
    */
   public static int[] CirclePageIndicator = new int[]{16842948, 16842964, 2130968771, 2130969096, 2130969545, 2130969598, 2130969686, 2130969725, 2130969726};
   public static int[] DlFlightSummaryTitleText = new int[]{2130968621, 2130968622, 2130968623, 2130968624};
   public static int[] DlInputField = new int[]{16843104, 16843296, 16843364, 2130968648, 2130968649, 2130969032, 2130969579};
   public static int[] DlLoadingButton = new int[]{2130969668, 2130969787};
   public static int[] DlRadioGroup = new int[]{2130968738, 2130968745, 2130969968};
   public static int[] DlSearchTextView = new int[]{2130969580, 2130969614, 2130969902, 2130969903};
   public static int[] DlTagTextView = new int[]{2130969375, 2130969777, 2130969778, 2130969779, 2130969780, 2130969781, 2130969901, 2130969904};
   /**
    * Arrays with a single entry pair with one constant that is 0 by default, such as
    * DlTextView_underline.
    */
   public static int[] DlTextView = new int[]{2130969950};
   public static int[] DlToolbar = new int[]{2130969374};
   public static int[] DrawerMenu = new int[]{2130969517};
   public static int[] HorizontalListView = new int[]{16842976, 16843049, 16843685, 2130969009};
   public static int[] LppyViewPager = new int[]{16843039, 16843040, 2130969382};
   public static int[] NextFlightBackgroundImageView = new int[]{2130969211};
   /**
    * Ten entries, matching TierPointsProgressCircle indices 0 to 9.
    */
   public static int[] TierPointsProgressCircle = new int[]{16842927, 2130969380, 2130969381, 2130969586, 2130969589, 2130969590, 2130969727, 2130969849, 2130969867, 2130969868};
   public static int[] ViewPagerIndicator = new int[]{2130969969};
   public static int[] WheelHorizontalView = new int[]{2130969636, 2130969642};
   public static int[] WheelVerticalView = new int[]{2130969641};
}
