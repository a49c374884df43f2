/*
 * Holds typed references to the four required child views of a date selector item whose root is a
 * ConstraintLayout. bind looks each one up by id under the given root and throws, naming the first
 * missing id. The class offers bind but no inflate method.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DateSelectorItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final TextView lowestPriceTextView;

  @NonNull
  public final View selectionIndicatorView;

  @NonNull
  public final AppCompatImageView shimImage;

  public DateSelectorItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dateTextView, @NonNull TextView lowestPriceTextView,
      @NonNull View selectionIndicatorView, @NonNull AppCompatImageView shimImage) {
    this.rootView = rootView;
    this.dateTextView = dateTextView;
    this.lowestPriceTextView = lowestPriceTextView;
    this.selectionIndicatorView = selectionIndicatorView;
    this.shimImage = shimImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DateSelectorItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dateTextView;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.lowestPriceTextView;
      TextView lowestPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (lowestPriceTextView == null) {
        break missingId;
      }

      id = R.id.selectionIndicatorView;
      View selectionIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (selectionIndicatorView == null) {
        break missingId;
      }

      id = R.id.shim;
      AppCompatImageView shimImage = ViewBindings.findChildViewById(rootView, id);
      if (shimImage == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all four
      // lookups succeed.
      return new DateSelectorItemBinding((ConstraintLayout) rootView, dateTextView,
          lowestPriceTextView, selectionIndicatorView, shimImage);
    }
    // id still holds the value set before the failed lookup, and getResourceName turns it into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
