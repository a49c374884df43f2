package unnamed;

import com.ba.mobile.connect.xml.sub.MobileCustomerSummary;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The signed-in user as the first-generation home screen asks about them: logged in with an
 * account, or holding a booking found by its reference, and the account holder's birthday.
 */
public final class UserAccount {

    private static final UserAccount INSTANCE = new UserAccount();

    public static UserAccount getInstance() {
        return INSTANCE;
    }

    public boolean isLoggedIn() {
        return CheckInHelper.canUseAccountFeatureW();
    }

    public boolean hasBookingReference() {
        return CheckInHelper.canUseAccountFeatureV();
    }

    /** The account holder's date of birth; null when there is none or it can't be read. */
    public Date getSpecialDate() {
        try {
            MobileCustomerSummary summary = AccountManager.getInstance().getCustomerSummary();
            if (summary != null && summary.getDateOfBirth() != null) {
                return new SimpleDateFormat("yyyy-MM-dd", Locale.UK).parse(summary.getDateOfBirth());
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
        return null;
    }
}
