/*
 * Exposes view ids as public static ints for booking forms, loyalty tier-point views, loading
 * indicators and flight actions. The form ids cover names, gender and yes/no ticks, address, state
 * and postal code rows, and contact details. Values are taken from R.id when the class is
 * initialized. The fields are not final, so Java won't accept them as case labels in a switch, and
 * code that branches on them must compare with if/else.
 */
package unnamed;

/**
 * Holds view ids resource ids, each copied from the R field of the same name. The fields are not
 * final, so they are not compile-time constants.
 */
public final class R_id {
    /**
     * Fields are kept in ASCII order, with capitals before '_' and lowercase. For example,
     * addPaxTitle comes before add_to_calendar because 'P' (0x50) sorts before '_' (0x5F), and
     * fragmentListRefresh comes before fragment_container for the same reason.
     */
    public static int addPaxTitle = R.id.addPaxTitle;
    public static int add_to_calendar = R.id.add_to_calendar;
    public static int addressLine1 = R.id.addressLine1;
    public static int addressLine1LL = R.id.addressLine1LL;
    public static int addressLine2 = R.id.addressLine2;
    public static int addressLine2LL = R.id.addressLine2LL;
    public static int addressLine3 = R.id.addressLine3;
    public static int addressLine3LL = R.id.addressLine3LL;
    public static int addressLine3Label = R.id.addressLine3Label;
    public static int backgroundBlack = R.id.backgroundBlack;
    public static int backgroundImage = R.id.backgroundImage;
    public static int backgroundImageBlurred = R.id.backgroundImageBlurred;
    public static int contactDetailsFullLayout = R.id.contactDetailsFullLayout;
    public static int contactDetailsListLayout = R.id.contactDetailsListLayout;
    public static int contactRefreshLayout = R.id.contactRefreshLayout;
    /**
     * Holds the same R.id value that QuickCheckinFragBinding looks up for its continueButton
     * field, so both find the view with that id in whatever layout is searched.
     */
    public static int continueButton = R.id.continueButton;
    public static int country = R.id.country;
    public static int countryLL = R.id.countryLL;
    public static int dateOfBirthRL = R.id.dateOfBirthRL;
    public static int dateOfBirthText = R.id.dateOfBirthText;
    public static int dialingCode = R.id.dialingCode;
    public static int emailAdd = R.id.emailAdd;
    public static int emailAddress = R.id.emailAddress;
    public static int emailUseRL = R.id.emailUseRL;
    public static int femaleTick = R.id.femaleTick;
    public static int firstNameEdit = R.id.firstNameEdit;
    public static int fragmentList = R.id.fragmentList;
    public static int fragmentListContactDetails = R.id.fragmentListContactDetails;
    public static int fragmentListHeader = R.id.fragmentListHeader;
    public static int fragmentListRefresh = R.id.fragmentListRefresh;
    public static int fragment_container = R.id.fragment_container;
    public static int freqFlyerNumber = R.id.freqFlyerNumber;
    public static int freqFlyerProgramme = R.id.freqFlyerProgramme;
    public static int fsContinue = R.id.fsContinue;
    public static int genderSelection = R.id.genderSelection;
    public static int joinEcButton = R.id.joinEcButton;
    public static int keyboardview = R.id.keyboardview;
    public static int lastNameEdit = R.id.lastNameEdit;
    public static int layoutAnimationRL = R.id.layoutAnimationRL;
    public static int loading_animation = R.id.loading_animation;
    public static int loading_spinner = R.id.loading_spinner;
    public static int maleTick = R.id.maleTick;
    public static int msg1 = R.id.msg1;
    /**
     * R_string also declares a field called name, with an id of a different resource type.
     * Statically importing both classes makes the simple name ambiguous, so qualify it as
     * R_id.name.
     */
    public static int name = R.id.name;
    public static int noTick = R.id.noTick;
    public static int onBusinessTitle = R.id.onBusinessTitle;
    public static int phoneNumber = R.id.phoneNumber;
    public static int phoneUseRL = R.id.phoneUseRL;
    public static int postalCode = R.id.postalCode;
    public static int postalCodeLL = R.id.postalCodeLL;
    public static int postalCodeLabel = R.id.postalCodeLabel;
    public static int programName = R.id.programName;
    public static int programNumber = R.id.programNumber;
    public static int programSelection = R.id.programSelection;
    public static int programmeNumber = R.id.programmeNumber;
    public static int progressBar = R.id.progressBar;
    public static int provideContactNumber = R.id.provideContactNumber;
    public static int provideEmail = R.id.provideEmail;
    public static int savedCardView = R.id.savedCardView;
    public static int scrollView = R.id.scrollView;
    public static int share_flight = R.id.share_flight;
    public static int state = R.id.state;
    public static int stateLL = R.id.stateLL;
    public static int stateLabel = R.id.stateLabel;
    /**
     * tierPointsProgressCircle sorts before the tierpoint_* ids only because of its capital P. The
     * tierpoint_* ids come in flight and eligible-flight sets of count, completed and progress
     * views, plus header, info, earned and needed.
     */
    public static int tierPointsProgressCircle = R.id.tierPointsProgressCircle;
    public static int tierpoint_earned = R.id.tierpoint_earned;
    public static int tierpoint_eligible_flight_completed = R.id.tierpoint_eligible_flight_completed;
    public static int tierpoint_eligible_flight_progress = R.id.tierpoint_eligible_flight_progress;
    public static int tierpoint_eligible_flights = R.id.tierpoint_eligible_flights;
    public static int tierpoint_flight_completed = R.id.tierpoint_flight_completed;
    public static int tierpoint_flight_progress = R.id.tierpoint_flight_progress;
    public static int tierpoint_flights = R.id.tierpoint_flights;
    public static int tierpoint_header = R.id.tierpoint_header;
    public static int tierpoint_info = R.id.tierpoint_info;
    public static int tierpoint_needed = R.id.tierpoint_needed;
    public static int titleEdit = R.id.titleEdit;
    public static int viewFlipper = R.id.viewFlipper;
    public static int yesTick = R.id.yesTick;

    /**
     * The private constructor stops instantiation from outside; only the static fields are for
     * use.
     */
    private R_id() {
    }
}
