package unnamed;

import com.ba.mobile.common.model.shared.BaClubTier;
import com.ba.mobile.connect.json.nfs.BAEnrolmentProgrammes;

/**
 * A passenger's loyalty credentials in a booking request. The no-argument form is the empty
 * credentials of a customer who is not logged in.
 */
public class LoyaltyCredentials {

    protected LoyaltyAccount loyaltyAccount;
    protected String userName;
    protected BaClubTier clubTier;
    protected BAEnrolmentProgrammes clubAffiliation;
    protected String partnerCode;

    public LoyaltyCredentials() {
    }

    public LoyaltyCredentials(LoyaltyAccount loyaltyAccount, String userName, BaClubTier clubTier,
                              BAEnrolmentProgrammes clubAffiliation) {
        this(loyaltyAccount, userName, clubTier, clubAffiliation, null);
    }

    public LoyaltyCredentials(LoyaltyAccount loyaltyAccount, String userName, BaClubTier clubTier,
                              BAEnrolmentProgrammes clubAffiliation, String partnerCode) {
        this.loyaltyAccount = loyaltyAccount;
        this.userName = userName;
        this.clubTier = clubTier;
        this.clubAffiliation = clubAffiliation;
        this.partnerCode = partnerCode;
    }
}
