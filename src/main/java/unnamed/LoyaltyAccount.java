package unnamed;

import com.ba.mobile.connect.json.nfs.LoyaltyCurrency;

/**
 * A loyalty account number and the currency it is kept in, as sent in a booking request.
 */
public class LoyaltyAccount {

    protected String accountNumber;
    protected LoyaltyCurrency currency;

    public LoyaltyAccount(String accountNumber, LoyaltyCurrency currency) {
        this.accountNumber = accountNumber;
        this.currency = currency;
    }
}
