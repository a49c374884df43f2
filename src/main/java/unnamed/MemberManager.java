package unnamed;

import com.ba.mobile.connect.enums.ExecClubTier;

/**
 * The logged-in member's loyalty data (the balance sent with a booking request), an alternate
 * loyalty balance when the member books with one, and the member's club tier.
 */
public final class MemberManager {

    private static MemberManager instance = new MemberManager();

    private String loyaltyData;
    private String alternateLoyaltyData;
    private ExecClubTier membershipTier;

    private MemberManager() {
    }

    public static synchronized MemberManager getInstance() {
        return instance;
    }

    public synchronized String getLoyaltyData() {
        return loyaltyData;
    }

    public synchronized boolean hasAlternateLoyaltyData() {
        return alternateLoyaltyData != null;
    }

    public synchronized String getAlternateLoyaltyData() {
        return alternateLoyaltyData;
    }

    public synchronized ExecClubTier getMembershipTier() {
        return membershipTier;
    }
}
