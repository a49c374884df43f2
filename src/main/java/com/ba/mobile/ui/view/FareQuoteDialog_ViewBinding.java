/*
 * ButterKnife view binder for FareQuoteDialog. The constructor looks up each bound view by id,
 * casts it and assigns it to the dialog's package-private fields. The action button and the back
 * view only get a ClickListener forwarding to onClick, without being stored in a dialog field.
 * unbind nulls the fields and detaches both listeners, and it can succeed only once.
 */
package com.ba.mobile.ui.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;

import com.ba.mobile.R;
import com.ba.mobile.ui.MyTextView;

import unnamed.ClickListener;
import unnamed.ViewFinder;

public class FareQuoteDialog_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which marks the bindings as cleared.
   */
  private FareQuoteDialog target;

  /**
   * Kept only here, because the dialog has no field for these two views, so unbind can still
   * detach their listeners.
   */
  private View dialogButtonView;

  private View backView;

  public FareQuoteDialog_ViewBinding(FareQuoteDialog target, View source) {
    this.target = target;

    View view;
    target.seatTitle = ViewFinder.findViewAsType(source, R.id.seat_title, "field 'seatTitle'", MyTextView.class);
    target.baggageTitle = ViewFinder.findViewAsType(source, R.id.baggage_title, "field 'baggageTitle'", MyTextView.class);
    target.changesTitle = ViewFinder.findViewAsType(source, R.id.changes_title, "field 'changesTitle'", MyTextView.class);
    target.bulletList1 = ViewFinder.findViewAsType(source, R.id.bullet_list_1, "field 'bulletList1'", MyTextView.class);
    target.bulletList2 = ViewFinder.findViewAsType(source, R.id.bullet_list_2, "field 'bulletList2'", MyTextView.class);
    target.bulletList3 = ViewFinder.findViewAsType(source, R.id.bullet_list_3, "field 'bulletList3'", MyTextView.class);
    target.bulletList4 = ViewFinder.findViewAsType(source, R.id.bullet_list_4, "field 'bulletList4'", MyTextView.class);
    target.bulletList5 = ViewFinder.findViewAsType(source, R.id.bullet_list_5, "field 'bulletList5'", MyTextView.class);
    target.alertHeader = ViewFinder.findViewAsType(source, R.id.alert_header, "field 'alertHeader'", MyTextView.class);
    target.fragmentContainer = ViewFinder.findViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", ScrollView.class);
    target.warningLayout = ViewFinder.findViewAsType(source, R.id.alert_dialog_layout, "field 'warningLayout'", RelativeLayout.class);
    // The description names only the method, since this view is bound for its click and not to a
    // field.
    view = ViewFinder.findView(source, R.id.dialog_button, "method 'onClick'");
    dialogButtonView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clickedView) {
        // onClick switches on the clicked view's id to tell the action button from back.
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    FareQuoteDialog target = this.target;
    // A second unbind throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seatTitle = null;
    target.baggageTitle = null;
    target.changesTitle = null;
    target.bulletList1 = null;
    target.bulletList2 = null;
    target.bulletList3 = null;
    target.bulletList4 = null;
    target.bulletList5 = null;
    target.alertHeader = null;
    target.fragmentContainer = null;
    target.warningLayout = null;

    // Detaching the listeners keeps the views from calling onClick on a dialog that is no longer
    // bound.
    dialogButtonView.setOnClickListener(null);
    dialogButtonView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
