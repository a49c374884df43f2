/*
 * Integer style resource ids kept as public static fields, for code that passes a style by id.
 * Most are fixed literals; the last two read their values from R.style when this class
 * initializes. None of the fields is final, so none is a compile-time constant: Java does not
 * inline them into callers, they cannot be used as switch case labels, and an assignment changes
 * the value every later reader sees.
 */
package unnamed;

/**
 * Wrapper for R.style integer properties.
 */
public final class StyleIds {
    /**
     * Values are plain ints, and nothing here checks that a given value exists in the resource
     * table.
     */
    public static int DL = 2132083054;
    public static int DL_AppTheme = 2132083055;
    public static int DL_AppTheme_Api = 2132083056;
    public static int DL_Button = 2132083057;
    public static int DL_Button_Primary = 2132083058;
    public static int DL_Button_Primary_Frosted = 2132083059;
    public static int DL_Button_Sale = 2132083060;
    public static int DL_Button_Secondary = 2132083061;
    public static int DL_Button_Secondary_Blue = 2132083062;
    public static int DL_Button_Secondary_Quiet = 2132083063;
    public static int DL_Button_Secondary_White = 2132083064;
    public static int DL_Dialog = 2132083065;
    public static int DL_Dialog_FullScreen = 2132083066;
    public static int DL_Dialog_Main = 2132083067;
    public static int DL_Grid = 2132083068;
    public static int DL_LinearProgressIndicator = 2132083069;
    public static int DL_Notification_InPage = 2132083070;
    public static int DL_Notification_InPage_Button = 2132083071;
    public static int DL_ProgressBar_Horizontal = 2132083072;
    public static int DL_SmallButton = 2132083073;
    public static int DL_SmallButton_Minus = 2132083074;
    /**
     * Neighbouring names need not have consecutive values: DL_SmallButton_Minus is 2132083074,
     * while DL_SmallButton_Plus is 2132083076.
     */
    public static int DL_SmallButton_Plus = 2132083076;
    public static int DL_Text = 2132083078;
    /**
     * Entries are not in numeric order. DL_TextInputLayout is 2132083153, while the entries on
     * either side are 2132083078 and 2132083079, so no id can be inferred from its neighbours.
     */
    public static int DL_TextInputLayout = 2132083153;
    public static int DL_Text_Alert = 2132083079;
    public static int DL_Text_Body = 2132083080;
    public static int DL_Text_BodyRegular = 2132083096;
    public static int DL_Text_BodySmall = 2132083097;
    public static int DL_Text_Body_HighlightBlue = 2132083081;
    public static int DL_Text_Body_HighlightBlueBaseGrey50 = 2132083082;
    public static int DL_Text_Body_MidnightBlue = 2132083083;
    public static int DL_Text_Body_MidnightBlueWhite = 2132083084;
    public static int DL_Text_Body_Small = 2132083085;
    public static int DL_Text_Body_Small_AlertPinkBaseGrey50 = 2132083086;
    public static int DL_Text_Body_Small_AlertPinkWhite = 2132083087;
    public static int DL_Text_Body_Small_BaseGreyBaseGrey50 = 2132083088;
    public static int DL_Text_Body_Small_Blue = 2132083089;
    public static int DL_Text_Body_Small_HighlightBlueBaseGrey50 = 2132083090;
    public static int DL_Text_Body_Small_HighlightBlueBaseGrey50_Clickable = 2132083091;
    public static int DL_Text_Body_Small_MidnightBlue = 2132083092;
    public static int DL_Text_Body_Small_MidnightBlueWhite = 2132083093;
    public static int DL_Text_Body_Small_WhiteMidnightBlue = 2132083094;
    public static int DL_Text_Body_White = 2132083095;
    public static int DL_Text_Button_Body = 2132083098;
    public static int DL_Text_Button_Body_HighlightBlue = 2132083099;
    public static int DL_Text_Button_Body_Small = 2132083100;
    public static int DL_Text_Button_Body_Small_HighlightBlue = 2132083101;
    public static int DL_Text_Button_Body_Small_HighlightBlueWhite = 2132083102;
    public static int DL_Text_Button_Heading_M = 2132083103;
    public static int DL_Text_Button_Heading_S = 2132083104;
    public static int DL_Text_Heading = 2132083105;
    public static int DL_Text_Heading_H4 = 2132083106;
    public static int DL_Text_Heading_H4_MidnightBlue = 2132083107;
    public static int DL_Text_Heading_L = 2132083108;
    public static int DL_Text_Heading_L_MidnightBlue = 2132083109;
    public static int DL_Text_Heading_L_White = 2132083110;
    public static int DL_Text_Heading_M = 2132083111;
    public static int DL_Text_Heading_M_MidnightBlue = 2132083112;
    public static int DL_Text_Heading_M_MidnightBlueWhite = 2132083113;
    public static int DL_Text_Heading_M_Secondary = 2132083114;
    public static int DL_Text_Heading_M_White = 2132083115;
    public static int DL_Text_Heading_S = 2132083116;
    public static int DL_Text_Heading_S_Blue = 2132083117;
    public static int DL_Text_Heading_S_MidnightBlue = 2132083118;
    public static int DL_Text_Heading_S_MidnightBlueWhite = 2132083119;
    public static int DL_Text_Heading_S_Primary = 2132083120;
    public static int DL_Text_Heading_Summary = 2132083121;
    public static int DL_Text_Heading_Summary_MidnightBlue = 2132083122;
    public static int DL_Text_Heading_Summary_MidnightBlueWhite = 2132083123;
    public static int DL_Text_Heading_Summary_White = 2132083124;
    public static int DL_Text_Heading_XL = 2132083125;
    public static int DL_Text_Heading_XL_White = 2132083126;
    public static int DL_Text_Heading_XS = 2132083127;
    public static int DL_Text_Heading_XS_MidnightBlue = 2132083128;
    public static int DL_Text_Heading_XS_MidnightBlueWhite = 2132083129;
    public static int DL_Text_Heading_XS_White = 2132083130;
    public static int DL_Text_Heading_XXS = 2132083131;
    public static int DL_Text_Heading_XXS_Bold = 2132083132;
    public static int DL_Text_Heading_XXS_Bold_MidnightBlue = 2132083133;
    public static int DL_Text_Heading_XXS_Bold_MidnightBlueWhite = 2132083134;
    public static int DL_Text_Heading_XXS_Bold_White = 2132083135;
    public static int DL_Text_Heading_XXS_MidnightBlue = 2132083136;
    public static int DL_Text_Heading_XXS_MidnightBlueWhite = 2132083137;
    public static int DL_Text_Heading_XXS_White = 2132083138;
    public static int DL_Text_Paragraph = 2132083139;
    public static int DL_Text_Paragraph_HighlightBlue = 2132083140;
    public static int DL_Text_Paragraph_MidnightBlue = 2132083141;
    public static int DL_Text_Paragraph_MidnightBlueWhite = 2132083142;
    public static int DL_Text_Paragraph_White = 2132083143;
    public static int DL_Text_Uppercase = 2132083144;
    public static int DL_Text_Uppercase_HighlightBlue = 2132083145;
    public static int DL_Text_Uppercase_MidnightBlueWhite = 2132083146;
    public static int DL_Text_Uppercase_Small = 2132083147;
    public static int DL_Text_Uppercase_Small_Clickable = 2132083148;
    public static int DL_Text_Uppercase_Small_HighlightBlue = 2132083149;
    public static int DL_Text_Uppercase_Small_MidnightBlueWhite = 2132083150;
    public static int DL_Text_Uppercase_Small_Tag = 2132083151;
    public static int DL_Text_Uppercase_Small_White = 2132083152;
    public static int DL_Toolbar = 2132083154;
    public static int DL_Toolbar_RoundTopCorners = 2132083155;
    public static int DL_Toolbar_Transparent = 2132083156;
    public static int DialogAnimationFast = 2132083176;
    public static int FlightConnectionsInfoView = 2132083184;
    public static int FlightDetailTimeline = 2132083185;
    public static int FlightDetailTimeline_Connector = 2132083186;
    public static int FlightDetailTimeline_Connector_Dashed = 2132083187;
    public static int FlightDetailTimeline_Connector_Solid = 2132083188;
    public static int FlightOptionCard = 2132083189;
    public static int TranslucentWindowBackground = 2132083733;
    /**
     * Unlike the literals above, these two copy R.style values when this class initializes, so
     * they match whatever the R class holds at that moment.
     */
    public static int AppTheme_FullscreenDialog = R.style.AppTheme_FullscreenDialog;
    public static int DialogAnimationSlideUpDown = R.style.DialogAnimationSlideUpDown;
}
