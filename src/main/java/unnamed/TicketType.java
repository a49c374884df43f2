package unnamed;

import androidx.annotation.StringRes;

import com.ba.mobile.R;

import java.util.Arrays;
import java.util.List;

/**
 * Fare type of a flight search: the lowest (restricted) fare, the fully flexible fare, or an
 * upgrade. The id is what a search stores and the radio group's index; the ticket type and the
 * param value are the texts that requests carry.
 */
public enum TicketType {
    RESTRICTED(0, R.string.book_ticket_type_lowest, R.string.TICKET_TYPE_ENUM_RESTRICTED, R.string.TICKET_TYPE_ENUM_LOWEST),
    FULLY_FLEXIBLE(1, R.string.book_ticket_type_flex, R.string.TICKET_TYPE_ENUM_FULLY_FLEXIBLE, R.string.TICKET_TYPE_ENUM_FLEXIBLE),
    UPGRADE(2, R.string.book_ticket_type_upgrade, R.string.TICKET_TYPE_ENUM_UPGRADE, R.string.TICKET_TYPE_ENUM_UPGRADE);

    private final int id;
    @StringRes
    private final int displayNameResId;
    @StringRes
    private final int ticketTypeResId;
    @StringRes
    private final int paramValueResId;

    TicketType(int id, @StringRes int displayNameResId, @StringRes int ticketTypeResId, @StringRes int paramValueResId) {
        this.id = id;
        this.displayNameResId = displayNameResId;
        this.ticketTypeResId = ticketTypeResId;
        this.paramValueResId = paramValueResId;
    }

    public int getId() {
        return id;
    }

    @StringRes
    public int getDisplayNameResId() {
        return displayNameResId;
    }

    public String getTicketType() {
        return ResourceHelper.getString(ticketTypeResId);
    }

    public String getParamValue() {
        return ResourceHelper.getString(paramValueResId);
    }

    /**
     * The fare types a search offers, in the order the fare type radio group shows them.
     */
    public static List<TicketType> defaultList() {
        return Arrays.asList(RESTRICTED, FULLY_FLEXIBLE);
    }

    /**
     * Unknown ids give RESTRICTED.
     */
    public static TicketType fromId(int id) {
        for (TicketType type : values()) {
            if (type.id == id) {
                return type;
            }
        }
        return RESTRICTED;
    }
}
