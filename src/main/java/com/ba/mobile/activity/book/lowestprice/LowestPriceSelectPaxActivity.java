/*
 * Opens the passenger-selection step for a chosen lowest price. The intent carries filter data,
 * the per-day UI model, the price text and the screen bounds of the tapped view. The fragment
 * registers itself through setSelectPaxFragment, and back presses go to its
 * prepareDetailsTransition instead of the default handling.
 */
package com.ba.mobile.activity.book.lowestprice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;

import com.ba.mobile.activity.book.lowestprice.fragment.LowestPriceSelectPaxFragment;
import com.ba.mobile.enums.IntentExtraEnum;
import com.ba.mobile.lowestprice.presentation.model.LowestPricePerDayUiModel;

import unnamed.BaseLowestPriceSelectPaxActivity;
import unnamed.ErrorLogger;
import unnamed.LayoutIds3;
import unnamed.LowestPriceFilterData;
import unnamed.LowestPriceSearchManager;

public class LowestPriceSelectPaxActivity extends BaseLowestPriceSelectPaxActivity {
   public LowestPriceSelectPaxFragment selectPaxFragment;

   public static Intent createIntent(Context context, View view, LowestPriceFilterData filterData, LowestPricePerDayUiModel uiModel, String lowestPrice) {
      Intent intent = new Intent(context, LowestPriceSelectPaxActivity.class);
      intent.putExtra(IntentExtraEnum.LOWEST_PRICE_FILTER_DATA.key, filterData);
      intent.putExtra(IntentExtraEnum.LOWEST_PRICE_DATA.key, uiModel);
      intent.putExtra(IntentExtraEnum.LOWEST_PRICE.key, lowestPrice);
      // getLocationOnScreen fills [x, y]. A view at 40,300 sized 200 by 80 gives extras .left 40,
      // .top 300, .width 200 and .height 80 under the SCREEN_POSITION key.
      int[] location = new int[2];
      view.getLocationOnScreen(location);
      String positionKey = IntentExtraEnum.SCREEN_POSITION.key;
      intent.putExtra(positionKey + ".left", location[0]).putExtra(positionKey + ".top", location[1]).putExtra(positionKey + ".width", view.getWidth()).putExtra(positionKey + ".height", view.getHeight());
      return intent;
   }

   @Override
   public void finish() {
      super.finish();
      // Passing 0 and 0 turns off the window animation for the close.
      this.overridePendingTransition(0, 0);
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      // A failure anywhere here is logged, which can leave the layout or the back callback unset.
      try {
         super.onCreate(savedInstanceState);
         this.setContentView(LayoutIds3.lowest_price_select_pax_act);
         this.setToolbarSubtitle(LowestPriceSearchManager.getInstance().getTitle());
         // Enabled from the start, so it takes every back press, and the default back handling,
         // which would finish the activity, does not run while it is registered.
         this.getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
               LowestPriceSelectPaxActivity.this.selectPaxFragment.prepareDetailsTransition();
            }
         });
      } catch (Exception e) {
         ErrorLogger.logException(e);
      }

   }

   public void setSelectPaxFragment(LowestPriceSelectPaxFragment fragment) {
      this.selectPaxFragment = fragment;
   }
}
