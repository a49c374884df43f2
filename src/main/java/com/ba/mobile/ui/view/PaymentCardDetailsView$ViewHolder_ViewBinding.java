/*
 * Wires a PaymentCardDetailsView.ViewHolder to an inflated row. The constructor looks up each
 * child view by id and stores it in the holder's fields. It also attaches listeners: focus changes
 * on the two date fields go to ViewHolder.onFocusChange, and text changes on the security code and
 * issue number fields go to ViewHolder.afterTextChanged. The views that carry listeners, and the
 * watcher objects themselves, are kept in fields so that unbind can detach exactly those listeners
 * later. unbind clears the holder's references and the listeners, and a second call on the same
 * instance throws.
 */
package com.ba.mobile.ui.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ba.mobile.R;
import com.ba.mobile.ui.MyEditText;
import com.ba.mobile.ui.MyNoKeyboardEditText;
import com.ba.mobile.ui.MyTextView;

import unnamed.ViewFinder;

public class PaymentCardDetailsView$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null, which is how a repeated unbind is detected.
   */
  private PaymentCardDetailsView.ViewHolder target;

  /**
   * Kept so unbind can still remove the focus listener from this view after the holder's own field
   * has been cleared.
   */
  private View startDateFocusView;

  private View expiryDateFocusView;

  private View securityCodeWatchedView;

  /**
   * removeTextChangedListener needs the same watcher instance that was added, so it is stored here
   * rather than recreated.
   */
  private TextWatcher securityCodeTextWatcher;

  private View issueNumberWatchedView;

  private TextWatcher issueNumberTextWatcher;

  public PaymentCardDetailsView$ViewHolder_ViewBinding(
      final PaymentCardDetailsView.ViewHolder target, View source) {
    this.target = target;

    View view;
    // Each lookup passes a description naming the holder field, plus any holder method bound to
    // that view.
    target.cardSchemeView = ViewFinder.findRequiredViewAsType(source, R.id.public_fares_theme_payment_card_card_scheme, "field 'cardSchemeView'", MyTextView.class);
    target.cardNumberView = ViewFinder.findRequiredViewAsType(source, R.id.public_fares_theme_payment_card_number, "field 'cardNumberView'", MyEditText.class);
    target.customerNameView = ViewFinder.findRequiredViewAsType(source, R.id.public_fares_theme_payment_card_name, "field 'customerNameView'", MyEditText.class);
    // The date view is found as a plain View first, so the same object can be cast into the holder
    // field and also receive the focus listener.
    view = ViewFinder.findRequiredView(source, R.id.public_fares_theme_payment_card_start_date_value, "field 'startDateView' and method 'onFocusChange'");
    target.startDateView = ViewFinder.castView(view, R.id.public_fares_theme_payment_card_start_date_value, "field 'startDateView'", MyNoKeyboardEditText.class);
    startDateFocusView = view;
    // When either date field gains focus, this reaches ViewHolder.onFocusChange, which clicks the
    // view and so opens the date picker through the click listener set in createViewHolder.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.public_fares_theme_payment_card_expiry_date_value, "field 'expiryDateView' and method 'onFocusChange'");
    target.expiryDateView = ViewFinder.castView(view, R.id.public_fares_theme_payment_card_expiry_date_value, "field 'expiryDateView'", MyNoKeyboardEditText.class);
    expiryDateFocusView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.public_fares_theme_payment_card_security_code_value, "field 'securityCodeView' and method 'afterTextChanged'");
    target.securityCodeView = ViewFinder.castView(view, R.id.public_fares_theme_payment_card_security_code_value, "field 'securityCodeView'", MyEditText.class);
    securityCodeWatchedView = view;
    // Only onTextChanged forwards anything, and the before and after callbacks stay empty. The
    // CharSequence is cast to Editable because the holder method takes an Editable. As a result,
    // every edit of the security code calls cardListener.onChanged(true).
    securityCodeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.afterTextChanged(ViewFinder.castParam(p0, "onTextChanged", 0, "afterTextChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(securityCodeTextWatcher);
    target.customerRefView = ViewFinder.findRequiredViewAsType(source, R.id.public_fares_theme_payment_card_customer_ref_value, "field 'customerRefView'", MyEditText.class);
    view = ViewFinder.findRequiredView(source, R.id.public_fares_theme_payment_issue_number_value, "field 'issueNumberView' and method 'afterTextChanged'");
    target.issueNumberView = ViewFinder.castView(view, R.id.public_fares_theme_payment_issue_number_value, "field 'issueNumberView'", MyEditText.class);
    issueNumberWatchedView = view;
    // Separate watcher for the issue number field, routed to the same holder method as the
    // security code watcher.
    issueNumberTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.afterTextChanged(ViewFinder.castParam(p0, "onTextChanged", 0, "afterTextChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(issueNumberTextWatcher);
    // The layout containers get no listeners; PaymentCardDetailsView only toggles their visibility
    // and backgrounds.
    target.cardSchemeLayout = ViewFinder.findRequiredViewAsType(source, R.id.public_fares_theme_payment_card_scheme_layout, "field 'cardSchemeLayout'", LinearLayout.class);
    target.cardNumberLayout = ViewFinder.findRequiredViewAsType(source, R.id.public_fares_theme_payment_card_number_layout, "field 'cardNumberLayout'", LinearLayout.class);
    target.customerNameLayout = ViewFinder.findRequiredViewAsType(source, R.id.public_fares_theme_payment_customer_name_layout, "field 'customerNameLayout'", LinearLayout.class);
    target.startDateLayout = ViewFinder.findRequiredViewAsType(source, R.id.public_fares_theme_payment_card_start_date_layout, "field 'startDateLayout'", LinearLayout.class);
    target.expiryDateLayout = ViewFinder.findRequiredViewAsType(source, R.id.public_fares_theme_payment_card_expiry_date_layout, "field 'expiryDateLayout'", LinearLayout.class);
    target.securityCodeLayout = ViewFinder.findRequiredViewAsType(source, R.id.public_fares_theme_payment_card_security_code_layout, "field 'securityCodeLayout'", LinearLayout.class);
    target.issueNumberLayout = ViewFinder.findRequiredViewAsType(source, R.id.public_fares_theme_payment_issue_number_layout, "field 'issueNumberLayout'", LinearLayout.class);
    target.customerRefLayout = ViewFinder.findRequiredViewAsType(source, R.id.public_fares_theme_payment_card_customer_ref_layout, "field 'customerRefLayout'", LinearLayout.class);
    target.paymentDetails = ViewFinder.findRequiredViewAsType(source, R.id.payment_name, "field 'paymentDetails'", MyTextView.class);
  }

  @Override
  public void unbind() {
    // Reads target into a local before clearing the field, so the null check catches a second
    // unbind while the holder can still be cleared below.
    PaymentCardDetailsView.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardSchemeView = null;
    target.cardNumberView = null;
    target.customerNameView = null;
    target.startDateView = null;
    target.expiryDateView = null;
    target.securityCodeView = null;
    target.customerRefView = null;
    target.issueNumberView = null;
    target.cardSchemeLayout = null;
    target.cardNumberLayout = null;
    target.customerNameLayout = null;
    target.startDateLayout = null;
    target.expiryDateLayout = null;
    target.securityCodeLayout = null;
    target.issueNumberLayout = null;
    target.customerRefLayout = null;
    target.paymentDetails = null;

    // Listener removal uses the views saved in this binding, since the holder fields above are
    // already null at this point.
    startDateFocusView.setOnFocusChangeListener(null);
    startDateFocusView = null;
    expiryDateFocusView.setOnFocusChangeListener(null);
    expiryDateFocusView = null;
    ((TextView) securityCodeWatchedView).removeTextChangedListener(securityCodeTextWatcher);
    securityCodeTextWatcher = null;
    securityCodeWatchedView = null;
    ((TextView) issueNumberWatchedView).removeTextChangedListener(issueNumberTextWatcher);
    issueNumberTextWatcher = null;
    issueNumberWatchedView = null;
  }
}
