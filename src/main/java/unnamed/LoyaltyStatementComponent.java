package unnamed;

import com.ba.mobile.activity.account.loyaltyStatement.LoyaltyStatementFragmentLegacy;

/**
 * Injects the older paged loyalty statement (LoyaltyStatementFragmentLegacy); implemented by the
 * app's component.
 */
public interface LoyaltyStatementComponent {
    void injectFragment(LoyaltyStatementFragmentLegacy fragment);
}
