/*
 * View binding for the logcat_frag layout. inflate builds the layout, and bind looks up five
 * children by id and uses the given view itself, cast to ConstraintLayout, as the root. The
 * constructor only stores views that have already been found, each in a final field. If any child
 * is not found, bind throws a NullPointerException that names the first id that failed.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class LogcatFragmentBinding implements ViewBinding {
	@NonNull
	public final ConstraintLayout root;
	@NonNull
	public final TextView log;
	@NonNull
	public final LinearProgressIndicator progressBar;
	@NonNull
	public final ScrollView scrollview;
	@NonNull
	public final FloatingActionButton send;
	@NonNull
	public final MaterialToolbar toolbar;

	public LogcatFragmentBinding(@NonNull ConstraintLayout root, @NonNull TextView log, @NonNull LinearProgressIndicator progressBar, @NonNull ScrollView scrollview, @NonNull FloatingActionButton send, @NonNull MaterialToolbar toolbar) {
		this.root = root;
		this.log = log;
		this.progressBar = progressBar;
		this.scrollview = scrollview;
		this.send = send;
		this.toolbar = toolbar;
	}

	@NonNull
	public static LogcatFragmentBinding bind(@NonNull View view) {
		// The lookups run in a fixed order and id always holds the last id tried, so on failure
		// the message names the first view not found; for example, if scrollview is absent, id is
		// still ViewIds.scrollview when the chain falls through.
		int id = ViewIds.log;
		TextView log = (TextView)ViewBindings.findChildViewById(view, id);
		if(log != null) {
			id = ViewIds.progressBar;
			LinearProgressIndicator progressBar = (LinearProgressIndicator)ViewBindings.findChildViewById(view, id);
			if(progressBar != null) {
				id = ViewIds.scrollview;
				ScrollView scrollview = (ScrollView)ViewBindings.findChildViewById(view, id);
				if(scrollview != null) {
					id = ViewIds.send;
					FloatingActionButton send = (FloatingActionButton)ViewBindings.findChildViewById(view, id);
					if(send != null) {
						id = ViewIds.toolbar;
						MaterialToolbar toolbar = (MaterialToolbar)ViewBindings.findChildViewById(view, id);
						if(toolbar != null) {
							// The root view must itself be a ConstraintLayout, or this cast
							// throws.
							return new LogcatFragmentBinding((ConstraintLayout)view, log, progressBar, scrollview, send, toolbar);
						}
					}
				}
			}
		}

		String resourceName = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	@NonNull
	public static LogcatFragmentBinding inflate(@NonNull LayoutInflater inflater) {
		// Inflates with no parent and without attaching.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static LogcatFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// The layout is always inflated with attach set to false, so the inflated view itself
		// comes back and is attached by hand below; attachToParent set to true needs a non-null
		// parent.
		View view = inflater.inflate(LayoutIds3.logcat_frag, parent, false);
		if(attachToParent) {
			parent.addView(view);
		}

		// Binding runs after any attaching, on the inflated view itself, not on the parent.
		return bind(view);
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return this.root;
	}
}
