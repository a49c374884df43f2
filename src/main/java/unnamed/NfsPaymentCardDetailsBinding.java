/*
 * Finds each of the eighteen card-detail views under a given root and holds them with that root
 * for the payment form to read and fill. Only bind creates an instance, from a root that already
 * holds the content, and getRoot returns that same root; no inflate is offered. The lookup stops
 * at the first view not found and throws with its resource name, so a binding exists only when
 * every field is non-null.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ba.mobile.R;
import com.ba.mobile.ui.MyEditText;
import com.ba.mobile.ui.MyNoKeyboardEditText;
import com.ba.mobile.ui.MyTextView;

/**
 * Binds the nfs_payment_card_details content of the older payment form's card section: the card
 * info rows (scheme, number, name, start and expiry dates, scan button), then the security code,
 * issue number and customer reference rows. The root is the section the layout was merged into.
 */
public final class NfsPaymentCardDetailsBinding implements ViewBinding {
  /**
   * The view passed to bind, not one of the looked-up children.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout cardInfoLayout;

  @NonNull
  public final LinearLayout cardTypeLayout;

  @NonNull
  public final MyTextView cardType;

  @NonNull
  public final LinearLayout cardNumberLayout;

  @NonNull
  public final MyEditText cardNumber;

  @NonNull
  public final LinearLayout nameOnCardLayout;

  @NonNull
  public final MyEditText nameOnCard;

  @NonNull
  public final LinearLayout startDateLayout;

  @NonNull
  public final MyNoKeyboardEditText startDate;

  @NonNull
  public final LinearLayout expiryDateLayout;

  @NonNull
  public final MyNoKeyboardEditText expiryDate;

  @NonNull
  public final Button scanCardButton;

  @NonNull
  public final LinearLayout securityCodeLayout;

  @NonNull
  public final MyEditText securityCode;

  @NonNull
  public final LinearLayout issueNumberLayout;

  @NonNull
  public final MyEditText issueNumber;

  @NonNull
  public final LinearLayout customerReferenceLayout;

  @NonNull
  public final MyEditText customerReference;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument is null; the parameters
   * follow the field order.
   */
  private NfsPaymentCardDetailsBinding(@NonNull View rootView, @NonNull LinearLayout cardInfoLayout, @NonNull LinearLayout cardTypeLayout, @NonNull MyTextView cardType, @NonNull LinearLayout cardNumberLayout, @NonNull MyEditText cardNumber, @NonNull LinearLayout nameOnCardLayout, @NonNull MyEditText nameOnCard, @NonNull LinearLayout startDateLayout, @NonNull MyNoKeyboardEditText startDate, @NonNull LinearLayout expiryDateLayout, @NonNull MyNoKeyboardEditText expiryDate, @NonNull Button scanCardButton, @NonNull LinearLayout securityCodeLayout, @NonNull MyEditText securityCode, @NonNull LinearLayout issueNumberLayout, @NonNull MyEditText issueNumber, @NonNull LinearLayout customerReferenceLayout, @NonNull MyEditText customerReference) {
    this.rootView = rootView;
    this.cardInfoLayout = cardInfoLayout;
    this.cardTypeLayout = cardTypeLayout;
    this.cardType = cardType;
    this.cardNumberLayout = cardNumberLayout;
    this.cardNumber = cardNumber;
    this.nameOnCardLayout = nameOnCardLayout;
    this.nameOnCard = nameOnCard;
    this.startDateLayout = startDateLayout;
    this.startDate = startDate;
    this.expiryDateLayout = expiryDateLayout;
    this.expiryDate = expiryDate;
    this.scanCardButton = scanCardButton;
    this.securityCodeLayout = securityCodeLayout;
    this.securityCode = securityCode;
    this.issueNumberLayout = issueNumberLayout;
    this.issueNumber = issueNumber;
    this.customerReferenceLayout = customerReferenceLayout;
    this.customerReference = customerReference;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NfsPaymentCardDetailsBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the id of the
    // lookup that failed, for the message below.
    int id;
    // Each lookup sets id first and breaks out of this block on null; reaching the return means
    // all eighteen views were found. Example: if cardNumber is missing, id is R.id.cardNumber when
    // the break fires, the later lookups never run, and the message names that view.
    missingId: {
      id = R.id.cardInfoLayout;
      // The lookup searches under rootView and gives null when nothing has the id; its generic
      // result is cast at this assignment, so a view of another class with this id would throw
      // ClassCastException here.
      LinearLayout cardInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardInfoLayout == null) {
        break missingId;
      }

      id = R.id.cardTypeLayout;
      LinearLayout cardTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardTypeLayout == null) {
        break missingId;
      }

      id = R.id.cardType;
      MyTextView cardType = ViewBindings.findChildViewById(rootView, id);
      if (cardType == null) {
        break missingId;
      }

      id = R.id.cardNumberLayout;
      LinearLayout cardNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberLayout == null) {
        break missingId;
      }

      id = R.id.cardNumber;
      MyEditText cardNumber = ViewBindings.findChildViewById(rootView, id);
      if (cardNumber == null) {
        break missingId;
      }

      id = R.id.nameOnCardLayout;
      LinearLayout nameOnCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameOnCardLayout == null) {
        break missingId;
      }

      id = R.id.nameOnCard;
      MyEditText nameOnCard = ViewBindings.findChildViewById(rootView, id);
      if (nameOnCard == null) {
        break missingId;
      }

      id = R.id.startDateLayout;
      LinearLayout startDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (startDateLayout == null) {
        break missingId;
      }

      id = R.id.startDate;
      MyNoKeyboardEditText startDate = ViewBindings.findChildViewById(rootView, id);
      if (startDate == null) {
        break missingId;
      }

      id = R.id.expiryDateLayout;
      LinearLayout expiryDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (expiryDateLayout == null) {
        break missingId;
      }

      id = R.id.expiryDate;
      MyNoKeyboardEditText expiryDate = ViewBindings.findChildViewById(rootView, id);
      if (expiryDate == null) {
        break missingId;
      }

      // The scan button is required like the inputs: a layout without it makes bind throw.
      id = R.id.scanCardButton;
      Button scanCardButton = ViewBindings.findChildViewById(rootView, id);
      if (scanCardButton == null) {
        break missingId;
      }

      // These three rows are checked after the card info views, so a missing card info view is
      // reported before any of them.
      id = R.id.securityCodeLayout;
      LinearLayout securityCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (securityCodeLayout == null) {
        break missingId;
      }

      id = R.id.securityCode;
      MyEditText securityCode = ViewBindings.findChildViewById(rootView, id);
      if (securityCode == null) {
        break missingId;
      }

      id = R.id.issueNumberLayout;
      LinearLayout issueNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (issueNumberLayout == null) {
        break missingId;
      }

      id = R.id.issueNumber;
      MyEditText issueNumber = ViewBindings.findChildViewById(rootView, id);
      if (issueNumber == null) {
        break missingId;
      }

      id = R.id.customerReferenceLayout;
      LinearLayout customerReferenceLayout = ViewBindings.findChildViewById(rootView, id);
      if (customerReferenceLayout == null) {
        break missingId;
      }

      id = R.id.customerReference;
      MyEditText customerReference = ViewBindings.findChildViewById(rootView, id);
      if (customerReference == null) {
        break missingId;
      }

      // Arguments go in field order; swapping two of the same type, such as two LinearLayouts,
      // would still compile but bind the wrong views.
      return new NfsPaymentCardDetailsBinding(rootView, cardInfoLayout, cardTypeLayout, cardType, cardNumberLayout, cardNumber, nameOnCardLayout, nameOnCard, startDateLayout, startDate, expiryDateLayout, expiryDate, scanCardButton, securityCodeLayout, securityCode, issueNumberLayout, issueNumber, customerReferenceLayout, customerReference);
    }
    // getResourceName gives the full package:type/entry name, so the message names the layout id
    // exactly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
