/*
 * Hosts passenger selection for one chosen lowest-price day. createIntent packs the filter, the
 * day, the price text and the on-screen bounds of the tapped cell. The pax fragment registers
 * through setPaxFragment, back presses are handed to its close, and finish turns off the exit
 * transition.
 */
package com.ba.mobile.activity.book;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ba.mobile.MyActivity;
import com.ba.mobile.R;
import com.ba.mobile.activity.book.fragment.LowestPriceSelectPaxFragment;
import com.ba.mobile.enums.ActivityEnum;
import com.ba.mobile.enums.IntentExtraEnum;

import unnamed.AnalyticsTracker;
import unnamed.BookingSession;
import unnamed.LowestPriceFilterData;
import unnamed.PriceDay;

public class LowestPriceSelectPaxActivity extends MyActivity {
    LowestPriceSelectPaxFragment paxFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // The activity enum is set before super.onCreate so the base setup already sees it.
            setActivityEnum(ActivityEnum.LPPM_PAX_SELECT);
            super.onCreate(savedInstanceState);

            setContentView(R.layout.lowest_price_select_pax_act);
            setDrawerEnabled(false);
            setActionBarTitleText(BookingSession.getInstance().getJourneyTitle());
        } catch (Exception e) {
            AnalyticsTracker.logException(e, true);
        }
    }

    /**
     * onBackPressed depends on this having been called. With no fragment registered, a back press
     * throws.
     */
    public void setPaxFragment(LowestPriceSelectPaxFragment f) {
        this.paxFragment = f;
    }

    @Override
    public void onBackPressed() {
        // The base back handling is never called, so leaving this screen depends entirely on the
        // fragment's close.
        paxFragment.close();
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 and 0 after finishing turns off the default exit animation.
        overridePendingTransition(0,0);
    }

    public static Intent createIntent(Context context, View clickedCellView, LowestPriceFilterData filter, PriceDay date, String price) {
        Intent intent = new Intent(context, LowestPriceSelectPaxActivity.class);

        intent.putExtra(IntentExtraEnum.LOWEST_PRICE_FILTER_DATA.key, filter);
        intent.putExtra(IntentExtraEnum.LOWEST_PRICE_DATA.key, date);
        intent.putExtra(IntentExtraEnum.LOWEST_PRICE.key, price);

        // getLocationOnScreen fills the array with x then y. For a cell at x=40, y=300 that is 120
        // wide and 80 high, the extras become ".left"=40, ".top"=300, ".width"=120 and
        // ".height"=80, each appended to the SCREEN_POSITION key.
        int[] loc = new int[2];
        clickedCellView.getLocationOnScreen(loc);
        intent.putExtra(IntentExtraEnum.SCREEN_POSITION.key + ".left", loc[0])
                .putExtra(IntentExtraEnum.SCREEN_POSITION.key + ".top", loc[1])
                .putExtra(IntentExtraEnum.SCREEN_POSITION.key + ".width", clickedCellView.getWidth())
                .putExtra(IntentExtraEnum.SCREEN_POSITION.key + ".height", clickedCellView.getHeight());

        return intent;
    }
}
