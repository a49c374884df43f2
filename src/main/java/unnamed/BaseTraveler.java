package unnamed;

import android.os.Parcel;

import java.util.List;

/**
 * A traveler row of the check-in summary, which the user opens and closes; its items are the rows
 * shown under it while it is open.
 */
public abstract class BaseTraveler implements SummaryItem, ListItem {

    private boolean expanded;

    protected BaseTraveler() {
    }

    protected BaseTraveler(Parcel in) {
        expanded = in.readByte() != 0;
    }

    public abstract List<ListItem> getItems();

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeByte((byte) (expanded ? 1 : 0));
    }

    protected String describe() {
        return "expanded=" + expanded;
    }
}
