/*
 * ButterKnife view binder for EconomyFareQuoteDialog. The constructor finds each bound view in the
 * source view by id, casts it to the field's declared type and assigns it straight into the
 * dialog's package-private fields. The four buttons also get a ClickListener that forwards to
 * setViewOnClickEvent. unbind reverses this by nulling every field and detaching the listeners,
 * and it can succeed only once per binder.
 */
package com.ba.mobile.ui.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.ba.mobile.R;
import com.ba.mobile.ui.MyButton;
import com.ba.mobile.ui.MyTextView;

import unnamed.ClickListener;
import unnamed.ViewFinder;

public class EconomyFareQuoteDialog_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the dialog's fields; setting it to null marks the bindings as
   * cleared.
   */
  private EconomyFareQuoteDialog target;

  /**
   * The button views are held separately so unbind can still detach their listeners after the
   * dialog's fields have been nulled.
   */
  private View economyBasicChooseBtnView;

  private View economyStandardChooseBtnView;

  private View reselectButtonView;

  private View continueButtonView;

  public EconomyFareQuoteDialog_ViewBinding(EconomyFareQuoteDialog target, View source) {
    this.target = target;

    // Scratch variable reused for each button: it is found once, then both cast into its field and
    // given a click listener.
    View view;
    target.economyBasicHeader = ViewFinder.findViewAsType(source, R.id.economy_basic_header, "field 'economyBasicHeader'", MyTextView.class);
    target.economyBasicFare = ViewFinder.findViewAsType(source, R.id.economy_basic_fare, "field 'economyBasicFare'", MyTextView.class);
    target.economyStandardHeader = ViewFinder.findViewAsType(source, R.id.economy_standard_header, "field 'economyStandardHeader'", MyTextView.class);
    target.economyStandardFare = ViewFinder.findViewAsType(source, R.id.economy_standard_fare, "field 'economyStandardFare'", MyTextView.class);
    target.bulletList1 = ViewFinder.findViewAsType(source, R.id.bullet_list_1, "field 'bulletList1'", MyTextView.class);
    target.bulletList2 = ViewFinder.findViewAsType(source, R.id.bullet_list_2, "field 'bulletList2'", MyTextView.class);
    target.alertHeader = ViewFinder.findViewAsType(source, R.id.economy_alert_header, "field 'alertHeader'", MyTextView.class);
    // The description names both the field and the handler method because this one lookup serves
    // both bindings.
    view = ViewFinder.findView(source, R.id.economy_basic_choose_btn, "field 'economyBasicChooseBtn' and method 'setViewOnClickEvent'");
    target.economyBasicChooseBtn = ViewFinder.castView(view, R.id.economy_basic_choose_btn, "field 'economyBasicChooseBtn'", MyButton.class);
    economyBasicChooseBtnView = view;
    // The clicked view itself is passed on, so setViewOnClickEvent can switch on its id and read
    // its tag.
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setViewOnClickEvent(clickedView);
      }
    });
    view = ViewFinder.findView(source, R.id.economy_standard_choose_btn, "field 'economyStandardChooseBtn' and method 'setViewOnClickEvent'");
    target.economyStandardChooseBtn = ViewFinder.castView(view, R.id.economy_standard_choose_btn, "field 'economyStandardChooseBtn'", MyButton.class);
    economyStandardChooseBtnView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setViewOnClickEvent(clickedView);
      }
    });
    view = ViewFinder.findView(source, R.id.reselect_button, "field 'reselectButton' and method 'setViewOnClickEvent'");
    target.reselectButton = ViewFinder.castView(view, R.id.reselect_button, "field 'reselectButton'", MyButton.class);
    reselectButtonView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setViewOnClickEvent(clickedView);
      }
    });
    view = ViewFinder.findView(source, R.id.continue_button, "field 'continueButton' and method 'setViewOnClickEvent'");
    target.continueButton = ViewFinder.castView(view, R.id.continue_button, "field 'continueButton'", MyButton.class);
    continueButtonView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setViewOnClickEvent(clickedView);
      }
    });
    // These layouts hold no listeners; populateFareOptions and adjustBrandHeight read them later.
    target.standardAttributeLayout = ViewFinder.findViewAsType(source, R.id.standard_attribute_layout, "field 'standardAttributeLayout'", LinearLayout.class);
    target.basicAttributeLayout = ViewFinder.findViewAsType(source, R.id.basic_attribute_layout, "field 'basicAttributeLayout'", LinearLayout.class);
    target.economyBasicLayout = ViewFinder.findViewAsType(source, R.id.economy_basic_layout, "field 'economyBasicLayout'", LinearLayout.class);
    target.economyStandardLayout = ViewFinder.findViewAsType(source, R.id.economy_standard_layout, "field 'economyStandardLayout'", LinearLayout.class);
    target.airportMismatchLayout = ViewFinder.findViewAsType(source, R.id.airport_mismatch_layout, "field 'airportMismatchLayout'", LinearLayout.class);
    target.brandAttributeContainer = ViewFinder.findViewAsType(source, R.id.brand_attribute_container, "field 'brandAttributeContainer'", FrameLayout.class);
    target.fareQuoteLayout = ViewFinder.findViewAsType(source, R.id.fare_quote_layout_parent, "field 'fareQuoteLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    EconomyFareQuoteDialog target = this.target;
    // A second unbind fails fast instead of touching a dialog whose fields are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binder is marked cleared as soon as this check
    // passes.
    this.target = null;

    target.economyBasicHeader = null;
    target.economyBasicFare = null;
    target.economyStandardHeader = null;
    target.economyStandardFare = null;
    target.bulletList1 = null;
    target.bulletList2 = null;
    target.alertHeader = null;
    target.economyBasicChooseBtn = null;
    target.economyStandardChooseBtn = null;
    target.reselectButton = null;
    target.continueButton = null;
    target.standardAttributeLayout = null;
    target.basicAttributeLayout = null;
    target.economyBasicLayout = null;
    target.economyStandardLayout = null;
    target.airportMismatchLayout = null;
    target.brandAttributeContainer = null;
    target.fareQuoteLayout = null;

    // Removing each listener stops the buttons from calling back into a dialog that is no longer
    // bound.
    economyBasicChooseBtnView.setOnClickListener(null);
    economyBasicChooseBtnView = null;
    economyStandardChooseBtnView.setOnClickListener(null);
    economyStandardChooseBtnView = null;
    reselectButtonView.setOnClickListener(null);
    reselectButtonView = null;
    continueButtonView.setOnClickListener(null);
    continueButtonView = null;
  }
}
