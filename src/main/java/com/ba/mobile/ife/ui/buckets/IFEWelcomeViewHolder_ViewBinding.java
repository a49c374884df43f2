/*
 * Assigns IFEWelcomeViewHolder's welcomeMessage from the source view by ID. On unbind it clears
 * both that field and its own reference to the holder.
 */
package com.ba.mobile.ife.ui.buckets;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ba.mobile.R;

import unnamed.ViewFinder;

public class IFEWelcomeViewHolder_ViewBinding implements Unbinder {
  private IFEWelcomeViewHolder target;

  public IFEWelcomeViewHolder_ViewBinding(IFEWelcomeViewHolder target, View source) {
    this.target = target;

    target.welcomeMessage = ViewFinder.find(source, R.id.welcome_message, "field 'welcomeMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    IFEWelcomeViewHolder target = this.target;
    // A null target means unbind has already run, and failing here makes a double unbind visible
    // at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.welcomeMessage = null;
  }
}
