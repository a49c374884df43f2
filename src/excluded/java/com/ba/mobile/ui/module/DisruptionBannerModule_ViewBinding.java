/*
 * Binds a DisruptionBannerModule to its views: the disruption text view and the banner's
 * LinearLayout, which is stored in the field named background. unbind nulls both fields and throws
 * if it is called again after target has been cleared.
 */
package com.ba.mobile.ui.module;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ba.mobile.R;

import unnamed.ViewFinder;

public class DisruptionBannerModule_ViewBinding implements Unbinder {
  private DisruptionBannerModule target;

  public DisruptionBannerModule_ViewBinding(DisruptionBannerModule target, View source) {
    this.target = target;

    target.disruption = ViewFinder.findRequiredView(source, R.id.disruption, "field 'disruption'", TextView.class);
    // The lookup goes by the disruption_banner id, not by the field name, so the names need not
    // match.
    target.background = ViewFinder.findRequiredView(source, R.id.disruption_banner, "field 'background'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DisruptionBannerModule target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.disruption = null;
    target.background = null;
  }
}
