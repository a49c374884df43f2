package unnamed;

/**
 * The part of the account that an older account screen shows, as analytics names it.
 */
public enum AccountSection {
    JOIN_EXEC("Join Executive Club");

    public final String accountSection;

    AccountSection(String accountSection) {
        this.accountSection = accountSection;
    }
}
