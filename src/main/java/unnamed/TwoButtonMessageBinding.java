/*
 * View binding that finds six children of a given view by id and keeps them together with that
 * view as its LinearLayout root. bind does the lookups; the constructor only stores views that
 * have already been found, each in a final field. If any child is not found, bind throws a
 * NullPointerException naming the first id that failed.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ba.mobile.ui.MyButton;
import com.ba.mobile.ui.MyTextView;

public final class TwoButtonMessageBinding implements ViewBinding {
	@NonNull
	public final LinearLayout root;
	@NonNull
	public final MyButton leftButton;
	@NonNull
	public final MyTextView message;
	@NonNull
	public final MyButton rightButton;
	@NonNull
	public final MyTextView title;
	@NonNull
	public final LinearLayout titleLayout;
	@NonNull
	public final LinearLayout twoButtonsLayout;

	public TwoButtonMessageBinding(@NonNull LinearLayout root, @NonNull MyButton leftButton, @NonNull MyTextView message, @NonNull MyButton rightButton, @NonNull MyTextView title, @NonNull LinearLayout titleLayout, @NonNull LinearLayout twoButtonsLayout) {
		this.root = root;
		this.leftButton = leftButton;
		this.message = message;
		this.rightButton = rightButton;
		this.title = title;
		this.titleLayout = titleLayout;
		this.twoButtonsLayout = twoButtonsLayout;
	}

	@NonNull
	public static TwoButtonMessageBinding bind(@NonNull View view) {
		// The lookups run in a fixed order and id always holds the last id tried, so the error
		// names the first view not found; if title is absent, for example, id is ViewIds.title
		// when the chain falls through.
		int id = ViewIds.leftButton;
		MyButton leftButton = (MyButton)ViewBindings.findChildViewById(view, id);
		if(leftButton != null) {
			id = ViewIds.message;
			MyTextView message = (MyTextView)ViewBindings.findChildViewById(view, id);
			if(message != null) {
				id = ViewIds.rightButton;
				MyButton rightButton = (MyButton)ViewBindings.findChildViewById(view, id);
				if(rightButton != null) {
					id = ViewIds.title;
					MyTextView title = (MyTextView)ViewBindings.findChildViewById(view, id);
					if(title != null) {
						// The titleLayout and twoButtonsLayout fields are found under the ids
						// titleLL and twoButtonsLL.
						id = ViewIds.titleLL;
						LinearLayout titleLayout = (LinearLayout)ViewBindings.findChildViewById(view, id);
						if(titleLayout != null) {
							id = ViewIds.twoButtonsLL;
							LinearLayout twoButtonsLayout = (LinearLayout)ViewBindings.findChildViewById(view, id);
							if(twoButtonsLayout != null) {
								// The view passed in becomes the root and must itself be a
								// LinearLayout, or this cast throws.
								return new TwoButtonMessageBinding((LinearLayout)view, leftButton, message, rightButton, title, titleLayout, twoButtonsLayout);
							}
						}
					}
				}
			}
		}

		// Only reached when a lookup returned null; the message takes the resource name of that
		// id.
		String resourceName = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return this.root;
	}
}
