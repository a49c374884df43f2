package unnamed;

/**
 * A calendar on the device: its id in the calendar provider, with the display and account names
 * that the calendar picker shows.
 */
public class CalendarInfo {

    private final int id;
    private final String displayName;
    private final String accountName;

    public CalendarInfo(int id) {
        this(id, null, null);
    }

    public CalendarInfo(int id, String displayName, String accountName) {
        this.id = id;
        this.displayName = displayName;
        this.accountName = accountName;
    }

    public int getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getAccountName() {
        return accountName;
    }

    @Override
    public String toString() {
        return "CalendarInfo:id=" + id + ",displayName=" + displayName + ",accountName=" + accountName;
    }
}
