/*
 * Typed view binding for a screen whose root is a ScrollView holding a logo image, a message text
 * and an update button; bind finds each child by id and builds the binding only if all three
 * exist.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ba.mobile.ui.MyButton;
import com.ba.mobile.ui.MyTextView;

public final class ScreenBinding implements ViewBinding {
	@NonNull 
	public final ScrollView rootView;

	@NonNull 
	public final ImageView logoImage;

	@NonNull 
	public final MyTextView messageText;

	@NonNull 
	public final MyButton updateButton;

	public ScreenBinding(@NonNull ScrollView _root, @NonNull ImageView _logoImage, @NonNull MyTextView _messageText, @NonNull MyButton _updateButton)
	{
		rootView = _root;
		logoImage = _logoImage;
		messageText = _messageText;
		updateButton = _updateButton;
	}

	@Override
	public @NonNull ScrollView getRoot() 
	{
		return rootView;
	}

	/**
	 * Looks children up in a set order and stops at the first one missing; i keeps the id last
	 * sought, so the error names that view.
	 */
	public static @NonNull ScreenBinding bind(@NonNull View root) 
	{
		int i = AppIds.logo;
		ImageView _logoImage = ViewBindings.findChildViewById(root, i);
		if(_logoImage != null) {
			i = AppIds.text;
			MyTextView _messageText = ViewBindings.findChildViewById(root, i);
			if(_messageText != null) {
				i = AppIds.updateButton;
				MyButton _updateButton = ViewBindings.findChildViewById(root, i);
				// The root is cast to ScrollView, so a root of any other type throws
				// ClassCastException even when all children exist.
				if(_updateButton != null) return new ScreenBinding((ScrollView)root, _logoImage, _messageText, _updateButton);
			}
		}

		// Reached only when a lookup returned null, for example a layout with no updateButton
		// gives that id's resource name.
		throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));
	}
}
