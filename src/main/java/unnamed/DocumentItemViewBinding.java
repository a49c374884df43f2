/*
 * Binds the right-to-fly document row, whose layout root is a merge tag, so inflate always adds
 * the views into parent and binds parent itself. bind first checks all four ids and throws on the
 * first missing one, then looks each one up again to build the binding, so every view is searched
 * for twice.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A right-to-fly document row (righttofly_document_item): the document's icon and heading, its
 * status text and status icon.
 */
public final class DocumentItemViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView documentIcon;

    @NonNull
    public final TextView heading;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final ImageView statusIcon;

    private DocumentItemViewBinding(@NonNull View rootView, @NonNull ImageView documentIcon, @NonNull TextView heading,
            @NonNull TextView statusText, @NonNull ImageView statusIcon) {
        this.rootView = rootView;
        this.documentIcon = documentIcon;
        this.heading = heading;
        this.statusText = statusText;
        this.statusIcon = statusIcon;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** The layout's root is a merge tag, so its views always go into parent. */
    @NonNull
    public static DocumentItemViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent) {
        // attachToParent is not read: attach is always true, as a merge layout must be inflated
        // into a parent.
        inflater.inflate(R.layout.righttofly_document_item, parent, true);
        return bind(parent);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    @NonNull
    public static DocumentItemViewBinding bind(@NonNull View rootView) {
        int[] ids = {R.id.documentIcon, R.id.heading, R.id.statusText, R.id.statusIcon};
        // This loop only checks that each view is present; the views it finds are not kept.
        for (int id : ids) {
            if (rootView.findViewById(id) == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            }
        }
        // The second lookups are typed by the constructor's parameters, so a view found with
        // another type, such as a TextView under documentIcon, throws ClassCastException here.
        return new DocumentItemViewBinding(rootView, rootView.findViewById(R.id.documentIcon), rootView.findViewById(R.id.heading),
                rootView.findViewById(R.id.statusText), rootView.findViewById(R.id.statusIcon));
    }
}
