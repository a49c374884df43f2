/*
 * Title row of a leg's flight list, reading origin and destination names from the SearchSession of
 * the leg that the intent's inbound flag picks.
 */
package unnamed;

import android.app.Activity;

import com.ba.mobile.R;
import com.ba.mobile.enums.IntentExtraEnum;
import com.ba.mobile.ui.view.ViewType;

/**
 * The head of a leg's flight list: where the leg goes from and to.
 */
public class AvailabilityInfoItem extends AvailabilityTextItem {
    private final boolean inbound;

    public AvailabilityInfoItem(Activity activity) {
        super(activity);
        // Read once at construction; a missing extra defaults to the outbound leg.
        inbound = activity.getIntent().getBooleanExtra(IntentExtraEnum.FS_IS_INBOUND_FLIGHT.key, false);
    }

    @Override
    public String getText() {
        SearchSession session = SearchSession.getInstance(inbound);
        return context.getString(R.string.nfs_availability_from_to, session.getOriginName(), session.getDestinationName());
    }

    @Override
    public int getViewType() {
        return ViewType.AVAILABILITY_TITLE_VIEW.ordinal();
    }
}
