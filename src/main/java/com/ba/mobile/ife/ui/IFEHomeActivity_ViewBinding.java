/*
 * Looks up the home list RecyclerView in the source view and assigns it to IFEHomeActivity's
 * field. unbind sets that field back to null. Calling unbind a second time throws
 * IllegalStateException, because target has already been cleared.
 */
package com.ba.mobile.ife.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ba.mobile.R;

public class IFEHomeActivity_ViewBinding implements Unbinder {
   private IFEHomeActivity target;

   public IFEHomeActivity_ViewBinding(IFEHomeActivity target, View source) {
      this.target = target;
      target.ifeHomeMessageAndBucketsList = Utils.findRequiredViewAsType(source, R.id.ife_home_message_and_buckets_list, "field 'ifeHomeMessageAndBucketsList'", RecyclerView.class);
   }

   @Override
   public void unbind() {
      IFEHomeActivity target = this.target;
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.ifeHomeMessageAndBucketsList = null;
      }
   }
}
