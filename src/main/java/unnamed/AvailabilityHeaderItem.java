package unnamed;

import android.app.Activity;

/**
 * The head of a leg's price list: where the leg goes from and to, as on the flight list.
 */
public class AvailabilityHeaderItem extends AvailabilityInfoItem {

    public AvailabilityHeaderItem(Activity activity) {
        super(activity);
    }
}
