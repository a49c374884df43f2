package unnamed;

import android.content.Context;

import com.ba.mobile.R;

/**
 * Says that more results are on their way: the outbound search refreshing, or this leg's first.
 */
public class AvailabilityMessageItem extends AvailabilityTextItem {
    private final boolean refreshing;

    public AvailabilityMessageItem(Context context, boolean refreshing) {
        super(context);
        this.refreshing = refreshing;
    }

    @Override
    public String getText() {
        return context.getString(refreshing ? R.string.nfs_availability_refreshing : R.string.nfs_availability_pending);
    }
}
