/*
 * Holds integer view ids as public static int fields, one per name, for other code to read; no
 * methods are declared, so the only behaviour is class initialization, which assigns the fields in
 * textual order. Most fields take an integer literal, while the final eighteen copy the value of a
 * same-named field of R.id. No field is final, so none is a compile-time constant: readers fetch
 * the value at run time, any code can reassign it, and every later reader sees that new value. For
 * the same reason these fields cannot serve as switch case labels or annotation values.
 */
package unnamed;

/**
 * View resource ids.
 */
public final class ViewIds {
    /**
     * The capitalized names from here to TypeLL hold the lowest literals, 2131361793 to
     * 2131361818, and the lowercase names start just after, at 2131361819. Java identifiers are
     * case-sensitive, so a name differing only in case would be a separate field. Related names
     * such as availabilityImage (2131362016) and availabilityStatus (2131362021) hold different
     * numbers and cannot stand in for this one.
     */
    public static int AvailabilityLabel = 2131361793;

    /**
     * Several names here suggest closing but each holds its own number: CloseButton 2131361797,
     * action_close 2131361880, bottomSheetClose 2131362123, btnClose 2131362144 and closePopup
     * 2131362286. Code that compares a clicked id against one of them will not match the others,
     * so each comparison must use the exact field the caller relies on.
     */
    public static int CloseButton = 2131361797;

    /**
     * This field and CustomerNotificationLL differ only by the LL suffix and by one in value,
     * 2131361798 against 2131361799. Swapping the two names gives a valid int either way, so the
     * compiler cannot catch the mix-up; only the wrong view shows it at run time.
     */
    public static int CustomerNotification = 2131361798;

    public static int CustomerNotificationLL = 2131361799;

    /**
     * DetailsLL (2131361800) and detailsLayout (2131362463) are unrelated numbers despite similar
     * names, and the case of the first letter is part of each identifier.
     */
    public static int DetailsLL = 2131361800;

    public static int FlightHeader = 2131361802;

    public static int LBracket = 2131361804;

    public static int LocationLabel = 2131361805;

    /**
     * The action_ field that embeds this name, action_MyBookingsUpcomingFrag_to_alertDialogGraph,
     * holds 2131361866, which cannot be derived from this value (2131361807) or from
     * alertDialogGraph (2131361951). my_bookings_nav_graph (2131363111) is also a separate number.
     * Each id has to be read from its own field.
     */
    public static int MyBookingsUpcomingFrag = 2131361807;

    /**
     * This value, 2131361809, is unrelated to the four action_PassengerListFragment_ fields that
     * follow, which run consecutively from 2131361867 to 2131361870. Renaming this field does not
     * rename them, so any edit to one name has to be repeated by hand in the others.
     */
    public static int PassengerListFragment = 2131361809;

    /**
     * TitleTxt (2131361817), titleText (2131363764) and title (2131363758) are three separate ids;
     * since names differ only in spelling or case, a lookup using the wrong one still compiles and
     * returns a valid int.
     */
    public static int TitleTxt = 2131361817;

    /**
     * TypeLL (2131361818) is a different field from typeLable (2131363843), whose spelling is kept
     * exactly as declared; a renaming to a corrected spelling would break every reader that uses
     * the current name.
     */
    public static int TypeLL = 2131361818;

    public static int about = 2131361819;

    public static int about_flight_list = 2131361820;

    public static int accDetailsTab = 2131361821;

    public static int accessBooking = 2131361823;

    public static int accessibilityOverlay = 2131361824;

    public static int accountDeletionLayout = 2131361858;

    public static int accountDetailsLL = 2131361859;

    public static int accountName = 2131361860;

    public static int actionShare = 2131361864;

    /**
     * An action name spelling out a source and a target carries no arithmetic link to them:
     * 2131361866 here against 2131361807 for MyBookingsUpcomingFrag and 2131361951 for
     * alertDialogGraph. Computing one id from another by offset therefore gives a wrong number.
     */
    public static int action_MyBookingsUpcomingFrag_to_alertDialogGraph = 2131361866;

    /**
     * This self action (2131361867) is not equal to PassengerListFragment (2131361809), so a test
     * that expects the action id to equal the fragment id fails.
     */
    public static int action_PassengerListFragment_self = 2131361867;

    public static int action_PassengerListFragment_to_addOrEditPassengerDetails = 2131361868;

    public static int action_PassengerListFragment_to_alertDialogGraph = 2131361869;

    /**
     * Here the target embedded in the name, whoIsPayingFragment, holds 2131363930, far from this
     * value of 2131361870, which shows again that action ids sit apart from the ids they name.
     */
    public static int action_PassengerListFragment_to_whoIsPayingFragment = 2131361870;

    public static int action_addOrEditPassengerDetails_to_alertDialogGraph = 2131361871;

    /**
     * action_alert_dialog (2131361872), alertDialog (2131361950) and alertDialogGraph (2131361951)
     * are three separate numbers; only the last two are adjacent.
     */
    public static int action_alert_dialog = 2131361872;

    public static int action_close = 2131361880;

    public static int action_to_boarding_pass_qr = 2131361891;

    /**
     * action_to_cabinSelection holds 2131361892 while cabinSelection holds 2131362168, a
     * difference of 276, so neither can be derived from the other.
     */
    public static int action_to_cabinSelection = 2131361892;

    public static int action_veriflyInstalledFragment_to_veriFlyInfoFragment = 2131361893;

    /**
     * The target here, payerDetailsFragment, holds 2131363250, and the source whoIsPayingFragment
     * holds 2131363930, so the action value of 2131361894 lies below both.
     */
    public static int action_whoIsPayingFragment_to_payerDetailsFragment = 2131361894;

    public static int activityContent = 2131361896;

    public static int adapterRL = 2131361898;

    public static int addBags = 2131361900;

    public static int addBooking = 2131361901;

    /**
     * Calendar ids come in two spellings that are not interchangeable: addCalendarSep is
     * 2131361902 while add_calendar_sep is 2131361907, and addToCalendarButton 2131361905 and
     * addToCalendarImage 2131361906 differ from add_to_calendar at 2131361908. Each reader must
     * use the exact spelling it was written against.
     */
    public static int addCalendarSep = 2131361902;

    public static int addOrEditPassengerDetails = 2131361903;

    public static int addPaxTitle = 2131361904;

    public static int addToCalendarButton = 2131361905;

    public static int addToCalendarImage = 2131361906;

    public static int add_calendar_sep = 2131361907;

    public static int add_to_calendar = 2131361908;

    public static int add_voucher_enter_details = 2131361909;

    public static int add_voucher_heading = 2131361910;

    public static int additionalBaggage = 2131361911;

    public static int additionalBaggageHeading = 2131361912;

    /**
     * The eleven adult fields run consecutively from 2131361915 (adultAddButton) to 2131361925
     * (adultTotalPriceLabel), in the alphabetical order of their suffixes. The child, infant and
     * youngAdult groups use the same suffixes but sit at other ranges, so a passenger type cannot
     * be switched by adding a fixed offset.
     */
    public static int adultAddButton = 2131361915;

    /**
     * Only the adult and youngAdult groups declare an AgeDesc field (2131361916 and 2131363960);
     * no childAgeDesc or infantAgeDesc is declared, so code that walks the four groups by suffix
     * must treat this one as present for two of them only.
     */
    public static int adultAgeDesc = 2131361916;

    /**
     * Offsets inside a group are not uniform across groups: adultCount is adultAddButton plus 2
     * (2131361917 against 2131361915) because adultAgeDesc sits between them, while childCount is
     * childAddButton plus 1 (2131362255 against 2131362254). Deriving Count from AddButton by a
     * fixed step gives the wrong id for one of the two.
     */
    public static int adultCount = 2131361917;

    public static int adultFare = 2131361918;

    public static int adultMinusButton = 2131361919;

    public static int adultPriceBreakdownLL = 2131361920;

    public static int adultRow = 2131361921;

    public static int adultRowLabel = 2131361922;

    public static int adultTaxes = 2131361923;

    public static int adultTotalPrice = 2131361924;

    public static int adultTotalPriceLabel = 2131361925;

    public static int aircraft = 2131361926;

    public static int aircraftType = 2131361927;

    public static int airlineLogo = 2131361928;

    public static int airport = 2131361929;

    public static int airportCode = 2131361930;

    public static int airportCodesLL = 2131361931;

    public static int airportFormButton = 2131361932;

    public static int airportLL = 2131361933;

    public static int airportLabelBarrier = 2131361934;

    public static int airportLogo = 2131361935;

    public static int airportTab = 2131361936;

    /**
     * The nine airport_picker_ fields are consecutive, 2131361937 through 2131361945, with the
     * layout entry at 2131361941 falling in the middle because ordering follows the names, not
     * nesting.
     */
    public static int airport_picker_empty_message = 2131361937;

    public static int airport_picker_item_favourite = 2131361938;

    public static int airport_picker_item_layout = 2131361939;

    public static int airport_picker_item_name = 2131361940;

    public static int airport_picker_layout = 2131361941;

    public static int airport_picker_list = 2131361942;

    public static int airport_picker_search = 2131361943;

    public static int airport_picker_search_label = 2131361944;

    public static int airport_picker_search_text = 2131361945;

    /**
     * airports (2131361946) and airportsLL (2131361947) use the plural, while the tab field is
     * airportTab (2131361936); for cities all three are plural, cities 2131362269, citiesLL
     * 2131362270 and citiesTab 2131362271. Code that builds field names by pattern would need to
     * handle the singular airportTab.
     */
    public static int airports = 2131361946;

    public static int airportsLL = 2131361947;

    public static int alert = 2131361948;

    public static int alertDescription = 2131361949;

    public static int alertDialog = 2131361950;

    public static int alertDialogGraph = 2131361951;

    public static int alertIcon = 2131361952;

    public static int alertTitle = 2131361953;

    public static int allBoardingPassesFragment = 2131361956;

    public static int all_boarding_passes_nav_graph = 2131361958;

    public static int analyticsSettings = 2131361960;

    public static int animationContainerLL = 2131361965;

    public static int appVersion = 2131361968;

    public static int appbar = 2131361969;

    public static int apply_voucher_cta = 2131361970;

    public static int apply_voucher_icon = 2131361971;

    public static int apply_voucher_label = 2131361972;

    public static int apply_voucher_layout = 2131361973;

    public static int apply_voucher_row = 2131361974;

    /**
     * The short prefixes do not mirror each other: arrCityName (2131361976) pairs with
     * depAirportName (2131362415), not with a depCityName, and both differ from arrivalCityName
     * (2131361982) and departureCityName (2131362423). arrStatus and depStatus (2131361977,
     * 2131362416) likewise differ from arrivalStatus and departureStatus.
     */
    public static int arrCityName = 2131361976;

    public static int arrStatus = 2131361977;

    /**
     * The arrival and departure groups are not symmetric: arrivalDayOffset, arrivalDetailsLL,
     * arrivalDetailsSep, arrivalInfoHome and arrivalLLSep have no departure field of the same
     * shape, while the departureTerminalCard group has no arrival one. Code that handles both
     * directions with one routine needs a case for each gap.
     */
    public static int arrivalAirport = 2131361978;

    public static int arrivalAirportCode = 2131361979;

    public static int arrivalAirportInfo = 2131361980;

    public static int arrivalCity = 2131361981;

    public static int arrivalCityName = 2131361982;

    public static int arrivalDate = 2131361983;

    public static int arrivalDateText = 2131361984;

    public static int arrivalDateTime = 2131361985;

    public static int arrivalDatesLL = 2131361986;

    public static int arrivalDayOffset = 2131361987;

    public static int arrivalDetailsLL = 2131361988;

    public static int arrivalDetailsSep = 2131361989;

    public static int arrivalInfoContainer = 2131361990;

    public static int arrivalInfoHome = 2131361991;

    public static int arrivalInfoLL = 2131361992;

    public static int arrivalLL = 2131361993;

    public static int arrivalLLSep = 2131361994;

    public static int arrivalLabel = 2131361995;

    public static int arrivalLocationLabel = 2131361996;

    public static int arrivalScheduledTime = 2131361997;

    public static int arrivalStatus = 2131361998;

    public static int arrivalStatusLL = 2131361999;

    /**
     * arrivalTerminal (2131362000) and departureTerminal (2131362436) form a matching pair, but
     * only the departure side has the nine departureTerminalCard and separator fields declared
     * further down.
     */
    public static int arrivalTerminal = 2131362000;

    public static int arrivalTime = 2131362001;

    public static int arrivalTimeEstimated = 2131362002;

    public static int arrivalTimeText = 2131362003;

    /**
     * The counterpart of arrivalTitle (2131362004) is named departTitle (2131362417), not
     * departureTitle, and is distinct from the bare departure field (2131362418).
     */
    public static int arrivalTitle = 2131362004;

    /**
     * Each trip-type tab uses an LL, Text and Underline triple: arrivals 2131362005 to 2131362007
     * and departures 2131362449 to 2131362451 are consecutive, as are oneway 2131363175 to
     * 2131363177. The return triple is not, with returnLL 2131363376, returnText 2131363379 and
     * returnUnderline 2131363381, because returnSelector, returnSep and returnTripImage sort
     * between them.
     */
    public static int arrivalsLL = 2131362005;

    public static int arrivalsText = 2131362006;

    public static int arrivalsUnderline = 2131362007;

    public static int attributes = 2131362010;

    public static int availabilityFragment = 2131362015;

    public static int availabilityImage = 2131362016;

    public static int availabilityList = 2131362017;

    public static int availabilityModuleDepart = 2131362018;

    public static int availabilityModuleReturn = 2131362019;

    public static int availabilityRl = 2131362020;

    public static int availabilityStatus = 2131362021;

    public static int availability_nav_graph = 2131362022;

    public static int aviosLabel = 2131362023;

    public static int aviosPoints = 2131362024;

    public static int aviosPointsLL = 2131362025;

    public static int aviosPointsUsed = 2131362026;

    public static int aviosSelectLayout = 2131362027;

    public static int avios_recycler_view = 2131362028;

    public static int awsEnvLabel = 2131362029;

    public static int awsEnvSelector = 2131362030;

    public static int baLogo = 2131362031;

    public static int backButton = 2131362032;

    public static int background = 2131362033;

    public static int backgroundBlack = 2131362034;

    public static int backgroundGradient = 2131362035;

    public static int backgroundGradient2 = 2131362036;

    public static int backgroundGradientBottom = 2131362037;

    /**
     * Background image ids come in several near-identical forms: backgroundImage 2131362038,
     * backgroundImageBlurred 2131362039, backgroundImage_contextual 2131362040 and
     * background_image 2131362041, plus fsBackgroundImage 2131362716, nextFlightBackgroundImage
     * 2131363137 and timelineBackgroundImage 2131363699. Each must be chosen by its exact name.
     */
    public static int backgroundImage = 2131362038;

    public static int backgroundImageBlurred = 2131362039;

    public static int backgroundImage_contextual = 2131362040;

    public static int background_image = 2131362041;

    public static int bagDrop = 2131362042;

    public static int bagDropLabel = 2131362043;

    public static int baggageAllowanceLabel = 2131362044;

    public static int baggageDetailsFooter = 2131362045;

    /**
     * go_to_baggageDetailsFragment (2131362731) is not derived from this value (2131362046); like
     * the action_ fields, the navigation id and the destination id are separate numbers.
     */
    public static int baggageDetailsFragment = 2131362046;

    public static int baggageDetailsTitle = 2131362047;

    public static int baggageHelpLinkButton = 2131362048;

    public static int baggageHelpSubtitle = 2131362049;

    public static int baggageHelpTitle = 2131362050;

    public static int baggageIcon = 2131362051;

    /**
     * baggageId (2131362052) and baggageTrackId (2131362065) are different fields; the six
     * baggageTrack fields run consecutively from baggageTrackCopy 2131362064 to baggageTrackValue
     * 2131362069.
     */
    public static int baggageId = 2131362052;

    public static int baggageIdCheckButton = 2131362053;

    public static int baggageIdDesc = 2131362054;

    public static int baggageIdIcon = 2131362055;

    public static int baggageIdTitle = 2131362056;

    public static int baggageInfoDetails = 2131362057;

    public static int baggageInfoTracking = 2131362058;

    public static int baggageItemLayout = 2131362059;

    public static int baggageReceiptFragment = 2131362060;

    public static int baggageRecyclerView = 2131362061;

    public static int baggageRequestLayout = 2131362062;

    public static int baggageStatus = 2131362063;

    public static int baggageTrackCopy = 2131362064;

    public static int baggageTrackId = 2131362065;

    public static int baggageTrackReportLabel = 2131362066;

    public static int baggageTrackReportText = 2131362067;

    public static int baggageTrackTitle = 2131362068;

    public static int baggageTrackValue = 2131362069;

    public static int baggage_allowance_dialog_layout = 2131362070;

    public static int baggage_allowance_list = 2131362071;

    public static int baggage_layout = 2131362072;

    /**
     * Fields ending in _nav_graph, such as this one, all_boarding_passes_nav_graph 2131361958 and
     * settings_nav_graph 2131363531, do not share a naming pattern with alertDialogGraph or
     * ec_card_graph (2131362560), so code that looks graphs up by suffix would miss those two.
     */
    public static int baggage_receipt_nav_graph = 2131362073;

    public static int bagsLabel = 2131362074;

    public static int bags_layout = 2131362075;

    public static int bannerText = 2131362076;

    public static int barcode = 2131362077;

    public static int barcodeCardFragment = 2131362078;

    public static int barcodeImage = 2131362079;

    public static int barcodePlatter = 2131362080;

    public static int barcodeSection = 2131362081;

    public static int barcode_card_view = 2131362082;

    public static int barrier2 = 2131362084;

    public static int batteryDetailsContainer = 2131362086;

    public static int batteryDetailsHeader = 2131362087;

    public static int batteryDetailsLine1 = 2131362088;

    public static int batteryDetailsLine2 = 2131362089;

    public static int batteryDetailsLine3 = 2131362090;

    public static int benefits = 2131362093;

    public static int boardingAt = 2131362096;

    public static int boardingAtLabel = 2131362097;

    public static int boardingGroup = 2131362098;

    public static int boardingPassOptions = 2131362099;

    public static int boardingPassSelection = 2131362100;

    public static int boarding_pass_summary_bullet = 2131362101;

    public static int boarding_pass_summary_cta = 2131362102;

    public static int boarding_pass_summary_info = 2131362103;

    public static int boarding_pass_summary_name = 2131362104;

    public static int boarding_passes_recycle_viewer = 2131362105;

    public static int body = 2131362106;

    public static int bodyImportVerifly = 2131362107;

    public static int bodyUsingVerifly = 2131362108;

    public static int book_a_flight_button = 2131362109;

    public static int bookingDisruptedIcon = 2131362110;

    public static int bookingDisruptionLayout = 2131362111;

    public static int bookingInformationView = 2131362112;

    /**
     * Booking reference ids exist in four spellings: bookingRef 2131362113, bookingReference
     * 2131362114, booking_ref 2131362116 and booking_reference 2131362118, plus booking_ref_input
     * 2131362117. bookingRefreshIn (2131362115) sorts into the middle of them, so this run is not
     * a block of reference fields only.
     */
    public static int bookingRef = 2131362113;

    public static int bookingReference = 2131362114;

    public static int bookingRefreshIn = 2131362115;

    public static int booking_ref = 2131362116;

    public static int booking_ref_input = 2131362117;

    public static int booking_reference = 2131362118;

    public static int bottomBarrier = 2131362120;

    public static int bottomSep = 2131362121;

    public static int bottomSheetClose = 2131362123;

    public static int bottomShim = 2131362124;

    public static int bottomSpacingView = 2131362125;

    public static int bottom_divider = 2131362126;

    /**
     * break1 to break6 are consecutive, 2131362131 through 2131362136, so breakN equals break1
     * plus N minus 1 here; that holds only for this run and only while the literals stay as
     * written.
     */
    public static int break1 = 2131362131;

    public static int break2 = 2131362132;

    public static int break3 = 2131362133;

    public static int break4 = 2131362134;

    public static int break5 = 2131362135;

    public static int break6 = 2131362136;

    public static int broadSearchButton = 2131362137;

    /**
     * The btn fields follow alphabetical order rather than any cabin order: btnBusiness
     * 2131362143, btnEconomy 2131362145, btnFirst 2131362148 and btnPremEconomy 2131362150, with
     * btnClose, btnEmailFlight, btnFindFlight and btnInfo between them. Mapping a cabin to its
     * button must go by field name, not by position or range.
     */
    public static int btnBusiness = 2131362143;

    public static int btnClose = 2131362144;

    public static int btnEconomy = 2131362145;

    public static int btnEmailFlight = 2131362146;

    public static int btnFindFlight = 2131362147;

    public static int btnFirst = 2131362148;

    public static int btnInfo = 2131362149;

    public static int btnPremEconomy = 2131362150;

    public static int bullet = 2131362151;

    public static int bullet_item = 2131362152;

    public static int bullet_point = 2131362153;

    public static int bullet_text = 2131362154;

    public static int businessLayout = 2131362155;

    /**
     * The unnumbered button (2131362156) is separate from button1, button2 and button3 (2131362157
     * to 2131362159), and from buttonText (2131362163).
     */
    public static int button = 2131362156;

    public static int button1 = 2131362157;

    public static int button2 = 2131362158;

    public static int button3 = 2131362159;

    public static int buttonGoToPlayStore = 2131362160;

    public static int buttonSaveBaggageRequestInput = 2131362162;

    public static int buttonText = 2131362163;

    public static int cabin = 2131362164;

    public static int cabinClass = 2131362165;

    public static int cabinClassLabel = 2131362166;

    public static int cabinName = 2131362167;

    public static int cabinSelection = 2131362168;

    public static int cabinTypeLL = 2131362169;

    public static int calendar = 2131362171;

    public static int calendarDatesList = 2131362172;

    public static int calendarEmailModule = 2131362173;

    public static int calendarView = 2131362174;

    public static int callToAction = 2131362177;

    public static int cancelledCardParentLayout = 2131362181;

    /**
     * The two environment triples line up by three: capEnvCustom, capEnvLabel and capEnvSelector
     * are 2131362182 to 2131362184, and the capTwoEnv versions are 2131362185 to 2131362187. The
     * step follows from how the literals are written, not from any rule the class applies.
     */
    public static int capEnvCustom = 2131362182;

    public static int capEnvLabel = 2131362183;

    public static int capEnvSelector = 2131362184;

    public static int capTwoEnvCustom = 2131362185;

    public static int capTwoEnvLabel = 2131362186;

    public static int capTwoEnvSelector = 2131362187;

    public static int capTwoHeader = 2131362188;

    public static int capTwoHeaderEdit = 2131362189;

    public static int capTwoHeaderText = 2131362190;

    public static int captcha_layout = 2131362191;

    public static int captcha_webview = 2131362192;

    public static int captwoHeaderInfo = 2131362193;

    public static int cardContent = 2131362194;

    public static int cardExpiry = 2131362195;

    public static int cardExpiryLabel = 2131362196;

    public static int cardExpiryLayout = 2131362197;

    public static int cardExpirySep = 2131362198;

    public static int cardThumbnail = 2131362199;

    public static int cardView = 2131362200;

    public static int carrier = 2131362201;

    public static int carrierBarrier = 2131362202;

    public static int carrierHorizGuideline = 2131362203;

    public static int carrierInfo = 2131362204;

    public static int carrierLogo = 2131362205;

    public static int carrierLogoFlow = 2131362206;

    public static int carrierVertGuideline = 2131362207;

    public static int carrier_logo = 2131362208;

    public static int carrier_name = 2131362209;

    /**
     * The cd group has six fields, 2131362211 to 2131362216, including cdDescription; the matching
     * nd group declares ndDate, ndIcon, ndMax, ndMin and ndPlaneIcon (2131363127 to 2131363131)
     * but no ndDescription, so shared code must treat that id as absent for nd.
     */
    public static int cdDate = 2131362211;

    public static int cdDescription = 2131362212;

    public static int cdIcon = 2131362213;

    public static int cdMax = 2131362214;

    public static int cdMin = 2131362215;

    public static int cdPlaneIcon = 2131362216;

    public static int centerImage = 2131362219;

    public static int centerImageUnderline = 2131362220;

    public static int change = 2131362230;

    public static int changeSeatButton = 2131362231;

    public static int change_due_label = 2131362232;

    public static int checkBox = 2131362233;

    public static int checkInBannerMmf = 2131362234;

    public static int checkInBoardingPassButton = 2131362235;

    public static int checkInButton = 2131362236;

    public static int checkInButtonLayout = 2131362237;

    public static int checkInButtonMmf = 2131362238;

    public static int checkInCountdownMmf = 2131362239;

    public static int checkInCountdownText = 2131362240;

    public static int checkInManageBoarding = 2131362241;

    public static int checkInManageBoardingPassLayout = 2131362242;

    public static int checkInManageBoardingPassModule = 2131362243;

    public static int checkInNotificationDivider = 2131362244;

    public static int checkInNotificationLabel = 2131362245;

    public static int checkInOpenTitle = 2131362246;

    public static int checkedBaggage = 2131362249;

    public static int checkedBaggageLabel = 2131362250;

    public static int checkinChevron = 2131362251;

    public static int chevron = 2131362252;

    public static int chevronImage = 2131362253;

    /**
     * The child group has ten fields, 2131362254 through 2131362263, one fewer than the adult
     * group because no childAgeDesc is declared; the missing slot is why childCount sits just one
     * above childAddButton.
     */
    public static int childAddButton = 2131362254;

    public static int childCount = 2131362255;

    public static int childFare = 2131362256;

    public static int childMinusButton = 2131362257;

    public static int childPriceBreakdownLL = 2131362258;

    public static int childRow = 2131362259;

    public static int childRowLabel = 2131362260;

    public static int childTaxes = 2131362261;

    public static int childTotalPrice = 2131362262;

    public static int childTotalPriceLabel = 2131362263;

    public static int circle = 2131362265;

    public static int circularProgressContainer = 2131362267;

    public static int circularProgressFlights = 2131362268;

    public static int cities = 2131362269;

    public static int citiesLL = 2131362270;

    public static int citiesTab = 2131362271;

    public static int cityName = 2131362272;

    public static int classLabel = 2131362273;

    public static int classNotAvailableMessage = 2131362274;

    public static int classNotAvailableMessageTextView = 2131362275;

    public static int classType = 2131362276;

    public static int clearIcon = 2131362277;

    public static int clearSecurity = 2131362278;

    public static int clearSecurityLabel = 2131362279;

    public static int clear_routes_cache = 2131362280;

    public static int click = 2131362282;

    public static int closePopup = 2131362286;

    public static int clubName = 2131362288;

    public static int collectionYearEnd = 2131362291;

    public static int collectionYearEndLabel = 2131362292;

    public static int collectionYearEndLayout = 2131362293;

    public static int collectionYearEndSep = 2131362294;

    public static int columnRL = 2131362296;

    public static int commonModules = 2131362298;

    public static int companyLogo = 2131362299;

    public static int companyName = 2131362300;

    /**
     * composeView (2131362301) and compose_view (2131362302) differ by one and by naming style
     * only; dialog_compose_view (2131362475) and loading_compose_view (2131362916) are separate
     * again.
     */
    public static int composeView = 2131362301;

    public static int compose_view = 2131362302;

    public static int connectIcon = 2131362306;

    public static int connectionInfo = 2131362307;

    public static int contactUs = 2131362310;

    public static int content = 2131362313;

    public static int contentBarrier = 2131362314;

    public static int continueBtn = 2131362317;

    public static int continueButton = 2131362318;

    public static int copyright = 2131362321;

    /**
     * countdownCardParentLayout (2131362323) is not the same id as
     * timelineCountdownCardParentLayout (2131363712), though the second name contains the first.
     */
    public static int countdownCardParentLayout = 2131362323;

    public static int countdownGroup = 2131362324;

    public static int countdownView = 2131362325;

    public static int countriesTab = 2131362327;

    public static int countryCode = 2131362328;

    public static int countryCodeLL = 2131362329;

    public static int covidDetailsButton = 2131362330;

    public static int covidDetailsButtonGroup = 2131362331;

    public static int covidWalletFragment = 2131362332;

    public static int create_account_link = 2131362334;

    public static int create_account_row = 2131362335;

    /**
     * cta1 and cta2 each have a ButtonHolder partner one above them (2131362359 and 2131362360,
     * 2131362361 and 2131362362), while the unnumbered ctaButtonHolder is 2131362364 and
     * callToAction is 2131362177.
     */
    public static int cta1 = 2131362359;

    public static int cta1ButtonHolder = 2131362360;

    public static int cta2 = 2131362361;

    public static int cta2ButtonHolder = 2131362362;

    public static int ctaBarrier = 2131362363;

    public static int ctaButtonHolder = 2131362364;

    public static int ctaSpace = 2131362365;

    public static int currentDay = 2131362366;

    public static int custom_subtitle = 2131362370;

    public static int custom_title = 2131362371;

    public static int customerServiceQueries = 2131362372;

    public static int customer_details_nav_graph = 2131362373;

    public static int data = 2131362376;

    public static int data_not_present_group = 2131362377;

    public static int data_present_group = 2131362378;

    public static int datafileRefreshIn = 2131362379;

    public static int date = 2131362380;

    public static int dateFormButton = 2131362381;

    public static int dateLL = 2131362382;

    /**
     * The five dateOfBirth fields are consecutive, 2131362383 to 2131362387, ending with
     * dateOfBirthTitle; similarly named firstNameTitle and lastNameTitle lie elsewhere, at
     * 2131362634 and 2131362873.
     */
    public static int dateOfBirth = 2131362383;

    public static int dateOfBirthLabel = 2131362384;

    public static int dateOfBirthLayout = 2131362385;

    public static int dateOfBirthText = 2131362386;

    public static int dateOfBirthTitle = 2131362387;

    public static int dateSeparator = 2131362388;

    public static int dateTextView = 2131362389;

    public static int dateTitle = 2131362390;

    public static int dayTitle = 2131362392;

    public static int daysView = 2131362395;

    public static int dbVersion = 2131362396;

    public static int deal_overlay = 2131362397;

    public static int deal_text = 2131362398;

    public static int deal_triangle_image = 2131362399;

    public static int debugLL = 2131362400;

    public static int delayRow = 2131362405;

    public static int delayTime = 2131362406;

    /**
     * The seven delete fields run consecutively from deleteAccount 2131362407 to delete_routes
     * 2131362413; delete_routes uses the underscore style yet still sorts last in the run.
     */
    public static int deleteAccount = 2131362407;

    public static int deleteBoardingPasses = 2131362408;

    public static int deleteExtraFlights = 2131362409;

    public static int deleteLastUpdatedValues = 2131362410;

    public static int deleteRtadFlights = 2131362411;

    public static int deleteTrackedFlights = 2131362412;

    public static int delete_routes = 2131362413;

    public static int depAirportName = 2131362415;

    public static int depStatus = 2131362416;

    public static int departTitle = 2131362417;

    public static int departure = 2131362418;

    public static int departureAirport = 2131362419;

    public static int departureAirportCode = 2131362420;

    public static int departureAirportInfo = 2131362421;

    public static int departureCity = 2131362422;

    public static int departureCityName = 2131362423;

    public static int departureDate = 2131362424;

    public static int departureDateText = 2131362425;

    public static int departureDateTime = 2131362426;

    public static int departureDatesLL = 2131362427;

    public static int departureInfoContainer = 2131362428;

    public static int departureInfoLL = 2131362429;

    public static int departureLL = 2131362430;

    public static int departureLabel = 2131362431;

    public static int departureLocationLabel = 2131362432;

    public static int departureScheduledTime = 2131362433;

    public static int departureStatus = 2131362434;

    public static int departureStatusLL = 2131362435;

    public static int departureTerminal = 2131362436;

    /**
     * The nine departureTerminalCard and separator fields run from 2131362437 to 2131362445,
     * directly after departureTerminal at 2131362436; no arrival field shares this shape.
     */
    public static int departureTerminalCard = 2131362437;

    public static int departureTerminalCardBottomLine = 2131362438;

    public static int departureTerminalCardContainer = 2131362439;

    public static int departureTerminalCardParentLayout = 2131362440;

    public static int departureTerminalHorizontalSeparator = 2131362441;

    public static int departureTerminalLabel = 2131362442;

    public static int departureTerminalLabelInfo = 2131362443;

    public static int departureTerminalNumber = 2131362444;

    public static int departureTerminalVerticalSeparator = 2131362445;

    public static int departureTime = 2131362446;

    public static int departureTimeEstimated = 2131362447;

    public static int departureTimeText = 2131362448;

    public static int departuresLL = 2131362449;

    public static int departuresText = 2131362450;

    public static int departuresUnderline = 2131362451;

    public static int description = 2131362453;

    public static int destination = 2131362459;

    public static int destinationCityName = 2131362460;

    public static int detailBarrier = 2131362461;

    public static int detailView = 2131362462;

    public static int detailsLayout = 2131362463;

    public static int deviceId = 2131362464;

    public static int dialogLL = 2131362469;

    /**
     * The nine dialog_ fields are consecutive, 2131362471 to 2131362479; dialogLL (2131362469)
     * sits just below them and is not part of the underscore group.
     */
    public static int dialog_closeable_error_continue = 2131362471;

    public static int dialog_closeable_error_heading = 2131362472;

    public static int dialog_closeable_error_message = 2131362473;

    public static int dialog_closeable_full_screen_layout = 2131362474;

    public static int dialog_compose_view = 2131362475;

    public static int dialog_content = 2131362476;

    public static int dialog_progress_description = 2131362477;

    public static int dialog_tick_selection_confirm = 2131362478;

    public static int dialog_tick_selection_list = 2131362479;

    public static int discount = 2131362486;

    public static int displayText = 2131362488;

    public static int disruption = 2131362489;

    public static int disruptionBannerCovidWallet = 2131362490;

    public static int disruptionBannerOverlay = 2131362491;

    public static int disruptionIcon = 2131362492;

    public static int disruptionMessageSummary = 2131362493;

    public static int disruptionMessageText = 2131362494;

    public static int disruptionText = 2131362495;

    public static int disruptionWarningModule = 2131362496;

    public static int disruptionWarningModuleNH = 2131362497;

    public static int disruption_banner = 2131362498;

    public static int disruption_banner_mmf_primary = 2131362499;

    public static int disruption_banner_mmf_secondary = 2131362500;

    public static int disruption_banner_module = 2131362501;

    public static int disruption_banner_module_json = 2131362502;

    public static int disruption_layout = 2131362503;

    public static int disruption_primary_text = 2131362504;

    public static int disruption_secondary_text = 2131362505;

    /**
     * Divider ids are scattered: div1 2131362506, divider 2131362507, divider1 2131362508,
     * dividerTop 2131362516, middle_divider 2131363058, top_divider 2131363790 and bottom_divider
     * 2131362126. dividerTop and top_divider are different numbers.
     */
    public static int div1 = 2131362506;

    public static int divider = 2131362507;

    public static int divider1 = 2131362508;

    public static int dividerCovidDetails = 2131362509;

    public static int dividerLeft = 2131362510;

    public static int dividerMiddle = 2131362512;

    public static int dividerPassengerName = 2131362513;

    public static int dividerPassportDetails = 2131362514;

    public static int dividerRight = 2131362515;

    public static int dividerTop = 2131362516;

    /**
     * dl_dialog_description is 2131362520 while dl_dialog_primary_btn is 2131362523, so the dl_
     * fields are not consecutive and no id can be computed from its neighbour.
     */
    public static int dl_dialog_description = 2131362520;

    public static int dl_dialog_primary_btn = 2131362523;

    public static int dl_dialog_secondary_btn = 2131362524;

    public static int dl_dialog_title = 2131362525;

    public static int dl_flight_header_item = 2131362526;

    public static int dl_input_layout = 2131362527;

    public static int docChevron = 2131362528;

    public static int docCompleteIcon = 2131362529;

    public static int docHeadingText = 2131362530;

    public static int docStatusText = 2131362531;

    public static int doneFilter = 2131362532;

    public static int dontSendFeedbackLabel = 2131362533;

    public static int dotsLL = 2131362534;

    public static int downChevron = 2131362535;

    public static int downloadImage = 2131362536;

    public static int drawer = 2131362545;

    public static int dropdownBodyLayout = 2131362546;

    public static int dropdown_layout = 2131362547;

    public static int duration = 2131362549;

    public static int durationLL = 2131362550;

    public static int durationLabel = 2131362551;

    public static int dynamic_voucher_item_parent_layout = 2131362552;

    public static int earnAvios = 2131362553;

    public static int ecCardLayout = 2131362558;

    public static int ecTier = 2131362559;

    public static int ec_card_graph = 2131362560;

    public static int edit = 2131362562;

    public static int editText = 2131362563;

    public static int editTextTitle = 2131362564;

    public static int email = 2131362568;

    public static int emailAdd = 2131362569;

    public static int emailAddress = 2131362570;

    public static int emailFeedback = 2131362571;

    public static int emailInformationLayout = 2131362572;

    public static int emailLL = 2131362573;

    public static int emailLayout = 2131362574;

    public static int emailTitle = 2131362575;

    public static int emailUse = 2131362576;

    public static int empty = 2131362578;

    public static int emptyText = 2131362579;

    public static int enableAnalytics = 2131362580;

    public static int enableCaughtExceptionLogging = 2131362581;

    public static int endButton = 2131362583;

    public static int entry_item_with_icon = 2131362588;

    public static int entry_item_with_prompt = 2131362589;

    public static int env_change_warning = 2131362590;

    public static int environmentIndicator = 2131362591;

    public static int environmentIndicatorLabel = 2131362592;

    public static int environmentSettings = 2131362593;

    public static int errorText = 2131362594;

    public static int estimatedDepartureTimeNH = 2131362597;

    public static int estimatedDetailsLLNH = 2131362598;

    public static int estimatedLabelNH = 2131362599;

    public static int eticket = 2131362600;

    public static int exceptionLoggingSettings = 2131362601;

    public static int execNumberImage = 2131362602;

    public static int execNumberLayout = 2131362603;

    public static int execNumberSep = 2131362604;

    public static int execNumberText = 2131362605;

    public static int exitTick = 2131362606;

    public static int expandIcon = 2131362608;

    public static int faqBoardingPassClose = 2131362612;

    public static int fare_quote_info_parent_layout = 2131362613;

    public static int farequoteLL = 2131362614;

    public static int fastTrack = 2131362615;

    public static int feedbackFragmentParentLayout = 2131362616;

    public static int feedbackViews = 2131362617;

    public static int femaleButton = 2131362618;

    public static int ffNumber = 2131362619;

    public static int ffNumberLabel = 2131362620;

    public static int fieldMedium = 2131362621;

    public static int field_option_mandatory = 2131362622;

    public static int filterText = 2131362627;

    public static int findBooking = 2131362628;

    public static int firstName = 2131362633;

    public static int firstNameTitle = 2131362634;

    public static int flightAncillariesModule = 2131362643;

    public static int flightCarrier = 2131362644;

    public static int flightDateTime = 2131362645;

    public static int flightDates = 2131362646;

    public static int flightDeparture = 2131362647;

    public static int flightDetailNestedView = 2131362648;

    public static int flightDetails = 2131362649;

    public static int flightDetailsClose = 2131362650;

    public static int flightDetailsLL = 2131362651;

    public static int flightDetailsLLNH = 2131362652;

    public static int flightDetailsLabel = 2131362653;

    public static int flightDetailsSep = 2131362654;

    public static int flightDisruptionText = 2131362655;

    public static int flightDuration = 2131362656;

    public static int flightHub = 2131362657;

    public static int flightIcon = 2131362658;

    public static int flightInfoGuideline = 2131362659;

    public static int flightInfoLL = 2131362660;

    public static int flightInformationText = 2131362661;

    public static int flightManagementLayout = 2131362662;

    public static int flightModule = 2131362663;

    public static int flightModules = 2131362664;

    public static int flightNumber = 2131362665;

    public static int flightOption = 2131362666;

    public static int flightOptionsView = 2131362667;

    public static int flightQueries = 2131362668;

    public static int flightRoute = 2131362669;

    public static int flightRoutes = 2131362670;

    public static int flightRow = 2131362671;

    public static int flightSegmentID = 2131362672;

    public static int flightStatusMessage = 2131362673;

    public static int flightSummary = 2131362674;

    public static int flightSummaryLL = 2131362675;

    public static int flightSummaryLink = 2131362676;

    public static int flightTab = 2131362677;

    public static int flightTime = 2131362678;

    public static int flight_info = 2131362679;

    public static int flight_search_summary = 2131362680;

    public static int flight_status_button = 2131362681;

    public static int flight_status_container = 2131362682;

    public static int flight_summary_carrier_logo = 2131362683;

    public static int flight_summary_date_time = 2131362684;

    public static int flight_summary_title = 2131362685;

    public static int flightsList = 2131362686;

    public static int footer = 2131362689;

    public static int footerLayout = 2131362690;

    public static int forbiddenArticlesGrid = 2131362693;

    /**
     * fragmentContainer (2131362695), fragment_container (2131362697) and
     * vanilla_fragment_container (2131363865) are three ids; fragmentList (2131362696) sorts
     * between the first two.
     */
    public static int fragmentContainer = 2131362695;

    public static int fragmentList = 2131362696;

    public static int fragment_container = 2131362697;

    public static int freeBaggage = 2131362699;

    public static int frequentFlyer = 2131362700;

    public static int frequentFlyerLabel = 2131362701;

    public static int frequentFlyerProgramLayout = 2131362702;

    public static int from = 2131362703;

    public static int fromAirport = 2131362704;

    public static int fromAirportCode = 2131362705;

    public static int fromAirportForPriceQuote = 2131362706;

    public static int fromAirportTerminal = 2131362707;

    public static int fromCity = 2131362708;

    public static int fromFormButton = 2131362709;

    public static int fromLL = 2131362710;

    public static int fromLabel = 2131362711;

    public static int fromPrice = 2131362712;

    public static int fromTerminal = 2131362713;

    public static int fromTimeFormButton = 2131362714;

    public static int fsBackgroundImage = 2131362716;

    public static int fsBackgroundImageBlurred = 2131362717;

    public static int gateClose = 2131362719;

    public static int gateCloseLabel = 2131362720;

    public static int gateNumber = 2131362721;

    public static int gateNumberBarrier = 2131362722;

    public static int gateNumberLabel = 2131362723;

    public static int gateStatus = 2131362724;

    public static int gateStatusLabel = 2131362725;

    public static int genderLayout = 2131362726;

    public static int genderSelection = 2131362727;

    public static int generalMessageText = 2131362728;

    public static int go_to_baggageDetailsFragment = 2131362731;

    public static int go_to_veriFlyInfoFragment = 2131362732;

    public static int go_to_veriFlyInstalledFragment = 2131362733;

    public static int gridImage = 2131362737;

    public static int gridText = 2131362738;

    public static int groupBookingSelect = 2131362739;

    public static int guideline = 2131362743;

    public static int handBaggage = 2131362744;

    public static int handBaggageGrid = 2131362745;

    public static int handBaggageHeader = 2131362746;

    public static int handBaggageLabel = 2131362747;

    public static int header = 2131362748;

    /**
     * header1 and header2 each have Date, Label and Text fields (2131362749 to 2131362754), but
     * header3 has only header3Text (2131362755), so code indexing the headers by number can ask
     * for Date or Label only for 1 and 2.
     */
    public static int header1Date = 2131362749;

    public static int header1Label = 2131362750;

    public static int header1Text = 2131362751;

    public static int header2Date = 2131362752;

    public static int header2Label = 2131362753;

    public static int header2Text = 2131362754;

    public static int header3Text = 2131362755;

    public static int headerBarrier = 2131362756;

    public static int headerDatesLL = 2131362757;

    public static int headerDivider = 2131362758;

    public static int headerFrom = 2131362759;

    public static int headerIcon = 2131362760;

    public static int headerLL = 2131362761;

    public static int headerLabel = 2131362762;

    public static int headerLabelsLL = 2131362763;

    public static int headerLayout = 2131362764;

    public static int headerNoFlights = 2131362765;

    public static int headerRL = 2131362766;

    public static int headerReported = 2131362767;

    public static int headerScheduled = 2131362768;

    public static int headerText = 2131362769;

    public static int headerTextSingleLL = 2131362770;

    public static int headerTextsLL = 2131362771;

    public static int headerTo = 2131362772;

    public static int heading = 2131362774;

    public static int horizontalBarrier = 2131362784;

    public static int horizontalDivider = 2131362785;

    public static int horizontalSelector = 2131362786;

    public static int hourTitle = 2131362788;

    public static int hoursView = 2131362789;

    public static int householdAvios = 2131362790;

    public static int householdAviosNum = 2131362791;

    public static int householdPoints = 2131362792;

    public static int householdPointsLabel = 2131362793;

    public static int householdPointsLayout = 2131362794;

    public static int householdPointsSep = 2131362795;

    public static int ibDate = 2131362796;

    public static int ibRoute = 2131362797;

    public static int icon = 2131362798;

    public static int iconArrivalDeparture = 2131362799;

    public static int iconSwap = 2131362800;

    public static int image = 2131362806;

    public static int imageRecentSearch = 2131362809;

    public static int imageView2 = 2131362811;

    public static int inPageNavigationNH = 2131362813;

    public static int includeScreenshot = 2131362814;

    /**
     * The infant group has ten consecutive fields, 2131362817 to 2131362826, the same shape as the
     * child group with no AgeDesc, so infantCount is infantAddButton plus 1.
     */
    public static int infantAddButton = 2131362817;

    public static int infantCount = 2131362818;

    public static int infantFare = 2131362819;

    public static int infantMinusButton = 2131362820;

    public static int infantPriceBreakdownLL = 2131362821;

    public static int infantRow = 2131362822;

    public static int infantRowLabel = 2131362823;

    public static int infantTaxes = 2131362824;

    public static int infantTotalPrice = 2131362825;

    public static int infantTotalPriceLabel = 2131362826;

    public static int infoIcon = 2131362828;

    public static int infoImage = 2131362829;

    public static int infoLink = 2131362830;

    public static int infoText = 2131362831;

    public static int inner_layout = 2131362832;

    public static int inputBaggageRequest = 2131362833;

    public static int input_layout = 2131362835;

    public static int item_editable_button = 2131362845;

    public static int item_editable_label = 2131362846;

    public static int item_heading_text = 2131362847;

    public static int item_icon = 2131362848;

    public static int item_prompt = 2131362849;

    public static int item_selectable_layout = 2131362850;

    public static int item_subtitle = 2131362851;

    public static int item_text_selection_layout = 2131362852;

    public static int item_title = 2131362853;

    public static int ivAirlineLogo = 2131362855;

    public static int ivRegion = 2131362856;

    public static int joinEcButton = 2131362857;

    public static int journeyText = 2131362858;

    public static int journeyTextBottomSheet = 2131362859;

    public static int journeyType = 2131362860;

    public static int journeyTypeLabel = 2131362861;

    public static int journeyUpdateDescription = 2131362862;

    public static int journeyUpdateDivider = 2131362863;

    public static int journeyUpdateLabel = 2131362864;

    public static int journeyUpdateNotifications = 2131362865;

    public static int journey_type = 2131362866;

    public static int label = 2131362870;

    /**
     * Surname ids come in several forms: lastName 2131362872, lastNameTitle 2131362873, last_name
     * 2131362874, last_name_input 2131362875 and surname 2131363609.
     */
    public static int lastName = 2131362872;

    public static int lastNameTitle = 2131362873;

    public static int last_name = 2131362874;

    public static int last_name_input = 2131362875;

    public static int latestFlightInfo = 2131362876;

    public static int launch = 2131362877;

    public static int leftButton = 2131362880;

    public static int leftChevron = 2131362881;

    public static int leftShim = 2131362882;

    public static int legalDisclaimerView = 2131362885;

    public static int lifeMessage = 2131362886;

    public static int lifeMessageSep = 2131362887;

    public static int lifetimePoints = 2131362888;

    public static int lifetimePointsLabel = 2131362889;

    public static int lifetimePointsLayout = 2131362890;

    public static int lifetimePointsSep = 2131362891;

    public static int lineSep = 2131362895;

    public static int linearProgressIndicator = 2131362897;

    public static int link = 2131362898;

    public static int link_layout = 2131362899;

    public static int link_text_view = 2131362900;

    public static int link_text_view_show = 2131362901;

    public static int list = 2131362902;

    public static int list_title = 2131362905;

    public static int llPassengerCountContainer = 2131362906;

    public static int llPassengerCountSelect = 2131362907;

    public static int llPassengerDetails = 2131362908;

    public static int loadImage = 2131362909;

    public static int loader = 2131362910;

    public static int loaderText = 2131362911;

    public static int loading = 2131362912;

    public static int loadingProgressBar = 2131362914;

    public static int loadingView = 2131362915;

    public static int loading_compose_view = 2131362916;

    public static int loading_logo = 2131362917;

    public static int loading_progress = 2131362918;

    public static int locationName = 2131362920;

    public static int locationsList = 2131362921;

    /**
     * log (2131362922), logCat (2131362923) and logcat (2131362926) are three fields; logCat and
     * logcat differ only in one letter's case, and log_in_button (2131362925) sorts between them.
     */
    public static int log = 2131362922;

    public static int logCat = 2131362923;

    public static int logClear = 2131362924;

    public static int log_in_button = 2131362925;

    public static int logcat = 2131362926;

    public static int logo = 2131362927;

    public static int logoContainer = 2131362928;

    public static int logoImage = 2131362929;

    public static int lowestPrice = 2131362930;

    public static int lowestPriceChevron = 2131362931;

    public static int lowestPriceFragment = 2131362932;

    public static int lowestPriceNoPrice = 2131362933;

    public static int lowestPricePerMonth = 2131362934;

    public static int lowestPriceTextView = 2131362935;

    public static int lowestPriceTopDestinationsView = 2131362936;

    public static int lowestPriceTripType = 2131362937;

    public static int lowest_price_empty = 2131362938;

    public static int lowest_price_filter = 2131362939;

    public static int lowest_price_header = 2131362940;

    public static int lowest_price_header_change_text = 2131362941;

    public static int lowest_price_header_divider = 2131362942;

    public static int lowest_price_header_image = 2131362943;

    public static int lowest_price_header_root = 2131362944;

    public static int lowest_price_per_year_fragment = 2131362945;

    public static int lowest_price_recycler_view = 2131362946;

    public static int lowest_price_terms_and_conditions = 2131362947;

    public static int lppdDateOut = 2131362948;

    public static int lppdDateReturn = 2131362949;

    public static int lppdDayOut = 2131362950;

    public static int lppdDayReturn = 2131362951;

    public static int lppdInboundDate = 2131362952;

    public static int lppdLL = 2131362953;

    public static int lppdMonthOut = 2131362954;

    public static int lppdMonthReturn = 2131362955;

    public static int lppdOutboundDate = 2131362956;

    public static int lppdOutboundDay = 2131362957;

    public static int lppmHeader = 2131362958;

    public static int lppmImage = 2131362959;

    public static int lppmLL = 2131362960;

    public static int lppmMonth = 2131362961;

    public static int lppmPrice = 2131362962;

    public static int lppmReturnText = 2131362963;

    public static int lppmYear = 2131362964;

    public static int lppyCityName = 2131362965;

    public static int lppyEmptyText = 2131362966;

    public static int lppyFaresFrom = 2131362967;

    public static int lppyImage = 2131362968;

    public static int lppySearchCriteria = 2131362969;

    /**
     * The numbered lppy_ fields are grouped by kind, not by number: lppy_city1 2131362970,
     * lppy_city2 2131362971, lppy_image1 2131362972, lppy_image2 2131362973, lppy_price1
     * 2131362974 and lppy_price2 2131362975. The fields ending in 1 are two apart, so the second
     * set is not a fixed offset from the first as a block.
     */
    public static int lppy_city1 = 2131362970;

    public static int lppy_city2 = 2131362971;

    public static int lppy_image1 = 2131362972;

    public static int lppy_image2 = 2131362973;

    public static int lppy_price1 = 2131362974;

    public static int lppy_price2 = 2131362975;

    public static int lppy_terms = 2131362976;

    public static int mainFlightInfoSection = 2131362979;

    public static int mainLayoutTbacTracker = 2131362980;

    public static int maleButton = 2131362981;

    public static int manageBPChevron = 2131362982;

    public static int manageBPIcon = 2131362983;

    public static int manageBookingImage = 2131362984;

    public static int manageBookingLL = 2131362985;

    public static int manageDetailsLabel = 2131362986;

    public static int manageMultiPaxBP = 2131362987;

    public static int manageMyBookingLayout = 2131362988;

    public static int manageMyBookingMmfView = 2131362989;

    public static int manageMyBookingSep = 2131362990;

    public static int manage_boarding_passes = 2131362991;

    public static int margin_item = 2131362992;

    public static int marketingBannersModule = 2131362993;

    public static int mbpLink = 2131363019;

    public static int mbpText = 2131363020;

    public static int mbp_boarding_pass_list = 2131363021;

    public static int mbp_boarding_pass_refresh = 2131363022;

    public static int mbp_done = 2131363023;

    public static int mbp_faq = 2131363024;

    public static int memberName = 2131363045;

    public static int memberNameContainer = 2131363046;

    public static int memberNameTitle = 2131363047;

    public static int memberNumber = 2131363048;

    public static int membershipContainer = 2131363049;

    public static int membershipNumber = 2131363050;

    public static int membershipNumberTitle = 2131363051;

    public static int message = 2131363052;

    public static int message2 = 2131363053;

    public static int messageContainer = 2131363054;

    public static int messageSeparator = 2131363055;

    public static int messageSeparator2 = 2131363056;

    public static int middle_divider = 2131363058;

    public static int minus_button = 2131363060;

    public static int minuteTitle = 2131363061;

    public static int minutesView = 2131363062;

    public static int mobileNumber = 2131363063;

    public static int mobileWebFragment = 2131363064;

    public static int mobile_web_nav_graph = 2131363065;

    public static int monthTitle = 2131363066;

    public static int moreDetailsButton = 2131363073;

    public static int moreDetailsTitle = 2131363074;

    public static int moreDetailsView = 2131363075;

    public static int moreDetailsViews = 2131363076;

    public static int moreOptionsAircraft = 2131363077;

    public static int moreOptionsCabinOptions = 2131363078;

    public static int moreOptionsCarrierCode = 2131363079;

    public static int moreOptionsCarrierLogo = 2131363080;

    public static int moreOptionsOperatedBy = 2131363081;

    public static int moreOptionsRoute = 2131363082;

    public static int myAccountBanner = 2131363109;

    public static int myBaggageUpdatesModule = 2131363110;

    public static int my_bookings_nav_graph = 2131363111;

    public static int name = 2131363112;

    public static int navList = 2131363113;

    /**
     * nav_host_fragment (2131363115) and its two suffixed forms,
     * nav_host_fragment_customer_details 2131363117 and nav_host_fragment_login 2131363118, are
     * separate ids.
     */
    public static int nav_host_fragment = 2131363115;

    public static int nav_host_fragment_customer_details = 2131363117;

    public static int nav_host_fragment_login = 2131363118;

    public static int navigation_title_separator = 2131363126;

    public static int ndDate = 2131363127;

    public static int ndIcon = 2131363128;

    public static int ndMax = 2131363129;

    public static int ndMin = 2131363130;

    public static int ndPlaneIcon = 2131363131;

    public static int nextFlightAncillariesModuleNH = 2131363136;

    public static int nextFlightBackgroundImage = 2131363137;

    public static int nextFlightBackgroundImageBlur = 2131363138;

    public static int nextFlightImage = 2131363139;

    public static int nextFlightModule = 2131363140;

    public static int next_flight_home_new_layout = 2131363141;

    public static int nightStopMessage = 2131363142;

    public static int noBookingsMessage = 2131363143;

    /**
     * noButton (2131363144) and noThanksButton (2131363147) are separate, and yesButton sits far
     * away at 2131363958, so yes and no cannot be told apart by range.
     */
    public static int noButton = 2131363144;

    public static int noThanksButton = 2131363147;

    public static int noTrackedFlights = 2131363148;

    public static int noUpcomingFlightsLabel = 2131363149;

    public static int none = 2131363150;

    public static int normalBookingSelect = 2131363152;

    public static int normalDay = 2131363153;

    public static int normalDayDivider = 2131363154;

    public static int notAvailable = 2131363156;

    public static int notPermittedHeader = 2131363157;

    public static int numberStops = 2131363162;

    public static int numberStopsLL = 2131363163;

    public static int numberStopsSep = 2131363164;

    public static int number_of_bags = 2131363165;

    public static int number_picker_depart = 2131363166;

    public static int number_picker_return = 2131363167;

    public static int obDate = 2131363168;

    public static int obRoute = 2131363169;

    public static int onBusinessTitle = 2131363172;

    public static int onTimeIndicators = 2131363174;

    public static int onewayLL = 2131363175;

    public static int onewayText = 2131363176;

    public static int onewayUnderline = 2131363177;

    public static int openBaggageTrackingButton = 2131363178;

    public static int openVeriflyButton = 2131363179;

    public static int operatedBy = 2131363180;

    public static int operatingAirline = 2131363181;

    public static int operatingAirlineLabel = 2131363182;

    public static int operatingFlightDetails = 2131363183;

    public static int optionHeader = 2131363184;

    public static int otherFlightsRecyclerView = 2131363185;

    public static int otherFlightsView = 2131363186;

    public static int outboundTextBottomSheet = 2131363187;

    public static int outbound_flight_sheet = 2131363188;

    public static int padding = 2131363193;

    public static int pageNumberLayout = 2131363194;

    public static int pageNumberText = 2131363195;

    public static int page_indicator = 2131363196;

    public static int pager = 2131363197;

    /**
     * parallaxContent, parallaxContent1 and parallaxContent2 are consecutive, 2131363199 to
     * 2131363201; the unnumbered field is not the same as a zero-numbered one.
     */
    public static int parallaxContent = 2131363199;

    public static int parallaxContent1 = 2131363200;

    public static int parallaxContent2 = 2131363201;

    public static int parentLayout = 2131363203;

    public static int passCard = 2131363207;

    public static int passengerAge = 2131363208;

    public static int passengerBusinessProgramLayout = 2131363209;

    public static int passengerDetailsLayout = 2131363210;

    public static int passengerEmailLayout = 2131363211;

    public static int passengerIcon = 2131363212;

    public static int passengerLayout = 2131363213;

    public static int passengerMix = 2131363214;

    public static int passengerName = 2131363215;

    public static int passengerNameList = 2131363216;

    public static int passengerNameText = 2131363217;

    public static int passengerNamesLayout = 2131363218;

    public static int passengerNumber = 2131363219;

    public static int passengerNumberLabel = 2131363220;

    public static int passengerPhoneLayout = 2131363221;

    public static int passengerSelect = 2131363222;

    public static int passengerSelectContainer = 2131363223;

    public static int passengerSelectionTableLayout = 2131363224;

    public static int passengerType = 2131363225;

    public static int passenger_selection_confirm = 2131363226;

    public static int passenger_selection_info = 2131363227;

    public static int passenger_selection_layout = 2131363228;

    public static int passenger_selection_list = 2131363229;

    public static int passenger_selection_view = 2131363230;

    public static int passenger_selection_warning_text = 2131363231;

    public static int passenger_type_description = 2131363232;

    public static int passenger_type_label = 2131363233;

    public static int passenger_type_layout = 2131363234;

    public static int passengersLL = 2131363235;

    public static int passengersLabel = 2131363236;

    public static int passengersText = 2131363237;

    public static int passportDetailsButton = 2131363238;

    public static int passportDetailsButtonGroup = 2131363239;

    public static int past_bookings_layout = 2131363241;

    public static int paxMix = 2131363244;

    public static int paxTypeHeader = 2131363245;

    public static int payerDetailsFragment = 2131363250;

    public static int payingHeader = 2131363251;

    public static int phoneLL = 2131363255;

    public static int phoneLayout = 2131363256;

    public static int phoneUse = 2131363257;

    public static int planTrip = 2131363262;

    /**
     * The six plan_trip_button_ fields are consecutive, 2131363263 to 2131363268, in alphabetical
     * order of their suffixes rather than in any display order.
     */
    public static int plan_trip_button_frosted = 2131363263;

    public static int plan_trip_button_primary = 2131363264;

    public static int plan_trip_button_quiet = 2131363265;

    public static int plan_trip_button_sale = 2131363266;

    public static int plan_trip_button_secondary = 2131363267;

    public static int plan_trip_button_white = 2131363268;

    public static int plan_trip_cabin_layout = 2131363269;

    public static int plan_trip_cabin_layout_divider = 2131363270;

    public static int plan_trip_date_layout = 2131363271;

    public static int plan_trip_date_layout_divider = 2131363272;

    public static int plan_trip_destination_airport = 2131363273;

    public static int plan_trip_fragment = 2131363274;

    public static int plan_trip_layout = 2131363275;

    public static int plan_trip_origin_airport = 2131363276;

    public static int plan_trip_passenger_layout = 2131363277;

    public static int plan_trip_passenger_layout_divider = 2131363278;

    public static int plan_trip_return_toggle = 2131363279;

    public static int plan_trip_return_toggle_divider = 2131363280;

    public static int plan_trip_scroll_layout = 2131363281;

    public static int plan_trip_search = 2131363282;

    public static int plan_trip_ticket_type_toggle = 2131363283;

    public static int plane = 2131363284;

    public static int planeIcon = 2131363285;

    public static int planeLogo = 2131363286;

    public static int pleaseContact = 2131363287;

    public static int pleaseContactUsInstead = 2131363288;

    public static int plus_button = 2131363289;

    public static int pointsLL = 2131363290;

    public static int policy = 2131363291;

    public static int positiveReviewCounterRefresh = 2131363294;

    public static int potentialDisruptionBannerLayout = 2131363296;

    public static int potential_disruption_banner = 2131363297;

    public static int potential_disruption_heading = 2131363298;

    public static int potential_disruption_options_text = 2131363299;

    public static int potential_disruption_text = 2131363300;

    public static int price = 2131363304;

    public static int priceBarrier = 2131363305;

    public static int priceDivider = 2131363306;

    public static int priceFrom = 2131363307;

    public static int priceFromDivider = 2131363308;

    public static int priceLabel = 2131363309;

    public static int priceTextLabel = 2131363310;

    public static int priceTypeLabel = 2131363311;

    public static int productName = 2131363312;

    public static int programNumber = 2131363313;

    public static int programNumberTitle = 2131363314;

    public static int programmeNumberLayout = 2131363315;

    public static int programmeType = 2131363316;

    public static int programmeTypeLayout = 2131363317;

    public static int programmeTypeTitle = 2131363318;

    public static int progressBar = 2131363319;

    public static int progressBarSecondaryTier = 2131363320;

    public static int progressBarTier = 2131363321;

    public static int progressBar_layout = 2131363322;

    public static int promoImage = 2131363325;

    public static int promoTitle = 2131363326;

    public static int promoURLLink = 2131363327;

    public static int provideContactNumberMessage = 2131363328;

    public static int purge = 2131363330;

    public static int qci_addBag_changeSeat = 2131363331;

    public static int qci_terms = 2131363332;

    public static int queriesApply = 2131363333;

    public static int quickCheckinButton = 2131363334;

    public static int quick_check_in_bags = 2131363335;

    public static int quick_check_in_fragment = 2131363336;

    public static int quick_check_in_icon = 2131363337;

    public static int quick_check_in_info = 2131363338;

    public static int quick_check_in_info_area = 2131363339;

    public static int quick_check_in_info_text = 2131363340;

    public static int quick_check_options = 2131363341;

    public static int radioSelection = 2131363343;

    public static int rateNowButton = 2131363344;

    public static int readFullTerms = 2131363346;

    public static int recentSearchDetails = 2131363347;

    public static int recentSearchesFragment = 2131363348;

    public static int recentSearchesHomeView = 2131363349;

    public static int recentSearchesList = 2131363350;

    public static int recentSearchesShowMore = 2131363351;

    public static int recent_searches_nav_graph = 2131363352;

    public static int recyclerView = 2131363354;

    public static int redLineGuideline = 2131363355;

    public static int redirectToWebButton = 2131363356;

    public static int refreshBoardingPass = 2131363358;

    public static int refreshLppy = 2131363359;

    public static int regionGrid = 2131363360;

    public static int regionsTab = 2131363361;

    public static int regular = 2131363362;

    public static int remindLaterButton = 2131363363;

    public static int remove_voucher_cta = 2131363364;

    public static int repArrLabel = 2131363365;

    public static int repArrTime = 2131363366;

    public static int repDepLabel = 2131363367;

    public static int repDepTime = 2131363368;

    public static int reportedTimes = 2131363370;

    public static int reset_biometrics = 2131363372;

    public static int restriction_icon = 2131363373;

    public static int restriction_message = 2131363374;

    public static int returnDate = 2131363375;

    public static int returnLL = 2131363376;

    public static int returnSelector = 2131363377;

    public static int returnSep = 2131363378;

    public static int returnText = 2131363379;

    public static int returnTripImage = 2131363380;

    public static int returnUnderline = 2131363381;

    public static int rewardFlightsPlanFrag = 2131363383;

    public static int reward_flights_landing_fragment = 2131363384;

    public static int rewardsFlightSummaryFragment = 2131363385;

    public static int rffList = 2131363386;

    public static int rightButton = 2131363388;

    public static int rightChevron = 2131363389;

    public static int rightShim = 2131363390;

    public static int rightToFlyBannerBodyText = 2131363391;

    public static int rightToFlyBannerHeadingText = 2131363392;

    public static int rightToFlyBannerIconLeft = 2131363393;

    public static int rightToFlyBannerIconRight = 2131363394;

    public static int rightToFlyBannerNH = 2131363395;

    public static int rightToFlyDocList = 2131363396;

    public static int right_to_fly_nav_graph = 2131363400;

    public static int rlLowestPriceDetails = 2131363401;

    public static int rlNotifications = 2131363402;

    public static int rlNumberOfDays = 2131363403;

    public static int root = 2131363404;

    public static int rooted_device = 2131363405;

    public static int route = 2131363407;

    public static int routeTab = 2131363408;

    public static int rtadDelayType = 2131363412;

    public static int rtadFlight = 2131363413;

    public static int rtadInfoLayout = 2131363414;

    public static int rtadList = 2131363415;

    public static int rtadStatusLLNH = 2131363416;

    public static int rtadStatusNH = 2131363417;

    public static int rtadType = 2131363418;

    public static int saleNotificationsDivider = 2131363420;

    public static int saleNotificationsLabel = 2131363421;

    public static int salesHubBannerView = 2131363422;

    public static int salesHubFragment = 2131363423;

    public static int sales_hub_loading = 2131363424;

    public static int sales_hub_nav_graph = 2131363425;

    public static int sales_hub_recycler_view = 2131363426;

    public static int scarcityMessage = 2131363432;

    public static int scheduledArrivalDate = 2131363433;

    public static int scheduledArrivalLabel = 2131363434;

    public static int scheduledArrivalTime = 2131363435;

    public static int scheduledDates = 2131363436;

    public static int scheduledDepartureDate = 2131363437;

    public static int scheduledDepartureLabel = 2131363438;

    public static int scheduledDepartureTime = 2131363439;

    public static int scheduledDepartureTimeNH = 2131363440;

    public static int scheduledDetailsLLNH = 2131363441;

    public static int scheduledLabelNH = 2131363442;

    public static int scheduledTimes = 2131363443;

    public static int screenshotToggle = 2131363445;

    public static int screenshotView = 2131363446;

    public static int scrollContainer = 2131363448;

    /**
     * Scroll ids come in five spellings: scrollContainer 2131363448, scrollView 2131363451,
     * scrollViewVanilla 2131363452, scroll_view 2131363453 and scrollview 2131363455. scrollView
     * and scrollview differ only by case and hold different numbers.
     */
    public static int scrollView = 2131363451;

    public static int scrollViewVanilla = 2131363452;

    public static int scroll_view = 2131363453;

    public static int scrollview = 2131363455;

    public static int search = 2131363456;

    public static int searchDetails = 2131363457;

    public static int searchIcon = 2131363458;

    public static int searchLayout = 2131363459;

    public static int searchType = 2131363460;

    public static int seat = 2131363485;

    public static int seatDetailsLL = 2131363486;

    public static int seatDetailsSep = 2131363487;

    public static int seatIcon = 2131363488;

    public static int seatLabel = 2131363489;

    public static int seatNumber = 2131363490;

    public static int seatRowSep1 = 2131363491;

    public static int seatSelectionView = 2131363492;

    public static int seatText = 2131363493;

    public static int seatValue = 2131363494;

    /**
     * seat_icon (2131363495) and seatIcon (2131363488) are separate fields, seven apart.
     */
    public static int seat_icon = 2131363495;

    public static int seat_layout = 2131363496;

    public static int segmentNumber = 2131363497;

    public static int segmentSeparator = 2131363498;

    public static int segmentSeparatorBackground = 2131363499;

    public static int segmentSeparatorGraphic = 2131363500;

    public static int segmentTitle = 2131363501;

    /**
     * segment_title (2131363502) is one above segmentTitle (2131363501); the two names differ only
     * in style.
     */
    public static int segment_title = 2131363502;

    public static int segmentsList = 2131363503;

    public static int select = 2131363504;

    public static int selectPassengerMessage = 2131363505;

    public static int selectedRoute = 2131363508;

    public static int selectedRouteLayout = 2131363509;

    public static int selectionIndicatorView = 2131363510;

    public static int selector = 2131363512;

    public static int sellingClass = 2131363514;

    public static int sellingClassHeader = 2131363515;

    public static int sellingClassRL = 2131363516;

    public static int send = 2131363517;

    public static int sendFeedback = 2131363518;

    public static int sendFeedbackLabel = 2131363519;

    /**
     * sep1 to sep3 are 2131363520 to 2131363522, and separator and separator2 follow at 2131363523
     * and 2131363524; seatDetailsSep, returnSep and other named separators lie elsewhere.
     */
    public static int sep1 = 2131363520;

    public static int sep2 = 2131363521;

    public static int sep3 = 2131363522;

    public static int separator = 2131363523;

    public static int separator2 = 2131363524;

    public static int separatorBaggageTracking = 2131363525;

    public static int sequenceNumber = 2131363526;

    public static int serverInfoText = 2131363527;

    public static int settingsFragment = 2131363528;

    public static int settingsLabel = 2131363529;

    public static int settingsSpinner = 2131363530;

    public static int settings_nav_graph = 2131363531;

    public static int shadow = 2131363532;

    public static int shareBookingImage = 2131363533;

    public static int shareFlightButton = 2131363534;

    public static int share_flight = 2131363535;

    /**
     * The shim fields are spread over the range: shim 2131363538, shim1 2131363539, topShim
     * 2131363788, bottomShim 2131362124, leftShim 2131362882 and rightShim 2131363390.
     */
    public static int shim = 2131363538;

    public static int shim1 = 2131363539;

    public static int shortLine = 2131363540;

    /**
     * The notification toggles are not consecutive: showCheckInNotifications is 2131363542 while
     * showNotifications is 2131363545, and showSaleNotificationButton, showSaleNotifications and
     * showTerminalMovesNotifications follow at 2131363546 to 2131363548.
     */
    public static int showCheckInNotifications = 2131363542;

    public static int showNotifications = 2131363545;

    public static int showSaleNotificationButton = 2131363546;

    public static int showSaleNotifications = 2131363547;

    public static int showTerminalMovesNotifications = 2131363548;

    public static int simple_text = 2131363550;

    public static int simple_text_item = 2131363551;

    public static int soldAs = 2131363562;

    public static int soldAsLabel = 2131363563;

    public static int soldAsRL = 2131363564;

    public static int space = 2131363566;

    public static int spacingAfterRemainingPoints = 2131363571;

    public static int specificSearchButton = 2131363573;

    public static int startButton = 2131363586;

    public static int status = 2131363592;

    public static int statusDetailsLLNH = 2131363593;

    public static int statusLabelNH = 2131363594;

    public static int status_buttons = 2131363596;

    public static int stopFlag = 2131363598;

    public static int subHeader = 2131363600;

    public static int subHeaderLayout = 2131363601;

    public static int sub_label = 2131363602;

    public static int successThankYou = 2131363606;

    public static int summeryBarLayout = 2131363607;

    public static int surname = 2131363609;

    public static int swipeRefresh = 2131363610;

    public static int switchesLL = 2131363612;

    public static int tabBackground = 2131363613;

    public static int tabLayout = 2131363614;

    public static int tabSelectedText = 2131363616;

    public static int tabsLL = 2131363617;

    public static int tagLine = 2131363618;

    public static int taxInfoView = 2131363632;

    public static int tempUnit = 2131363633;

    public static int terminal = 2131363634;

    public static int terminalLL = 2131363635;

    public static int terminalMovesNotificationsDivider = 2131363636;

    public static int terminalMovesNotificationsLabel = 2131363637;

    public static int terminals = 2131363638;

    public static int terms = 2131363639;

    public static int text = 2131363640;

    public static int textBottomBarrier = 2131363642;

    public static int textLogo = 2131363644;

    /**
     * textView, textView2 and textView3 are consecutive, 2131363649 to 2131363651; the bare text
     * field (2131363640) is separate.
     */
    public static int textView = 2131363649;

    public static int textView2 = 2131363650;

    public static int textView3 = 2131363651;

    public static int text_body = 2131363652;

    public static int text_header = 2131363654;

    public static int thankYou = 2131363665;

    public static int threeButtonsLL = 2131363670;

    public static int tickImage = 2131363671;

    public static int ticket = 2131363672;

    public static int tier = 2131363673;

    public static int tierDetails = 2131363674;

    public static int tierPointModule = 2131363675;

    public static int tierPoints = 2131363676;

    public static int tierPointsInfoText = 2131363677;

    public static int tierPointsLabel = 2131363678;

    public static int tierPointsLayout = 2131363679;

    public static int tierPointsProgressCircle = 2131363680;

    /**
     * The thirteen tierpoint_ fields are consecutive, 2131363681 to 2131363693, and differ from
     * tierPoints (2131363676), tvTierPoints (2131363841) and tvSecondaryTierPoints (2131363840).
     */
    public static int tierpoint_earned = 2131363681;

    public static int tierpoint_eligible_flight_completed = 2131363682;

    public static int tierpoint_eligible_flight_progress = 2131363683;

    public static int tierpoint_eligible_flights = 2131363684;

    public static int tierpoint_eligible_image = 2131363685;

    public static int tierpoint_flight_completed = 2131363686;

    public static int tierpoint_flight_progress = 2131363687;

    public static int tierpoint_flights = 2131363688;

    public static int tierpoint_header = 2131363689;

    public static int tierpoint_info = 2131363690;

    public static int tierpoint_needed = 2131363691;

    public static int tierpoint_or = 2131363692;

    public static int tierpoint_text = 2131363693;

    public static int tileImage = 2131363694;

    public static int tileView = 2131363695;

    public static int tiles = 2131363696;

    public static int time = 2131363697;

    public static int timeline = 2131363698;

    public static int timelineBackgroundImage = 2131363699;

    public static int timelineCancelledCardContactUs = 2131363700;

    public static int timelineCancelledCardDescription = 2131363701;

    public static int timelineCancelledCardNextFlight = 2131363702;

    public static int timelineCancelledCardTitle = 2131363703;

    public static int timelineCancelledCardViewRights = 2131363704;

    public static int timelineCardList = 2131363705;

    public static int timelineCardSideBar = 2131363706;

    public static int timelineChevron = 2131363707;

    /**
     * The twenty-five timelineCountdown fields run without a gap from 2131363708 to 2131363732,
     * ordered by suffix; Days (2131363715) and DayLabel (2131363714) are adjacent, and so are Mins
     * and MinLabel.
     */
    public static int timelineCountdownArrivalDate = 2131363708;

    public static int timelineCountdownArrivalTime = 2131363709;

    public static int timelineCountdownBottomArrow = 2131363710;

    public static int timelineCountdownCardCity = 2131363711;

    public static int timelineCountdownCardParentLayout = 2131363712;

    public static int timelineCountdownCardTopLabel = 2131363713;

    public static int timelineCountdownDayLabel = 2131363714;

    public static int timelineCountdownDays = 2131363715;

    public static int timelineCountdownDepartureDate = 2131363716;

    public static int timelineCountdownDepartureTime = 2131363717;

    public static int timelineCountdownDestinationAirport = 2131363718;

    public static int timelineCountdownDestinationCity = 2131363719;

    public static int timelineCountdownEstimatedArrivalTime = 2131363720;

    public static int timelineCountdownEstimatedDepartureTime = 2131363721;

    public static int timelineCountdownFlightDuration = 2131363722;

    public static int timelineCountdownFlightNumber = 2131363723;

    public static int timelineCountdownFlightStatus = 2131363724;

    public static int timelineCountdownHourLabel = 2131363725;

    public static int timelineCountdownHours = 2131363726;

    public static int timelineCountdownLeavingIn = 2131363727;

    public static int timelineCountdownMinLabel = 2131363728;

    public static int timelineCountdownMins = 2131363729;

    public static int timelineCountdownSourceAirport = 2131363730;

    public static int timelineCountdownSourceCity = 2131363731;

    public static int timelineCountdownVerticalDotted = 2131363732;

    public static int timelineDivider = 2131363733;

    public static int timelineFeedbackButton = 2131363734;

    public static int timelineFeedbackCard = 2131363735;

    public static int timelineFeedbackCardDescription = 2131363736;

    public static int timelineFeedbackCardTitle = 2131363737;

    public static int timelineGateInfoBottomLine = 2131363738;

    public static int timelineGateInfoCardLayout = 2131363739;

    public static int timelineGateInfoContainer = 2131363740;

    public static int timelineGateInfoIcon = 2131363741;

    public static int timelineGateInfoLabel = 2131363742;

    public static int timelineGateInfoParentLayout = 2131363743;

    public static int timelineGateLabel = 2131363744;

    public static int timelineGateNumber = 2131363745;

    public static int timelineGateStatus = 2131363746;

    public static int timelineHorizontalDottedLineLayout = 2131363747;

    public static int timelineIcon = 2131363748;

    public static int timelineLink = 2131363749;

    public static int timelineModuleNew = 2131363750;

    public static int timelineParentLayout = 2131363751;

    public static int timelinePassengerRightsMessage = 2131363752;

    public static int timelinePassengerRightsTitle = 2131363753;

    public static int timelinePlaceholderCardParentLayout = 2131363754;

    public static int timelineProgressBar = 2131363755;

    public static int timelineText = 2131363756;

    public static int timelineViews = 2131363757;

    public static int title = 2131363758;

    public static int titleAccessibilityOverlay = 2131363759;

    public static int titleAccessible = 2131363760;

    public static int titleImportVerifly = 2131363762;

    public static int titleLL = 2131363763;

    public static int titleText = 2131363764;

    public static int titleUsingVerifly = 2131363765;

    public static int to = 2131363767;

    public static int toAirport = 2131363768;

    public static int toAirportCode = 2131363769;

    public static int toCity = 2131363770;

    public static int toFormButton = 2131363771;

    public static int toLL = 2131363772;

    public static int toLabel = 2131363773;

    public static int toTerminal = 2131363774;

    public static int toTimeFormButton = 2131363775;

    public static int toolbar = 2131363777;

    public static int toolbarLL = 2131363779;

    public static int topBarLayout = 2131363782;

    public static int topBarrier = 2131363783;

    public static int topDestinationsChangeCity = 2131363784;

    public static int topDestinationsShowMore = 2131363785;

    public static int topRow = 2131363787;

    public static int topShim = 2131363788;

    public static int topSpacingView = 2131363789;

    public static int top_divider = 2131363790;

    public static int totalPrice = 2131363791;

    public static int totalPriceLayout = 2131363792;

    public static int totalPriceTxt = 2131363793;

    public static int totalPriceValue = 2131363794;

    public static int track = 2131363796;

    public static int trackFlightsButton = 2131363797;

    /**
     * The tracked fields are split across two sources: trackedFlightNumber to trackedToCity are
     * literals 2131363798 to 2131363803, while trackedArrDate, trackedArrTimeStatus,
     * trackedDepDate and trackedDepTimeStatus take their values from R.id at the end of the class.
     */
    public static int trackedFlightNumber = 2131363798;

    public static int trackedFlightView = 2131363799;

    public static int trackedFromAirport = 2131363800;

    public static int trackedFromCity = 2131363801;

    public static int trackedToAirport = 2131363802;

    public static int trackedToCity = 2131363803;

    public static int transactionsTab = 2131363804;

    public static int transferMessage = 2131363805;

    public static int travelCompanion = 2131363813;

    public static int travelCompanionLayout = 2131363814;

    public static int travelCompanionTitle = 2131363815;

    public static int travelDirectionImage = 2131363816;

    public static int travelDirectionTitle = 2131363817;

    public static int tsaPreCheck = 2131363819;

    /**
     * The tv and tvSecondary groups are not parallel in layout: tvCurrentPoints is 2131363822 and
     * tvSecondaryCurrentPoints 2131363835, but tvRemainingPoints is 2131363834 and
     * tvSecondaryRemainingPoints 2131363838, so no fixed offset maps one set onto the other.
     */
    public static int tvAdditionalRequirements = 2131363820;

    public static int tvCurrentFlights = 2131363821;

    public static int tvCurrentPoints = 2131363822;

    public static int tvDivider = 2131363823;

    public static int tvEarnedWithBA = 2131363824;

    public static int tvEligibleFlights = 2131363825;

    public static int tvFlightsDivider = 2131363826;

    public static int tvFlightsLabel = 2131363827;

    public static int tvNumberOfDays = 2131363828;

    public static int tvOr = 2131363829;

    public static int tvPointsLabel = 2131363830;

    public static int tvProgressTitle = 2131363831;

    public static int tvRegionName = 2131363832;

    public static int tvRemainingFlights = 2131363833;

    public static int tvRemainingPoints = 2131363834;

    public static int tvSecondaryCurrentPoints = 2131363835;

    public static int tvSecondaryDivider = 2131363836;

    public static int tvSecondaryPointsLabel = 2131363837;

    public static int tvSecondaryRemainingPoints = 2131363838;

    public static int tvSecondaryRequirements = 2131363839;

    public static int tvSecondaryTierPoints = 2131363840;

    public static int tvTierPoints = 2131363841;

    public static int twoButtonsLL = 2131363842;

    public static int typeLable = 2131363843;

    public static int upcomingFlightBarrier = 2131363848;

    public static int upcomingFlightBarrier2 = 2131363849;

    public static int upcomingFlightLabel = 2131363850;

    public static int upcomingFlightList = 2131363851;

    public static int upcomingFlightsSep = 2131363852;

    public static int updateButton = 2131363853;

    public static int upgrade = 2131363854;

    public static int upgradeIcon = 2131363855;

    public static int upgradeSeatButton = 2131363856;

    public static int upgradeText = 2131363857;

    public static int url_text = 2131363858;

    public static int useAviosChevron = 2131363859;

    public static int useAviosIcon = 2131363860;

    public static int useAviosLayout = 2131363861;

    public static int useAviosText = 2131363862;

    public static int userLoggedIn = 2131363864;

    public static int vanilla_fragment_container = 2131363865;

    public static int veriFlyInfoFragment = 2131363866;

    public static int veriflyDropdownChevron = 2131363867;

    public static int veriflyDropdownText = 2131363868;

    public static int veriflyInstalledFragment = 2131363869;

    public static int version = 2131363870;

    public static int via = 2131363872;

    public static int viaCityCode = 2131363873;

    public static int viaText = 2131363874;

    public static int viewAllBookings = 2131363875;

    public static int viewAllTrackedFlights = 2131363876;

    public static int viewDetails = 2131363877;

    public static int viewDetailsImage = 2131363878;

    public static int viewOptions = 2131363879;

    public static int viewPager = 2131363880;

    public static int viewPager2 = 2131363881;

    public static int view_content = 2131363882;

    public static int voucher_code = 2131363891;

    public static int voucher_item_label = 2131363892;

    public static int voucher_item_layout = 2131363893;

    /**
     * Warning ids use several forms: warning 2131363894, warningBannerContainer 2131363895,
     * warningBannerText 2131363896, warningTextView 2131363898, warning_banner 2131363899,
     * warning_banner_view 2131363903 and warning_icon 2131363904. The three warning_banner_ fields
     * ending in _NH run 2131363900 to 2131363902.
     */
    public static int warning = 2131363894;

    public static int warningBannerContainer = 2131363895;

    public static int warningBannerText = 2131363896;

    public static int warningTextView = 2131363898;

    public static int warning_banner = 2131363899;

    public static int warning_banner_check_in_NH = 2131363900;

    public static int warning_banner_inpagenav_NH = 2131363901;

    public static int warning_banner_logged_out_NH = 2131363902;

    public static int warning_banner_view = 2131363903;

    public static int warning_icon = 2131363904;

    public static int weather = 2131363905;

    public static int weatherChevron = 2131363906;

    public static int weatherForecastTransactions = 2131363907;

    public static int weatherIcon = 2131363908;

    public static int weatherIconLL = 2131363909;

    public static int weatherLL = 2131363910;

    public static int weatherLabel = 2131363911;

    public static int weatherList = 2131363912;

    public static int webView = 2131363913;

    public static int webViewProgressBar = 2131363915;

    public static int web_check_in_message = 2131363916;

    public static int web_check_in_message_layout = 2131363917;

    public static int whatsNew = 2131363920;

    public static int whatsNewDescription = 2131363921;

    public static int whatsNewDescription2 = 2131363922;

    public static int whatsNewImage = 2131363923;

    public static int whatsNewPageView = 2131363924;

    public static int whatsNewTitle = 2131363925;

    public static int whatsnewOverlay = 2131363926;

    public static int white = 2131363927;

    public static int white_opacity_mbp = 2131363929;

    public static int whoIsPayingFragment = 2131363930;

    public static int whyNotJoin = 2131363933;

    /**
     * The thirteen widget fields run consecutively from widgetButton 2131363935 to
     * widgetWithFlight 2131363947.
     */
    public static int widgetButton = 2131363935;

    public static int widgetCheckinOpensButton = 2131363936;

    public static int widgetFlightDate = 2131363937;

    public static int widgetFlightDetails = 2131363938;

    public static int widgetFlightStatus = 2131363939;

    public static int widgetFlightTime = 2131363940;

    public static int widgetLogo = 2131363941;

    public static int widgetNextFlight = 2131363942;

    public static int widgetNoFlight = 2131363943;

    public static int widgetNoFlightLayout = 2131363944;

    public static int widgetRefresh = 2131363945;

    public static int widgetSeparator = 2131363946;

    public static int widgetWithFlight = 2131363947;

    public static int yesButton = 2131363958;

    /**
     * The youngAdult group mirrors the adult group: eleven consecutive fields, 2131363959 to
     * 2131363969, including youngAdultAgeDesc, so youngAdultCount is youngAdultAddButton plus 2.
     */
    public static int youngAdultAddButton = 2131363959;

    public static int youngAdultAgeDesc = 2131363960;

    public static int youngAdultCount = 2131363961;

    public static int youngAdultFare = 2131363962;

    public static int youngAdultMinusButton = 2131363963;

    public static int youngAdultPriceBreakdownLL = 2131363964;

    public static int youngAdultRow = 2131363965;

    public static int youngAdultRowLabel = 2131363966;

    public static int youngAdultTaxes = 2131363967;

    public static int youngAdultTotalPrice = 2131363968;

    public static int youngAdultTotalPriceLabel = 2131363969;

    public static int yourAvios = 2131363970;

    public static int yourAviosLayout = 2131363971;

    public static int yourAviosNum = 2131363972;

    /**
     * The last literal field, at 2131363973; the highest literal in the class is here, and the
     * first is AvailabilityLabel at 2131361793.
     */
    public static int yourJourneyText = 2131363973;
    /**
     * The last eighteen fields, from here down, take no literal; each copies the int held by the
     * same-named field of R.id when ViewIds is initialized. Being a primitive copy, a later change
     * to the R.id field would not reach this one, and assigning this field does not change R.id.
     */
    public static int keyboardview = R.id.keyboardview;
    /**
     * trackedArrDate and trackedDepDate, with their TimeStatus partners, belong with the literal
     * tracked fields by name, but their values come from R.id, so they need not fall in the
     * 2131363798 to 2131363803 run.
     */
    public static int trackedArrDate = R.id.trackedArrDate;
    public static int trackedArrTimeStatus = R.id.trackedArrTimeStatus;
    public static int trackedDepDate = R.id.trackedDepDate;
    public static int trackedDepTimeStatus = R.id.trackedDepTimeStatus;
    public static int resultsList = R.id.resultsList;
    public static int searchEntriesView = R.id.searchEntriesView;
    /**
     * dateText is separate from dateTextView (2131362389), arrivalDateText (2131361984) and
     * departureDateText (2131362425).
     */
    public static int dateText = R.id.dateText;
    public static int dayOfMonth = R.id.dayOfMonth;
    /**
     * emptyState is a different field from empty (2131362578), emptyText (2131362579) and
     * lowest_price_empty (2131362938).
     */
    public static int emptyState = R.id.emptyState;
    /**
     * inboundDate is separate from ibDate (2131362796) and lppdInboundDate (2131362952), though
     * all three names mention an inbound date.
     */
    public static int inboundDate = R.id.inboundDate;
    public static int inboundLabel = R.id.inboundLabel;
    public static int monthText = R.id.monthText;
    public static int priceBar = R.id.priceBar;
    /**
     * priceText comes from R.id and differs from priceTextLabel (2131363310), priceLabel
     * (2131363309) and price (2131363304).
     */
    public static int priceText = R.id.priceText;
    /**
     * termsAndConditions is separate from terms (2131363639), lowest_price_terms_and_conditions
     * (2131362947), lppy_terms (2131362976) and qci_terms (2131363332).
     */
    public static int termsAndConditions = R.id.termsAndConditions;
    public static int tripTypeText = R.id.tripTypeText;
    /**
     * The final assignment; class initialization runs the eighteen R.id copies after every literal
     * field above, in the order written.
     */
    public static int yearText = R.id.yearText;
}
