package unnamed;

import android.content.Context;

import com.ba.mobile.enums.TicketTypeEnum;

import java.util.List;

/**
 * The ticket types of the older plan page's picker, by display name, the current one checked.
 */
public class TicketTypePickerAdapter extends PickerAdapter<TicketTypeEnum> {

    public TicketTypePickerAdapter(Context context, List<TicketTypeEnum> ticketTypes, TicketTypeEnum selected) {
        super(context, ticketTypes, selected);
    }

    @Override
    String label(TicketTypeEnum ticketType) {
        return ticketType.getDisplayName();
    }
}
