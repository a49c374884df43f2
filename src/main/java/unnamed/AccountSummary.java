/*
 * One shared instance, reached through getInstance, get and instance alike, that keeps almost
 * nothing itself: apart from the membership barcode and the alternate account number, each getter
 * reads AccountManager.getInstance() at call time, so values follow whatever AccountManager holds
 * at that moment. Summary-backed getters check isLoggedIn first and fall back to "" or 0, so
 * summary() is read only once a summary is reported present. Many public methods are second names
 * for another (getUsername, getPoints, getMemberType, getLifetimePoints and so on) and return
 * exactly the same value.
 */
package unnamed;

import android.text.TextUtils;

import com.ba.mobile.common.model.shared.BAEnrolmentProgrammes;
import com.ba.mobile.connect.json.membershipbarcode.MembershipBarcodeResponse;
import com.ba.mobile.connect.xml.sub.LoyaltyCurrencyAmount;
import com.ba.mobile.connect.xml.sub.MobileCustomerSummary;
import com.ba.mobile.enums.MembershipEnum;

/**
 * The signed-in account as the account screens and booking requests read it: the customer summary
 * and credentials held by AccountManager, as display values, plus the membership barcode fetched
 * for the card. Text getters give "" when the value is missing, number getters 0.
 */
public class AccountSummary {

    private static final AccountSummary INSTANCE = new AccountSummary();

    private MembershipBarcodeResponse membershipBarcode;

    public static AccountSummary getInstance() {
        return INSTANCE;
    }

    public static AccountSummary get() {
        return INSTANCE;
    }

    public static AccountSummary instance() {
        return INSTANCE;
    }

    /**
     * Looked up afresh on every call and never cached, so a getter that calls it several times
     * reads AccountManager each time.
     */
    private MobileCustomerSummary summary() {
        return AccountManager.getInstance().getCustomerSummary();
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    private static String amountText(LoyaltyCurrencyAmount amount) {
        return amount == null || amount.getAmount() == null ? "" : amount.getAmount().toString();
    }

    public boolean isLoggedIn() {
        return AccountManager.getInstance().hasCustomerSummary();
    }

    /**
     * Signed in from a stored summary without the password, so the account can be shown but not
     * used to sign requests.
     */
    public boolean isPartialLogin() {
        return isLoggedIn() && TextUtils.isEmpty(summary().getPassword());
    }

    /**
     * A customer registration without a loyalty club membership, which has no account to book
     * with.
     */
    public boolean isRestrictedAccount() {
        return isLoggedIn() && summary().getEnrolmentProgrammes() == BAEnrolmentProgrammes.CUSTOMER_REGISTRATION;
    }

    /**
     * Drops the barcode held here before clearing AccountManager, so a later getBarcode gives null
     * until a new response is set.
     */
    public void clear() {
        membershipBarcode = null;
        AccountManager.getInstance().clear();
    }

    /**
     * Unlike the summary getters, email, login id and password come straight from AccountManager
     * with no isLoggedIn check and no "" fallback.
     */
    public String getEmail() {
        return AccountManager.getInstance().getPreferredEmailAddress2();
    }

    public String getLoggedInUserEmail() {
        return getEmail();
    }

    public String getLoginId() {
        return AccountManager.getInstance().getUserLogin2();
    }

    public String getUsername() {
        return getLoginId();
    }

    public String getPassword() {
        return AccountManager.getInstance().getPassword2();
    }

    public String getMembershipNumber() {
        return orEmpty(AccountManager.getInstance().getMembershipNumber2());
    }

    public String getAccountNumber() {
        return getMembershipNumber();
    }

    /**
     * A loyalty account other than the member's own that bookings are made on; null when there is
     * none.
     */
    private String alternateAccountNumber;

    public boolean usesAlternateAccount() {
        return alternateAccountNumber != null;
    }

    public String getAlternateAccountNumber() {
        return alternateAccountNumber;
    }

    /**
     * Prefers the membership number; when that is null, the customer username; and "" when both
     * are null.
     */
    public String getMembershipNumberOrUsername() {
        if (!isLoggedIn()) {
            return "";
        }
        return summary().getMembershipNumber() != null ? summary().getMembershipNumber() : orEmpty(summary().getCustomerUsername());
    }

    public String getMemberName() {
        AccountManager accountManager = AccountManager.getInstance();
        // The three parts are joined with single spaces and then trimmed, so an empty title drops
        // the leading space: "", "Ann", "Lee" gives "Ann Lee". An empty first name still leaves
        // two spaces between title and last name.
        return (accountManager.getTitle4() + " " + accountManager.getFirstName2() + " " + accountManager.getLastName2()).trim();
    }

    public MembershipEnum getMembership() {
        return AccountManager.getInstance().getMembershipType();
    }

    public MembershipEnum getMembershipType() {
        return getMembership();
    }

    public MembershipEnum getMemberType() {
        return getMembership();
    }

    public String getMembershipText() {
        return getMembership().name;
    }

    public boolean isGold() {
        // Reads the membership type with no isLoggedIn check; both gold variants count as gold.
        MembershipEnum membership = getMembership();
        return membership == MembershipEnum.GOLD || membership == MembershipEnum.GOLD_GUEST_LIST;
    }

    public boolean isGoldGuestList() {
        return isLoggedIn() && summary().isGoldGuestList();
    }

    public boolean isGuestList() {
        return isGoldGuestList();
    }

    public String getAviosPoints() {
        if (!isLoggedIn() || summary().getBAMilesBalance() == null) {
            return "";
        }
        return summary().getBAMilesBalance().toString();
    }

    public String getPoints() {
        return getAviosPoints();
    }

    public String getLifetimeTierPoints() {
        return isLoggedIn() ? amountText(summary().getLifetimeTierPoints()) : "";
    }

    public String getLifetimePoints() {
        return getLifetimeTierPoints();
    }

    public boolean hasLifetimeTier() {
        // Each link is checked for null before the amount is compared with zero, so a missing
        // amount gives false instead of failing on unboxing.
        return isLoggedIn() && summary().getLifetimeTierPoints() != null && summary().getLifetimeTierPoints().getAmount() != null
                && summary().getLifetimeTierPoints().getAmount() > 0;
    }

    public String getMembershipEnds() {
        return isLoggedIn() ? orEmpty(summary().getClubMembershipEndDate()) : "";
    }

    public String getCollectionYearEndDate() {
        return isLoggedIn() ? orEmpty(summary().getAssessmentEndDate()) : "";
    }

    public int getTierPoints() {
        return isLoggedIn() ? summary().getBaClubTierPoints() : 0;
    }

    public int getTierPointsThreshold() {
        return isLoggedIn() ? summary().getUpgradeThreshold() : 0;
    }

    public int getTierPointsRetained() {
        return isLoggedIn() ? summary().getRenewThreshold() : 0;
    }

    public int getGuestListThreshold() {
        return isLoggedIn() ? summary().getGoldGuestListRenewalThreshold() : 0;
    }

    public int getFlights() {
        return isLoggedIn() ? summary().getAllFlightsFlown() : 0;
    }

    public int getFlightsThreshold() {
        return isLoggedIn() ? summary().getAllFlightsThresholdForUpgrade() : 0;
    }

    public int getFlightsRetained() {
        return isLoggedIn() ? summary().getAllFlightsThresholdForRenewal() : 0;
    }

    public int getEligibleFlights() {
        return isLoggedIn() ? summary().getQualifyingFlightsFlown() : 0;
    }

    public int getEligibleFlightsThreshold() {
        return isLoggedIn() ? summary().getQualifyingFlightsThresholdForUpgrade() : 0;
    }

    public int getEligibleFlightsRetained() {
        return isLoggedIn() ? summary().getQualifyingFlightsThresholdForRenewal() : 0;
    }

    /**
     * Tier points still needed to reach the upgrade threshold, formatted; "0" once it is reached.
     */
    public String getPointsToNextTier() {
        // Signed out, both values are 0 and the result is "0". Example: threshold 1500 with 1200
        // points gives 300; with 1600 points, max(0, -100) gives "0".
        return DisplayUtils.formatNumber(Math.max(0, getTierPointsThreshold() - getTierPoints()));
    }

    /**
     * Whole numbers get grouping separators; other text comes back unchanged.
     */
    public String formatPoints(String points) {
        // Surrounding spaces are trimmed first. Text that is not a whole int, such as "1,200" or a
        // value past Integer.MAX_VALUE, fails to parse and comes back as given; null input fails
        // the same way and comes back null.
        try {
            return DisplayUtils.formatNumber(Integer.parseInt(points.trim()));
        } catch (Exception e) {
            return points;
        }
    }

    public void setMembershipBarcode(MembershipBarcodeResponse membershipBarcode) {
        this.membershipBarcode = membershipBarcode;
    }

    /**
     * The card's barcode image as Base64 text, or null until one is fetched.
     */
    public String getBarcode() {
        // A fetched response whose barcode details are missing counts as no barcode.
        if (membershipBarcode == null || membershipBarcode.getBarcodeDetails() == null) {
            return null;
        }
        return membershipBarcode.getBarcodeDetails().getBarcode();
    }
}
