/*
 * Wraps an already inflated biometric education popup view so that its texts and buttons can be
 * reached as typed fields. The only way to get an instance is bind, which looks each child up once
 * by id; later code reads the fields instead of searching the view tree again.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Binding for the content_biometric_education layout: the education popup's texts and buttons. */
public final class ContentBiometricEducationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView description;
    @NonNull
    public final Button positiveButton;
    @NonNull
    public final Button negativeButton;
    @NonNull
    public final ImageButton dismissButton;

    /**
     * Private, so bind is the only way to build one; every field is set once here and never
     * changes.
     */
    private ContentBiometricEducationBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
            @NonNull TextView description, @NonNull Button positiveButton, @NonNull Button negativeButton,
            @NonNull ImageButton dismissButton) {
        this.rootView = rootView;
        this.title = title;
        this.description = description;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.dismissButton = dismissButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same view that was given to bind, typed as a LinearLayout.
        return rootView;
    }

    @NonNull
    public static ContentBiometricEducationBinding bind(@NonNull View view) {
        // The view passed in must itself be a LinearLayout, or the cast throws ClassCastException.
        // Each child is found with findViewById, which searches the whole tree under that view.
        return new ContentBiometricEducationBinding((LinearLayout) view, view.findViewById(R.id.title),
                view.findViewById(R.id.description), view.findViewById(R.id.positiveButton),
                view.findViewById(R.id.negativeButton), view.findViewById(R.id.dismissButton));
    }
}
