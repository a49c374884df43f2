/*
 * Maps the apply_voucher layout's views onto typed fields. inflate builds the view tree and hands
 * it to bind, which looks up each required child by id. The binding is built only when all nine
 * children are found. The root is itself the scroll view, so rootView and scrollView hold the same
 * object. The first missing child stops the lookup and raises NullPointerException naming that
 * id's resource.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ba.mobile.R;
import com.ba.mobile.ui.dlcomponents.DlInputField;
import com.ba.mobile.ui.dlcomponents.DlLoadingButton;

/**
 * Binds the apply_voucher content of the apply-voucher dialog: the scrolling root, its heading,
 * the transferable-voucher message, the last name, e-mail and voucher code fields, the error icon
 * and message, and the submit button.
 */
public final class ApplyVoucherBinding implements ViewBinding {
  /**
   * Always the same ScrollView as scrollView, since bind passes the root view for both.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView addVoucherHeading;

  @NonNull
  public final LinearLayout transferableContainer;

  @NonNull
  public final TextView transferableMessage;

  @NonNull
  public final DlInputField lastName;

  @NonNull
  public final DlInputField email;

  @NonNull
  public final DlInputField voucherCode;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final DlLoadingButton submitButton;

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private ApplyVoucherBinding(@NonNull ScrollView rootView, @NonNull ScrollView scrollView, @NonNull TextView addVoucherHeading, @NonNull LinearLayout transferableContainer, @NonNull TextView transferableMessage, @NonNull DlInputField lastName, @NonNull DlInputField email, @NonNull DlInputField voucherCode, @NonNull ImageView errorIcon, @NonNull TextView errorMessage, @NonNull DlLoadingButton submitButton) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.addVoucherHeading = addVoucherHeading;
    this.transferableContainer = transferableContainer;
    this.transferableMessage = transferableMessage;
    this.lastName = lastName;
    this.email = email;
    this.voucherCode = voucherCode;
    this.errorIcon = errorIcon;
    this.errorMessage = errorMessage;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ApplyVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApplyVoucherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, so the returned view is the layout
    // root itself rather than the parent; addView below then attaches it.
    View root = inflater.inflate(R.layout.apply_voucher, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApplyVoucherBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a failed lookup it names the missing view for the
    // error message.
    int id;
    // Each failed lookup breaks out of this labelled block, so falling out of it means a view was
    // missing; success returns from inside.
    missingId: {
      // The root must itself be a ScrollView; any other view fails here with ClassCastException
      // before any child is checked.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.add_voucher_heading;
      // findChildViewById searches below the root for the id; null means the inflated layout lacks
      // that view.
      TextView addVoucherHeading = ViewBindings.findChildViewById(rootView, id);
      if (addVoucherHeading == null) {
        break missingId;
      }

      id = R.id.transferable_container;
      LinearLayout transferableContainer = ViewBindings.findChildViewById(rootView, id);
      if (transferableContainer == null) {
        break missingId;
      }

      id = R.id.transferable_message;
      TextView transferableMessage = ViewBindings.findChildViewById(rootView, id);
      if (transferableMessage == null) {
        break missingId;
      }

      id = R.id.last_name;
      DlInputField lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.email;
      DlInputField email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.voucher_code;
      DlInputField voucherCode = ViewBindings.findChildViewById(rootView, id);
      if (voucherCode == null) {
        break missingId;
      }

      id = R.id.error_icon;
      ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.error_message;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.submit_button;
      DlLoadingButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the root is passed as both rootView and
      // scrollView.
      return new ApplyVoucherBinding((ScrollView) rootView, scrollView, addVoucherHeading, transferableContainer, transferableMessage, lastName, email, voucherCode, errorIcon, errorMessage, submitButton);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message; a
    // missing email field, for example, gives a name ending in id/email.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
