/*
 * Named int constants, one per attribute name, with no methods or logic; every value is distinct,
 * and the values rise in declaration order with gaps between some neighbours.
 */
package unnamed;

public final class AttrIds {
    /**
     * The fields are static but not final, so the compiler does not inline them into callers, and
     * a value assigned at runtime is what every later read sees.
     */
    public static int TierPointsProgressCircleStyle = 2130968578;
    public static int abstractWheelViewStyle = 2130968579;
    /**
     * The four airportTag fields take consecutive values.
     */
    public static int airportTagColor = 2130968621;
    public static int airportTagPadding = 2130968622;
    public static int airportTagRadius = 2130968623;
    public static int airportTagTextAppearance = 2130968624;
    public static int autoAdjustBottomMargin = 2130968648;
    public static int autoAdjustTopMargin = 2130968649;
    /**
     * The brandColor fields take consecutive values from Black through White.
     */
    public static int brandColorBlack = 2130968723;
    public static int brandColorBlackFrosted = 2130968724;
    public static int brandColorBlue = 2130968725;
    public static int brandColorBlueLink = 2130968726;
    public static int brandColorBlueLinkPressed = 2130968727;
    public static int brandColorRed = 2130968728;
    public static int brandColorRedLink = 2130968729;
    public static int brandColorRedPressed = 2130968730;
    public static int brandColorWhite = 2130968731;
    public static int buttonChecked = 2130968738;
    public static int buttonLabels = 2130968745;
    public static int centered = 2130968771;

    public static int dividerWidth = 2130969009;
    public static int editTextHint = 2130969032;
    public static int fillColor = 2130969096;
    public static int isAllVisible = 2130969210;
    public static int isBlurred = 2130969211;
    public static int isCyclic = 2130969212;
    public static int itemOffsetPercent = 2130969228;
    public static int itemsDimmedAlpha = 2130969248;
    public static int itemsPadding = 2130969249;

    public static int logoType = 2130969374;
    public static int mainText = 2130969375;
    public static int marker_progress = 2130969380;
    public static int marker_visible = 2130969381;
    public static int matchChildWidth = 2130969382;
    public static int navigationItemLabel = 2130969517;

    public static int pageColor = 2130969545;

    public static int prefix = 2130969579;
    public static int prefixText = 2130969580;
    public static int progress = 2130969586;
    public static int progress_background_color = 2130969589;
    public static int progress_color = 2130969590;

    public static int radius = 2130969598;
    public static int resultText = 2130969614;
    public static int selectedColor = 2130969636;
    public static int selectedVPIColor = 2130969637;

    /**
     * The five selectionDivider fields take consecutive values.
     */
    public static int selectionDivider = 2130969638;
    public static int selectionDividerActiveAlpha = 2130969639;
    public static int selectionDividerDimmedAlpha = 2130969640;
    public static int selectionDividerHeight = 2130969641;
    public static int selectionDividerWidth = 2130969642;
    public static int showProgressBar = 2130969668;
    
    public static int snap = 2130969686;
    public static int strokeColor = 2130969725;
    public static int strokeWidth = 2130969726;

    /**
     * stroke_width holds a value distinct from strokeWidth above, so the two names are not
     * interchangeable.
     */
    public static int stroke_width = 2130969727;
    /**
     * The five tag fields take consecutive values that are separate from the airportTag fields.
     */
    public static int tagColor = 2130969777;
    public static int tagPadding = 2130969778;
    public static int tagRadius = 2130969779;
    public static int tagText = 2130969780;
    public static int tagTextAppearance = 2130969781;

    public static int text = 2130969787;

    public static int text_size = 2130969849;
    public static int thumb_padding = 2130969867;
    public static int thumb_visible = 2130969868;
    /**
     * Each tools_ field holds a value distinct from the mainText, prefixText, resultText or
     * tagText field with the same base name.
     */
    public static int tools_mainText = 2130969901;
    public static int tools_prefixText = 2130969902;
    public static int tools_resultText = 2130969903;
    public static int tools_tagText = 2130969904;

    public static int underline = 2130969950;
    public static int unselectedColor = 2130969951;

    public static int visibleItems = 2130969966;
    public static int voiceOverContext = 2130969968;
    public static int vpiCirclePageIndicatorStyle = 2130969969;
}
