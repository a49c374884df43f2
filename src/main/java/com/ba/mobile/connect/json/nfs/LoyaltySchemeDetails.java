/*
 * Builds the loyalty-scheme section either from explicit values or from the logged-in member's
 * session state held in the account, member and booking singletons. When no one is logged in, the
 * session constructor assigns nothing and every field stays null.
 */
package com.ba.mobile.connect.json.nfs;

import com.ba.mobile.connect.enums.ExecClubTier;
import com.ba.mobile.enums.CarrierEnum;

import unnamed.AccountSummary;
import unnamed.BookingManager;
import unnamed.MemberManager;

public class LoyaltySchemeDetails
{

	protected String membershipNumber;

	protected ExecClubTier membershipTier;

	protected BAEnrolmentProgrammes baEnrolmentProgramme;

	protected String loyaltySchemeAirline;

	protected LoyaltyDetails loyaltyDetails;

    public LoyaltySchemeDetails(boolean isCancellingBooking) {
        if (AccountSummary.getInstance().isLoggedIn()) {
            // Alternate loyalty data, when the member manager reports having any, is used in place
            // of the member's own loyalty data.
            loyaltyDetails = new LoyaltyDetails(MemberManager.getInstance().hasAlternateLoyaltyData() ? MemberManager.getInstance().getAlternateLoyaltyData() : MemberManager.getInstance().getLoyaltyData());
            membershipNumber = AccountSummary.getInstance().getMembershipNumber();
            if (MemberManager.getInstance().getMembershipTier() != null) {
                // A PREM tier is left out, so membershipTier stays null for it; any other non-null
                // tier is copied.
                if(!MemberManager.getInstance().getMembershipTier().equals(ExecClubTier.PREM)){
                    membershipTier = MemberManager.getInstance().getMembershipTier();
                }
            }

            if(BookingManager.getInstance().getLoyaltyProgramme() != null) {
                baEnrolmentProgramme = BookingManager.getInstance().getLoyaltyProgramme().getEnrolmentProgramme();
                // When cancelling, the airline is never set, but the enrolment programme still is.
                if(!isCancellingBooking) {
                    loyaltySchemeAirline = BookingManager.getInstance().getLoyaltyProgramme().getAirline();
                }
            } else {
                // With no loyalty programme on the booking, this defaults to Executive Club, and
                // outside cancellation to the BA carrier name.
                baEnrolmentProgramme = BAEnrolmentProgrammes.EXECUTIVE_CLUB;
                if(!isCancellingBooking) {
                    loyaltySchemeAirline = CarrierEnum.BA.name();
                }
            }

        }
    }

	public LoyaltySchemeDetails(String membershipNumber, ExecClubTier membershipTier, BAEnrolmentProgrammes baEnrolmentProgramme, String loyaltySchemeAirline)
	{
		// Assigns the given values as they are; loyaltyDetails stays null on this path.
		this.membershipNumber = membershipNumber;
		this.membershipTier = membershipTier;
		this.baEnrolmentProgramme = baEnrolmentProgramme;
		this.loyaltySchemeAirline = loyaltySchemeAirline;
	}

}
