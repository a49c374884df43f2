package unnamed;

import com.ba.mobile.activity.account.loyaltyStatement.LoyaltyStatementFragment;

/** Injection entry point for the loyalty statement tab (called from Hilt_LoyaltyStatementFragment). */
public interface LoyaltyStatementFragmentInjector {
    void injectLoyaltyStatementFragment(LoyaltyStatementFragment fragment);
}
