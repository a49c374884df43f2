/*
 * View binding for a layout whose root is itself the text view, so both fields hold the same
 * MyTextView.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ba.mobile.ui.MyTextView;

public final class TextViewBinding implements ViewBinding {

    @NonNull
    public final MyTextView root;

    @NonNull
    public final MyTextView text;

    public TextViewBinding(@NonNull MyTextView rootView, @NonNull MyTextView text) {
        this.root = rootView;
        this.text = text;
    }

    @NonNull
    @Override
    public MyTextView getRoot() {
        return root;
    }

    @NonNull
    public static TextViewBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast requires the root to be a MyTextView; any other view type throws
        // ClassCastException here.
        MyTextView text = (MyTextView) rootView;

        // The same view is passed as root and as text.
        return new TextViewBinding(text, text);
    }
}
