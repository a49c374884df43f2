package unnamed;

import android.view.View;

/**
 * Told of a tap on the digital bag tag eligibility row, by the state the row shows.
 */
public interface OnDBTViewEligibilityClickListener {

    void onAvailableClick(View view);

    void onUnavailableClick(View view);
}
