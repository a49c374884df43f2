/*
 * Keeps direct references to the views of the dialog_two_buttons layout. inflate creates the view
 * tree and passes it to bind, which looks up the title row, title, message and the two buttons in
 * that order and throws on the first one absent; the root must be a LinearLayout. The resulting
 * fields are all non-null, so callers set text and click handlers without checks.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the dialog_two_buttons layout: a title row, a message and the left and right buttons.
 */
public final class DialogTwoButtonBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout titleLayout;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView message;

    @NonNull
    public final Button leftButton;

    @NonNull
    public final Button rightButton;

    public DialogTwoButtonBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout titleLayout,
                                  @NonNull TextView title, @NonNull TextView message,
                                  @NonNull Button leftButton, @NonNull Button rightButton) {
        this.rootView = rootView;
        this.titleLayout = titleLayout;
        this.title = title;
        this.message = message;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogTwoButtonBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here; the view is added by hand when attachToParent
        // is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.dialog_two_buttons, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTwoButtonBinding bind(@NonNull View rootView) {
        int id;
        // Each assignment to id comes just before its lookup, so leaving the block early keeps the
        // id of the first missing view; with left_button absent, the message names left_button and
        // right_button is never searched.
        missingId: {
            id = R.id.title_layout;
            LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.message;
            TextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }
            id = R.id.left_button;
            Button leftButton = ViewBindings.findChildViewById(rootView, id);
            if (leftButton == null) {
                break missingId;
            }
            id = R.id.right_button;
            Button rightButton = ViewBindings.findChildViewById(rootView, id);
            if (rightButton == null) {
                break missingId;
            }
            // The cast fails with ClassCastException if the layout root is not a LinearLayout.
            return new DialogTwoButtonBinding((LinearLayout) rootView, titleLayout, title, message,
                    leftButton, rightButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException with the resource name, so a layout lacking a view fails
        // at bind rather than later.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
