/*
 * Assigns the five child views of an EligibilityDBTModule to its fields by id, and clears them
 * again on unbind.
 */
package com.ba.mobile.digitalbagtag.eligibility.ui;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;

import com.ba.mobile.R;
import com.ba.mobile.ui.MyImageView;
import com.ba.mobile.ui.MyTextView;

import unnamed.ViewFinder;

public class EligibilityDBTModule_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which marks the bindings as cleared.
   */
  private EligibilityDBTModule target;

  public EligibilityDBTModule_ViewBinding(EligibilityDBTModule target, View source) {
    this.target = target;

    target.digitalBagTagChevron = ViewFinder.findRequiredView(source, R.id.digital_bag_tag_chevron, "field 'digitalBagTagChevron'", MyImageView.class);
    target.digitalBagTagIcon = ViewFinder.findRequiredView(source, R.id.digital_bag_tag_icon, "field 'digitalBagTagIcon'", MyImageView.class);
    target.digitalBagTagProgressBar = ViewFinder.findRequiredView(source, R.id.digital_bag_tag_progress, "field 'digitalBagTagProgressBar'", ProgressBar.class);
    target.digitalBagTagText = ViewFinder.findRequiredView(source, R.id.digital_bag_tag_text, "field 'digitalBagTagText'", MyTextView.class);
    target.digitalBagTagMoreInfo = ViewFinder.findRequiredView(source, R.id.digital_bag_tag_more_info, "field 'digitalBagTagMoreInfo'", MyTextView.class);
  }

  @Override
  public void unbind() {
    EligibilityDBTModule target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With these fields null, the module's null-checked helpers skip their view updates after
    // unbinding.
    target.digitalBagTagChevron = null;
    target.digitalBagTagIcon = null;
    target.digitalBagTagProgressBar = null;
    target.digitalBagTagText = null;
    target.digitalBagTagMoreInfo = null;
  }
}
