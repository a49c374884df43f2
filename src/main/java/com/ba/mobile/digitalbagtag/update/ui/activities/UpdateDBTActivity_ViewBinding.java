/*
 * Binds UpdateDBTActivity's three layout fields and attaches click listeners to two buttons, both
 * of which call onCancelListenClick. unbind undoes all of this. The button views are held in
 * fields here rather than on the activity, so unbind can remove their listeners. unbind clears its
 * activity reference first, so a second call throws IllegalStateException.
 */
package com.ba.mobile.digitalbagtag.update.ui.activities;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.ba.mobile.R;

import unnamed.ClickListener;
import unnamed.ViewFinder;

public class UpdateDBTActivity_ViewBinding implements Unbinder {
  private UpdateDBTActivity target;

  private View cancelListenButton;
  private View cancelSendButton;

  public UpdateDBTActivity_ViewBinding(UpdateDBTActivity target, View source) {
    this.target = target;

    target.updateListenLayout = ViewFinder.findRequiredViewAsType(source, R.id.update_listen_layout, "field 'updateListenLayout'", ConstraintLayout.class);
    target.updateSendLayout = ViewFinder.findRequiredViewAsType(source, R.id.update_send_layout, "field 'updateSendLayout'", ConstraintLayout.class);
    target.updateSuccessLayout = ViewFinder.findRequiredViewAsType(source, R.id.update_success_layout, "field 'updateSuccessLayout'", ConstraintLayout.class);
    // Both buttons are looked up by numeric id and share one handler, so either button runs the
    // same stop-and-finish path.
    cancelListenButton = ViewFinder.findRequiredView(source, 2131362136, "method 'onCancelListenClick'");
    cancelListenButton.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view) {
        target.onCancelListenClick(view);
      }
    });
    cancelSendButton = ViewFinder.findRequiredView(source, 2131363881, "method 'onCancelListenClick'");
    cancelSendButton.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view) {
        target.onCancelListenClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    UpdateDBTActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.updateListenLayout = null;
    target.updateSendLayout = null;
    target.updateSuccessLayout = null;

    // Listeners are removed before the references are dropped, so the buttons no longer call into
    // the unbound activity.
    cancelListenButton.setOnClickListener(null);
    cancelListenButton = null;
    cancelSendButton.setOnClickListener(null);
    cancelSendButton = null;
  }
}
