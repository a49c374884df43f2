/*
 * View binding for the mobile_web_fragment layout. inflate creates the layout, optionally adds it
 * to a parent, then calls bind. bind requires three children by id: a divider text view, a WebView
 * and a progress bar. It uses the root itself, cast to DrawerLayout, as both the root and the
 * drawer. A missing child produces a NullPointerException that names the view's resource.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ba.mobile.ui.MyTextView;

public final class MobileWebFragmentBinding implements ViewBinding {
    @NonNull
    public final DrawerLayout rootView;

    @NonNull
    public final MyTextView dividerTop;

    @NonNull
    public final DrawerLayout drawer;

    @NonNull
    public final WebView webView;

    @NonNull
    public final ProgressBar webViewProgressBar;

    public MobileWebFragmentBinding(@NonNull DrawerLayout rootView,
                                    @NonNull MyTextView dividerTop, @NonNull DrawerLayout drawer,
                                    @NonNull WebView webView,
                                    @NonNull ProgressBar webViewProgressBar
    ) {
        this.rootView = rootView;
        this.dividerTop = dividerTop;
        this.drawer = drawer;
        this.webView = webView;
        this.webViewProgressBar = webViewProgressBar;
    }

    @Override
    @NonNull
    public DrawerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MobileWebFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MobileWebFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is passed to the inflater as false, and the code attaches the view itself
        // below. With a null parent, asking to attach throws.
        View root = inflater.inflate(LayoutIds3.mobile_web_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MobileWebFragmentBinding bind(@NonNull View rootView) {
        int id;
        // A break carries out the id of the first missing view. Lookups run in the order divider,
        // web view, progress bar.
        missingId:
        {
            id = ViewIds.dividerTop;
            MyTextView dividerTop = ViewBindings.findChildViewById(rootView, id);
            if (dividerTop == null) {
                break missingId;
            }

            // The drawer is not searched for among the children. It is the root view, so drawer
            // and rootView hold the same object.
            DrawerLayout drawer = (DrawerLayout) rootView;

            id = ViewIds.webView;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            id = ViewIds.webViewProgressBar;
            ProgressBar webViewProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (webViewProgressBar == null) {
                break missingId;
            }

            // A root that is not a DrawerLayout fails with ClassCastException at the earlier cast,
            // before this line runs.
            return new MobileWebFragmentBinding((DrawerLayout) rootView, dividerTop, drawer, webView, webViewProgressBar);
        }
        // The numeric id is converted to its resource name so the message identifies the missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
