/*
 * Holds direct references to the views of the barcode_card_view layout, each looked up once by id
 * from its FrameLayout root. Create it only through inflate, which inflates the layout unattached
 * and then adds it to the parent if asked; the layout's root must be a FrameLayout or the cast
 * fails.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ba.mobile.R;

/**
 * Binds the views of the barcode_card_view layout: the membership card that BarcodeCardView fills
 * (tier, name, number, barcode) with its close button and the overlay around it.
 */
public final class BarcodeCardViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;
  @NonNull
  public final LinearLayout barcodeContainer;
  @NonNull
  public final ImageView barcodeImage;
  @NonNull
  public final FrameLayout barcodeWrapper;
  @NonNull
  public final View cardBackground;
  @NonNull
  public final FrameLayout cardContainer;
  @NonNull
  public final Button closeButton;
  @NonNull
  public final View dismissOverlay;
  @NonNull
  public final ImageView ecLogo;
  @NonNull
  public final TextView memberName;
  @NonNull
  public final TextView memberNameLabel;
  @NonNull
  public final TextView membershipNumber;
  @NonNull
  public final TextView membershipNumberLabel;
  @NonNull
  public final View tierColorBand;
  @NonNull
  public final ImageView tierLogo;
  @NonNull
  public final TextView tierName;

  /**
   * Each field is filled by findViewById on the root, so every id must exist in the layout for the
   * non-null fields to hold views.
   */
  private BarcodeCardViewBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    barcodeContainer = rootView.findViewById(R.id.barcodeContainer);
    barcodeImage = rootView.findViewById(R.id.barcodeImage);
    barcodeWrapper = rootView.findViewById(R.id.barcodeWrapper);
    cardBackground = rootView.findViewById(R.id.cardBackground);
    cardContainer = rootView.findViewById(R.id.cardContainer);
    closeButton = rootView.findViewById(R.id.closeButton);
    dismissOverlay = rootView.findViewById(R.id.dismissOverlay);
    ecLogo = rootView.findViewById(R.id.ecLogo);
    memberName = rootView.findViewById(R.id.memberName);
    memberNameLabel = rootView.findViewById(R.id.memberNameLabel);
    membershipNumber = rootView.findViewById(R.id.membershipNumber);
    membershipNumberLabel = rootView.findViewById(R.id.membershipNumberLabel);
    tierColorBand = rootView.findViewById(R.id.tierColorBand);
    tierLogo = rootView.findViewById(R.id.tierLogo);
    tierName = rootView.findViewById(R.id.tierName);
  }

  /**
   * Returns the layout's root FrameLayout, which is the view to place in a hierarchy or show as
   * the card.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BarcodeCardViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToParent false so the call returns the layout's own root rather than the
    // parent, which the FrameLayout cast below needs.
    View root = inflater.inflate(R.layout.barcode_card_view, parent, false);
    // Attaching needs a non-null parent; with a null parent, pass false.
    if (attachToParent) {
      parent.addView(root);
    }
    return new BarcodeCardViewBinding((FrameLayout) root);
  }
}
