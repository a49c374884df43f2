/*
 * Lets the user edit lowest-price filters and returns them to the calling screen as a result.
 * Callers build the launch intent with createIntent. The filter fragment must register itself
 * through setFilterFragment before the done item is tapped. Done puts the fragment's filter data
 * in the result with RESULT_OK and finishes. Back and the home arrow end with RESULT_CANCELED.
 */
package com.ba.mobile.activity.book;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.ba.mobile.MyActivity;
import com.ba.mobile.R;
import com.ba.mobile.activity.book.fragment.LowestPriceFilterFragment;
import com.ba.mobile.enums.ActivityEnum;
import com.ba.mobile.enums.IntentExtraEnum;

import java.util.HashSet;

import unnamed.AnalyticsTracker;
import unnamed.AppSettings;
import unnamed.LowestPriceFilterData;

public class LowestPriceFilterActivity extends MyActivity {
    private LowestPriceFilterFragment filterFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The activity enum is set before super.onCreate, so it is already in place while the base
        // class runs its own setup.
        setActivityEnum(ActivityEnum.LOWEST_PRICE_FILTER);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.lowest_price_filter_act);
        setActionBarTitle(R.string.ttl_mod_filters);
        enableHomeAsUp();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The white done-button menu is used only when the new booking flow is on and the device
        // is not a tablet.
        if (AppSettings.getInstance().isNewBookingFlowEnabled() && !AppSettings.getInstance().isTablet()) {
            getMenuInflater().inflate(R.menu.lppy_filter_done_white, menu);
        } else {
            getMenuInflater().inflate(R.menu.lppy_filter_done, menu);
        }
        return true;
    }

    /**
     * This must be called before the done item is handled. Otherwise filterFragment is null, the
     * done branch throws, and the catch block logs it and passes the item to the base class.
     */
    public void setFilterFragment(LowestPriceFilterFragment f) {
        this.filterFragment = f;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret;
        try {
            // Handle item selection
            switch (item.getItemId()) {
                case R.id.doneFilter: {
                    // The filter data is put in the result intent under the same key that
                    // createIntent uses for the incoming filter.
                    LowestPriceFilterData f = filterFragment.getFilterData();

                    Intent intent = new Intent();
                    intent.putExtra(IntentExtraEnum.LOWEST_PRICE_FILTER_DATA.key, f);
                    setResult(RESULT_OK, intent);
                    finish();

                    ret = true;
                    break;
                }
                // onBackPressed sets RESULT_CANCELED and finishes, and the base class then also
                // gets the home item.
                case android.R.id.home: {
                    onBackPressed();
                    ret = super.onOptionsItemSelected(item);
                    break;
                }
                default: {
                    ret = super.onOptionsItemSelected(item);
                    break;
                }
            }
        } catch (Exception e) {
            // On any failure, such as no registered fragment, the activity does not finish. The
            // item falls through to the base class.
            AnalyticsTracker.logException(e, true);
            ret = super.onOptionsItemSelected(item);
        }

        return ret;
    }

    @Override
    public void onBackPressed() {
        // Setting the result before super.onBackPressed replaces any result set earlier, so the
        // caller sees a cancel.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    /**
     * Null cabins or filter are stored as null extras. The cabin set goes in as a HashSet, which
     * is Serializable.
     */
    public static Intent createIntent(Context context, boolean isLppm, HashSet<String> cabins, LowestPriceFilterData filter) {
        Intent intent = new Intent(context, LowestPriceFilterActivity.class);

        intent.putExtra("extra_is_lppm", isLppm);
        intent.putExtra("extra_available_cabins", cabins);
        intent.putExtra(IntentExtraEnum.LOWEST_PRICE_FILTER_DATA.key, filter);

        return intent;
    }

    /**
     * Launches with no lowest-price-per-month flag, no cabin set and no starting filter.
     */
    public static Intent createIntent(Context context) {
        return createIntent(context, false, null, null);
    }
}
