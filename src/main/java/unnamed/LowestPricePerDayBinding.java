/*
 * Wraps one lowest_price_month_and_day_row. inflate builds the row from its layout and passes it
 * to bind. bind finds the twelve required children and stores them, with the root, in final
 * fields. getRoot returns the root typed as a LinearLayout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for the lowest_price_month_and_day_row layout: one bar of the lowest-price list, with a
 * day part (lppdLL) and a month part (lppmLL). bind throws, naming the first required child that
 * is missing.
 */
public final class LowestPricePerDayBinding implements ViewBinding {
   @NonNull
   private final LinearLayout rootView;
   @NonNull
   public final LinearLayout lppdLL;
   @NonNull
   public final LinearLayout lppmLL;
   @NonNull
   public final TextView dayOfMonth;
   @NonNull
   public final TextView dateText;
   @NonNull
   public final TextView inboundLabel;
   @NonNull
   public final TextView inboundDate;
   @NonNull
   public final TextView monthText;
   @NonNull
   public final TextView yearText;
   @NonNull
   public final View priceBar;
   @NonNull
   public final TextView priceText;
   @NonNull
   public final TextView tripTypeText;
   @NonNull
   public final TextView emptyState;

   private LowestPricePerDayBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lppdLL, @NonNull LinearLayout lppmLL, @NonNull TextView dayOfMonth, @NonNull TextView dateText, @NonNull TextView inboundLabel, @NonNull TextView inboundDate, @NonNull TextView monthText, @NonNull TextView yearText, @NonNull View priceBar, @NonNull TextView priceText, @NonNull TextView tripTypeText, @NonNull TextView emptyState) {
      this.rootView = rootView;
      this.lppdLL = lppdLL;
      this.lppmLL = lppmLL;
      this.dayOfMonth = dayOfMonth;
      this.dateText = dateText;
      this.inboundLabel = inboundLabel;
      this.inboundDate = inboundDate;
      this.monthText = monthText;
      this.yearText = yearText;
      this.priceBar = priceBar;
      this.priceText = priceText;
      this.tripTypeText = tripTypeText;
      this.emptyState = emptyState;
   }

   @NonNull
   public static LowestPricePerDayBinding bind(@NonNull View view) {
      // The ID order must match the constructor's parameter order: views[0] becomes lppdLL and
      // views[11] becomes emptyState. Adding a view means adding its ID here and its index in the
      // call below, or the wrong views get bound.
      int[] ids = {ViewIds.lppdLL, ViewIds.lppmLL, ViewIds.dayOfMonth, ViewIds.dateText, ViewIds.inboundLabel, ViewIds.inboundDate,
            ViewIds.monthText, ViewIds.yearText, ViewIds.priceBar, ViewIds.priceText, ViewIds.tripTypeText, ViewIds.emptyState};
      View[] views = new View[ids.length];
      for (int i = 0; i < ids.length; i++) {
         views[i] = ViewBindings.findChildViewById(view, ids[i]);
         // The loop stops at the first missing view in array order, so only that ID is named.
         if (views[i] == null) {
            String resourceName = view.getResources().getResourceName(ids[i]);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
         }
      }
      // The root must itself be a LinearLayout or the cast throws ClassCastException. priceBar, at
      // index 8, stays a plain View, and every other child is cast to its declared type.
      return new LowestPricePerDayBinding((LinearLayout) view, (LinearLayout) views[0], (LinearLayout) views[1], (TextView) views[2],
            (TextView) views[3], (TextView) views[4], (TextView) views[5], (TextView) views[6], (TextView) views[7], views[8],
            (TextView) views[9], (TextView) views[10], (TextView) views[11]);
   }

   @NonNull
   public static LowestPricePerDayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflating with attach set to false makes inflate return the row itself rather than the
      // parent, which bind needs. The row is then added to parent by hand only when asked.
      View view = inflater.inflate(LayoutIds.lowest_price_month_and_day_row, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }
      return bind(view);
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
      return rootView;
   }
}
