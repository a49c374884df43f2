/*
 * setViewAdapter rebuilds the row of item views from the adapter and makes each tap call
 * setCurrentItem. setCurrentItem is the one place that changes the index: it marks only that child
 * selected, then scrolls to centre it. An index outside the items, or any call before an adapter
 * is set, changes nothing.
 */
package com.ba.mobile.ui.module.views.horizontalscroller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import unnamed.WheelTextAdapter;

/**
 * A horizontal selector: the adapter's items stand in one scrolling row, a tap on an item makes it
 * the current item, and the current item is shown selected.
 */
public class AbstractWheel extends HorizontalScrollView {
   private final LinearLayout itemsLayout;
   private WheelTextAdapter<?> viewAdapter;
   private int currentItem;

   public AbstractWheel(Context context) {
      this(context, null);
   }

   public AbstractWheel(Context context, AttributeSet attrs) {
      super(context, attrs);
      setHorizontalScrollBarEnabled(false);
      itemsLayout = new LinearLayout(context);
      itemsLayout.setOrientation(LinearLayout.HORIZONTAL);
      addView(itemsLayout);
   }

   public void setViewAdapter(WheelTextAdapter<?> adapter) {
      viewAdapter = adapter;
      itemsLayout.removeAllViews();
      for (int i = 0; i < adapter.getItemsCount(); i++) {
         final int index = i;
         View item = adapter.getItem(i, itemsLayout);
         item.setOnClickListener(v -> setCurrentItem(index));
         itemsLayout.addView(item);
      }
      // Keeps the old index while it still fits and otherwise clamps it to the last item, so index
      // 5 with three items becomes 2. With no items the target is 0, which setCurrentItem rejects.
      setCurrentItem(Math.min(currentItem, Math.max(adapter.getItemsCount() - 1, 0)));
   }

   public int getCurrentItem() {
      return currentItem;
   }

   public void setCurrentItem(int index) {
      if (viewAdapter == null || index < 0 || index >= viewAdapter.getItemsCount()) {
         return;
      }
      currentItem = index;
      for (int i = 0; i < itemsLayout.getChildCount(); i++) {
         itemsLayout.getChildAt(i).setSelected(i == index);
      }
      final View selected = itemsLayout.getChildAt(index);
      // Posted so the scroll runs after layout has placed the item. For an item at left 400 and
      // width 100 in a 300-wide view, the target is 400 - 100 = 300.
      post(() -> smoothScrollTo(selected.getLeft() - (getWidth() - selected.getWidth()) / 2, 0));
   }
}
