/*
 * Connects IFEBucketsActivity to its layout: it looks up the movie list and the category header in
 * the source view and assigns them to the activity's fields. It also routes header clicks to
 * showCategoryPicker. unbind releases all of these and can be called only once.
 */
package com.ba.mobile.ife.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ba.mobile.R;

public class IFEBucketsActivity_ViewBinding implements Unbinder {
   private IFEBucketsActivity target;
   private View clickedView;

   public IFEBucketsActivity_ViewBinding(IFEBucketsActivity target, View source) {
      this.target = target;
      target.bucketVerticalList = Utils.findRequiredViewAsType(source, R.id.bucket_vertical_list, "field 'bucketVerticalList'", RecyclerView.class);
      // One view serves both as the header field and as the click target, so it is kept in
      // clickedView for unbind.
      View view = Utils.findRequiredView(source, R.id.category_header_category, "field 'categoryHeaderCategory' and method 'showCategoryPicker'");
      target.categoryHeaderCategory = Utils.castView(view, R.id.category_header_category, "field 'categoryHeaderCategory'", TextView.class);
      clickedView = view;
      // A debouncing listener drops rapid repeat taps, so one tap opens a single picker.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.showCategoryPicker();
         }
      });
   }

   @Override
   public void unbind() {
      IFEBucketsActivity target = this.target;
      // A second unbind finds target already null and throws.
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.bucketVerticalList = null;
         target.categoryHeaderCategory = null;
         // Removing the listener drops the anonymous class's reference to the activity.
         clickedView.setOnClickListener(null);
         clickedView = null;
      }
   }
}
