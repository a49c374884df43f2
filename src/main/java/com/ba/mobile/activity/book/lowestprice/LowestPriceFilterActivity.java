/*
 * Shows the lowest-price filter screen and returns the chosen filter to its caller. Callers start
 * it with an intent from createIntentWithFilter, and the fragment hands itself in through
 * setFilterFragment. The done item asks that fragment for LowestPriceFilterData and returns it
 * with result -1. Back and home leave with result 0.
 */
package com.ba.mobile.activity.book.lowestprice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.ba.mobile.activity.book.lowestprice.fragment.LowestPriceFilterFragment;
import com.ba.mobile.enums.IntentExtraEnum;

import java.util.HashSet;

import unnamed.ErrorLogger;
import unnamed.LayoutIds3;
import unnamed.LowestPriceFilterBaseActivity;
import unnamed.LowestPriceFilterData;
import unnamed.MiscRes;
import unnamed.NavigationStyle;
import unnamed.StringResourceIds;
import unnamed.ViewIds;

public class LowestPriceFilterActivity extends LowestPriceFilterBaseActivity {
   public LowestPriceFilterFragment filterFragment;

   public static Intent createIntent(Context context) {
      // Default launch: no per-month flag, no cabins and no prior filter.
      return createIntentWithFilter(context, false, null, null);
   }

   public static Intent createIntentWithFilter(Context context, boolean isLppm, HashSet<String> availableCabins, LowestPriceFilterData filterData) {
      Intent intent = new Intent(context, LowestPriceFilterActivity.class);
      intent.putExtra("extra_is_lppm", isLppm);
      intent.putExtra("extra_available_cabins", availableCabins);
      intent.putExtra(IntentExtraEnum.LOWEST_PRICE_FILTER_DATA.key, filterData);
      return intent;
   }

   /**
    * Must be called before the done item is used, since the done branch reads filterFragment.
    */
   public void setFilterFragment(LowestPriceFilterFragment fragment) {
      this.filterFragment = fragment;
   }

   @Override
   public void onBackPressed() {
      // Result 0 is set before the base back handling, so a cancelled screen returns no filter.
      this.setResult(0);
      super.onBackPressed();
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(LayoutIds3.lowest_price_filter_act);
      this.setToolbarTitle(this.getString(StringResourceIds.ttl_mod_filters));
      this.setHomeButtonStyle(NavigationStyle.BACK);
   }

   @Override
   public boolean onCreateOptionsMenu(Menu menu) {
      this.getMenuInflater().inflate(MiscRes.done_tick, menu);
      // Returning true shows the done tick inflated above.
      return true;
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      boolean result;
      try {
         if (item.getItemId() == ViewIds.doneFilter) {
            LowestPriceFilterData filterData = this.filterFragment.createFilterData();
            Intent intent = new Intent();
            intent.putExtra(IntentExtraEnum.LOWEST_PRICE_FILTER_DATA.key, filterData);
            this.setResult(-1, intent);
            this.finish();
            return true;
         }

         // Home goes through onBackPressed, so it also returns result 0; the item then still
         // reaches super below.
         if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
         }
      } catch (Exception e) {
         ErrorLogger.logException(e);
      }

      result = super.onOptionsItemSelected(item);
      return result;
   }
}
