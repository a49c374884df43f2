package unnamed;

/**
 * The search a booking was made from, as far as the booking requests read it: the upgrade asked
 * for.
 */
public class SearchCriteria {

    protected UpgradeOption upgradeOption;

    public UpgradeOption getUpgradeOption() {
        return upgradeOption;
    }
}
