/*
 * Holds one passenger-type row: a label showing the count, a description, and plus/minus buttons.
 * The four views arrive in the public @BindView fields from the companion binding, and each read
 * throws if its field is still null. Both button clicks go to one shared ItemClickListener
 * together with the row's adapter position. When TalkBack is on, a delegate turns accessibility
 * scroll actions into the same plus/minus clicks. bind copies a PassengerType into the views and
 * then builds the spoken description from that new state.
 */
package com.ba.mobile.activity.book.dialog.adapter;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import butterknife.BindView;

import com.ba.mobile.R;

import java.util.ArrayList;

import unnamed.AccessibilityHelper;
import unnamed.CollectionsKt;
import unnamed.Intrinsics;
import unnamed.ItemClickListener;
import unnamed.PassengerType;
import unnamed.ViewHolder;

public final class PassengerTypeViewHolder extends ViewHolder {

  @BindView
  public ImageView minus;
  @BindView
  public ImageView plus;
  @BindView
  public TextView passengerTypeDescription;
  @BindView
  public TextView passengerTypeLabel;

  /**
   * listener may be null, in which case no click handlers are attached; the accessibility delegate
   * still receives it and checks for null on each event.
   */
  public PassengerTypeViewHolder(final View itemView, final ItemClickListener listener) {
    super(itemView);

    Intrinsics.checkParameterIsNotNull(itemView, "itemView");

    if (listener != null) {
      ImageView imageView = this.plus;
      if (imageView == null) {
        Intrinsics.throwUninitializedPropertyAccessException("plus");
      }
      imageView.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View it) {
          ItemClickListener clickListener = listener;
          Intrinsics.checkExpressionValueIsNotNull(it, "it");
          // The position is read when the click happens, not when the holder is built, so a
          // rebound holder reports its current row.
          clickListener.onClick(it, PassengerTypeViewHolder.this.getAdapterPosition());
        }
      });
      imageView = this.minus;
      if (imageView == null) {
        Intrinsics.throwUninitializedPropertyAccessException("minus");
      }
      imageView.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View it) {
          ItemClickListener clickListener = listener;
          Intrinsics.checkExpressionValueIsNotNull(it, "it");
          clickListener.onClick(it, PassengerTypeViewHolder.this.getAdapterPosition());
        }
      });
    }
    AccessibilityHelper accessibilityHelper = AccessibilityHelper.INSTANCE;
    // Only holders created while TalkBack is on get the delegate; rows built before it was
    // switched on keep the default behaviour.
    if (AccessibilityHelper.isTalkBackEnabled(getContext())) {
      itemView.setAccessibilityDelegate(new ScrollAccessibilityDelegate(listener));
    }
  }

  public final ImageView getPlus() {
    ImageView imageView = this.plus;
    if (imageView == null) {
      Intrinsics.throwUninitializedPropertyAccessException("plus");
    }
    return imageView;
  }

  public final ImageView getMinus() {
    ImageView imageView = this.minus;
    if (imageView == null) {
      Intrinsics.throwUninitializedPropertyAccessException("minus");
    }
    return imageView;
  }

  public final void bind(PassengerType value) {
    Intrinsics.checkParameterIsNotNull(value, "value");
    TextView textView = this.passengerTypeLabel;
    if (textView == null) {
      Intrinsics.throwUninitializedPropertyAccessException("passengerTypeLabel");
    }
    // The count picks the plural form and is also the format argument; a count of 2 selects the
    // form for 2 and inserts 2 into it.
    textView.setText(
        (CharSequence) getResources().getQuantityString(value.getPluralResId(), value.getCount(),
            value.getCount()));
    textView = this.passengerTypeDescription;
    if (textView == null) {
      Intrinsics.throwUninitializedPropertyAccessException("passengerTypeDescription");
    }
    textView.setText((CharSequence) getResources().getString(value.getDescriptionResId()));
    ImageView imageView = this.plus;
    if (imageView == null) {
      Intrinsics.throwUninitializedPropertyAccessException("plus");
    }
    // getActionsDescription reads these enabled states back, so they must be set before the
    // content description below is built.
    imageView.setEnabled(value.canIncrement());
    imageView = this.minus;
    if (imageView == null) {
      Intrinsics.throwUninitializedPropertyAccessException("minus");
    }
    imageView.setEnabled(value.canDecrement());
    View view = this.itemView;
    Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
    TextView textView2 = this.passengerTypeLabel;
    if (textView2 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("passengerTypeLabel");
    }
    TextView textView3 = this.passengerTypeDescription;
    if (textView3 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("passengerTypeDescription");
    }
    // The row is announced as label, description and available actions, joined with ", ".
    view.setContentDescription(
        (CharSequence) CollectionsKt.joinToString$default(
            (Iterable) CollectionsKt.b(
                new CharSequence[]{(CharSequence) textView2.getText().toString(),
                    textView3.getText(),
                    (CharSequence) getActionsDescription()}), (CharSequence) ", ", null, null, 0,
            null, null, 62, null));
  }

  // Describes the increase/decrease actions currently available for this passenger type.
  private final String getActionsDescription() {
    // Each phrase embeds the same passengers string; if neither button is enabled the result is an
    // empty string.
    String passengers = getResources().getString(R.string.passengers);
    Intrinsics.checkExpressionValueIsNotNull(passengers, "resources.getString(R.string.passengers)");
    ArrayList<String> actions = new ArrayList<>();
    ImageView imageView = this.plus;
    if (imageView == null) {
      Intrinsics.throwUninitializedPropertyAccessException("plus");
    }
    if (imageView.isEnabled()) {
      actions.add(getResources().getString(R.string.passenger_selector_increase, new Object[]{
          passengers}));
    }
    imageView = this.minus;
    if (imageView == null) {
      Intrinsics.throwUninitializedPropertyAccessException("minus");
    }
    if (imageView.isEnabled()) {
      actions.add(getResources().getString(R.string.passenger_selector_decrease, new Object[]{
          passengers}));
    }
    return CollectionsKt.joinToString$default((Iterable) actions, (CharSequence) ", ", null,
        null, 0, null, null, 62,
        null);
  }

  // Maps accessibility scroll up/down actions onto the plus and minus buttons.
  final class ScrollAccessibilityDelegate extends View.AccessibilityDelegate {
    /**
     * The scroll action ids are resolved once from the AndroidX compat constants and then compared
     * with each event's action.
     */
    private final int scrollDownActionId;
    private final ItemClickListener listener;
    private final int scrollUpActionId;

    public ScrollAccessibilityDelegate(final ItemClickListener listener) {

      this.listener = listener;

      AccessibilityNodeInfoCompat.AccessibilityActionCompat action =
          AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_SCROLL_UP;
      Intrinsics.checkExpressionValueIsNotNull(action, "AccessibilityNodeInfoCom…onCompat.ACTION_SCROLL_UP");
      this.scrollUpActionId = action.getId();
      action = AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_SCROLL_DOWN;
      Intrinsics.checkExpressionValueIsNotNull(action, "AccessibilityNodeInfoCom…Compat.ACTION_SCROLL_DOWN");
      this.scrollDownActionId = action.getId();
    }

    @Override
    public void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {

      // The delegate reacts only when this row has accessibility focus and the event type is 4096.
      // It does nothing otherwise and never calls the superclass method.
      if (host != null && host.isAccessibilityFocused() && event != null &&
          event.getEventType() == 4096) {
        // Scroll up maps to plus and scroll down maps to minus, each only while that button is
        // enabled. This keeps the delegate within the canIncrement and canDecrement limits from
        // the last bind.
        if (event.getAction() == this.scrollUpActionId && getPlus().isEnabled()) {
          ItemClickListener clickListener = this.listener;
          if (clickListener != null) {
            clickListener.onClick((View) getPlus(), getAdapterPosition());
          }
        } else if (event.getAction() == this.scrollDownActionId && getMinus().isEnabled()) {
          ItemClickListener clickListener = this.listener;
          if (clickListener != null) {
            clickListener.onClick((View) getMinus(), getAdapterPosition());
          }
        }
      }
    }
  }
}
