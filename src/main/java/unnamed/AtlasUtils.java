package unnamed;

/**
 * Which account features the current login allows, read from AccountManager where the login
 * state is kept: W for a signed-in member (customer summary held, no single-booking passenger),
 * V and N for a single-booking login (a check-in passenger held), X for a signed-in member whose
 * account is vanilla (no tier).
 */
public final class AtlasUtils {

    private AtlasUtils() {
    }

    public static boolean canUseAccountFeatureW() {
        AccountManager accountManager = AccountManager.getInstance();
        return accountManager.customerSummary != null && !accountManager.hasPassenger();
    }

    public static boolean canUseAccountFeatureV() {
        return AccountManager.getInstance().hasPassenger();
    }

    public static boolean canUseAccountFeatureN() {
        return canUseAccountFeatureV();
    }

    public static boolean canUseAccountFeatureX() {
        return canUseAccountFeatureW() && AccountManager.getInstance().isVanilla();
    }
}
