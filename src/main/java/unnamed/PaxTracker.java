package unnamed;

import com.ba.mobile.ui.view.PassengerSelectionView;

/**
 * The passenger figures that go with the passenger selection action: the split of the stored
 * search's counts and the number of passengers chosen on the screen.
 */
public class PaxTracker {

    /** The analytics split, e.g. "A-2:YA-0:C-1:I-0". */
    public String getPaxSplit() {
        return "A-" + ClickStreamTracker.getAdultCount() + ":YA-" + ClickStreamTracker.getYoungAdultCount()
                + ":C-" + ClickStreamTracker.getChildCount() + ":I-" + ClickStreamTracker.getInfantCount();
    }

    /** Every passenger chosen on the view, infants included. */
    public int getPassengerCount(PassengerSelectionView view) {
        return view.getAdultPassengerCount() + view.getYoungAdultPassengerCount()
                + view.getChildPassengerCount() + view.getInfantPassengerCount();
    }
}
