/*
 * View binding for a layout whose root is one ImageView. bind casts the root to ImageView, so any
 * other view type throws ClassCastException. The same view fills both fields, so primaryImage and
 * secondaryImage always refer to one object, and getRoot returns it.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TwoImageViewBinding implements ViewBinding {

    @NonNull
    public final ImageView primaryImage;

    @NonNull
    public final ImageView secondaryImage;

    public TwoImageViewBinding(@NonNull ImageView primaryImage, @NonNull ImageView secondaryImage) {
        this.primaryImage = primaryImage;
        this.secondaryImage = secondaryImage;
    }

    @NonNull
    @Override
    public ImageView getRoot() {
        return primaryImage;
    }

    @NonNull
    public static TwoImageViewBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        } else {
            ImageView imageView = (ImageView) rootView;

            // Both fields are given the single root ImageView.
            return new TwoImageViewBinding(imageView, imageView);
        }
    }
}
