/*
 * Holds a customer profile parsed from XML: names, identifiers, mile and tier point balances,
 * flight counts and thresholds, and dates kept as raw strings. Tier and enrolment values are
 * stored as strings and turned into enums on each getter call. The name is mapped to the local
 * model on each call, while getNetworkFullName gives the parsed form. Login credentials are not
 * parsed at all; they are attached afterwards through setLoginCredentials.
 */
package com.ba.mobile.connect.xml.sub;

import androidx.annotation.Nullable;

import com.ba.mobile.common.model.bookings.local.FullName;
import com.ba.mobile.common.model.bookings.network.NetworkFullName;
import com.ba.mobile.common.model.shared.BAEnrolmentProgrammes;
import com.ba.mobile.common.model.shared.BaClubTier;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import unnamed.BookingMapper;

@Root(name = "MobileCustomerSummary", strict = false)
public class MobileCustomerSummary {

    @Element(name = "CustomerName", required = false)
    protected NetworkFullName customerName;
    @Element(name = "MembershipNumber", required = false)
    protected String membershipNumber;
    @Element(name = "CustomerUsername", required = false)
    protected String customerUsername;
    @Element(name = "UniversalCustomerID", required = false)
    protected String universalCustomerID;
    @Element(name = "DateOfBirth", required = false)
    protected String dateOfBirth;
    /**
     * Boxed, so a missing BAMilesBalance element leaves null. The primitive counters and flags
     * below differ: they read as zero or false when absent, so missing cannot be told from zero.
     */
    @Element(name = "BAMilesBalance", required = false)
    protected Integer baMilesBalance;
    @Element(name = "HouseholdAccountMileBalance", required = false)
    protected LoyaltyCurrencyAmount householdAccountMileBalance;
    @Element(name = "HouseholdAccountIndicator", required = false)
    protected boolean householdAccountIndicator;
    /**
     * Kept as the raw tier string; getBaClubTier converts it through BaClubTier.fromValue.
     */
    @Element(name = "ExecClubTier", required = false)
    protected String baClubTier;
    @Element(name = "ExecClubTierPoints", required = false)
    protected int baClubTierPoints;
    @Element(name = "LifetimeTierPoints", required = false)
    protected LoyaltyCurrencyAmount lifetimeTierPoints;
    @Element(name = "GoldGuestList", required = false)
    protected boolean goldGuestListIndicator;
    /**
     * The flight counts and their upgrade and renewal thresholds are parsed separately and never
     * compared in this class.
     */
    @Element(name = "AllFlightsFlown", required = false)
    protected int allFlightsFlown;
    @Element(name = "AllFlightsThresholdForUpgrade", required = false)
    protected int allFlightsThresholdForUpgrade;
    @Element(name = "AllFlightsThresholdForRenewal", required = false)
    protected int allFlightsThresholdForRenewal;
    @Element(name = "QualifyingFlightsFlown", required = false)
    protected int qualifyingFlightsFlown;
    @Element(name = "QualifyingFlightsThresholdForUpgrade", required = false)
    protected int qualifyingFlightsThresholdForUpgrade;
    @Element(name = "QualifyingFlightsThresholdForRenewal", required = false)
    protected int qualifyingFlightsThresholdForRenewal;
    @Element(name = "AssessmentEndDate", required = false)
    protected String assessmentEndDate;
    @Element(name = "ClubMembershipEndDate", required = false)
    protected String clubMembershipEndDate;
    @Element(name = "PreferredEmailAddress", required = false)
    protected String preferredEmailAddress;
    /**
     * Raw string that BAEnrolmentProgrammes.fromValue converts in getEnrolmentProgrammes.
     */
    @Element(name = "EnrolmentProgrammes", required = false)
    @Nullable
    protected String enrolmentProgrammes;
    @Element(name = "RenewThreshold", required = false)
    protected int renewThreshold;
    @Element(name = "UpgradeThreshold", required = false)
    protected int upgradeThreshold;
    @Element(name = "GoldGuestListRenewalThreshold", required = false)
    protected int goldGuestListRenewalThreshold;
    @Element(name = "NextTier", required = false)
    protected String nextTier;
    /**
     * Not annotated, so the parser never fills these two; they hold values only after
     * setLoginCredentials.
     */
    private String userLogin;
    private String password;
    /**
     * Read from XML and can be overwritten later through setSensitiveDataEncrypted.
     */
    @Element(name = "SensitiveDataEncrypted", required = false)
    private boolean sensitiveDataEncrypted;

    public int getAllFlightsFlown() {
        return allFlightsFlown;
    }

    /**
     * Gets the value of the allFlightsThresholdForRenewal property.
     */
    public int getAllFlightsThresholdForRenewal() {
        return allFlightsThresholdForRenewal;
    }

    /**
     * Gets the value of the allFlightsThresholdForUpgrade property.
     */
    public int getAllFlightsThresholdForUpgrade() {
        return allFlightsThresholdForUpgrade;
    }

    public String getAssessmentEndDate() {
        return assessmentEndDate;
    }

    /**
     * May return null when the element was missing, so unboxing it straight into an int would
     * throw.
     */
    public Integer getBAMilesBalance() {
        return baMilesBalance;
    }

    /**
     * Gets the value of the baClubTier property.
     */
    @Nullable
    public BaClubTier getBaClubTier() {
        // Converts on every call and keeps no result; the annotation tells callers to expect null.
        return BaClubTier.fromValue(baClubTier);
    }

    /**
     * Gets the value of the baClubTierPoints property.
     */
    public int getBaClubTierPoints() {
        return baClubTierPoints;
    }

    public String getClubMembershipEndDate() {
        return clubMembershipEndDate;
    }

    /**
     * Maps the parsed name on each call rather than caching it, and subclasses cannot override it.
     */
    public final FullName getCustomerName() {
        return BookingMapper.toFullName(customerName);
    }

    public String getCustomerUsername() {
        return customerUsername;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    /**
     * Gets the value of the enrolmentProgrammes property.
     */
    @Nullable
    public BAEnrolmentProgrammes getEnrolmentProgrammes() {
        // Converts on each call; the annotation marks the result as possibly null.
        return BAEnrolmentProgrammes.fromValue(enrolmentProgrammes);
    }

    public int getGoldGuestListRenewalThreshold() {
        return goldGuestListRenewalThreshold;
    }

    /**
     * Gets the value of the householdAccountMileBalance property.
     */
    public LoyaltyCurrencyAmount getHouseholdAccountMileBalance() {
        return householdAccountMileBalance;
    }

    public LoyaltyCurrencyAmount getLifetimeTierPoints() {
        return lifetimeTierPoints;
    }

    public String getMembershipNumber() {
        return membershipNumber;
    }

    /**
     * Gives the unmapped parsed name for callers that need the network form.
     */
    public NetworkFullName getNetworkFullName() {
        return customerName;
    }

    /**
     * Gets the value of the nextTier property.
     */
    public BaClubTier getNextTier() {
        // Uses the same conversion as getBaClubTier, but on the NextTier string.
        return BaClubTier.fromValue(nextTier);
    }

    /**
     * Gets the value of the password property.
     */
    public String getPassword() {
        // Null unless setLoginCredentials has run.
        return password;
    }

    public String getPreferredEmailAddress() {
        return preferredEmailAddress;
    }

    public int getQualifyingFlightsFlown() {
        return qualifyingFlightsFlown;
    }

    public int getQualifyingFlightsThresholdForRenewal() {
        return qualifyingFlightsThresholdForRenewal;
    }

    public int getQualifyingFlightsThresholdForUpgrade() {
        return qualifyingFlightsThresholdForUpgrade;
    }

    public int getRenewThreshold() {
        return renewThreshold;
    }

    public String getUniversalCustomerID() {
        return universalCustomerID;
    }

    public int getUpgradeThreshold() {
        return upgradeThreshold;
    }

    /**
     * Gets the value of the userLogin property.
     */
    public String getUserLogin() {
        // Set together with the password, never from XML.
        return userLogin;
    }

    /**
     * Reads the GoldGuestList element, which defaults to false when absent.
     */
    public boolean isGoldGuestList() {
        return goldGuestListIndicator;
    }

    public boolean isHouseholdAccountIndicator() {
        return householdAccountIndicator;
    }

    public boolean isSensitiveDataEncrypted() {
        return sensitiveDataEncrypted;
    }


    public void setCustomerUsername(String value) {
        this.customerUsername = value;
    }

    public void setDateOfBirth(String value) {
        this.dateOfBirth = value;
    }

    /**
     * Replaces both credentials in one call; there is no setter for only one of them.
     */
    public void setLoginCredentials(String userLogin, String password) {
        this.userLogin = userLogin;
        this.password = password;
    }

    public void setMembershipNumber(String value) {
        this.membershipNumber = value;
    }

    public void setPreferredEmailAddress(String value) {
        this.preferredEmailAddress = value;
    }

    public void setSensitiveDataEncrypted(boolean value) {
        this.sensitiveDataEncrypted = value;
    }

    /**
     * Overwrites the value read from XML; later reads return the new value.
     */
    public void setUniversalCustomerID(String value) {
        this.universalCustomerID = value;
    }
}
