/*
 * Inflates or wraps the captcha dialog layout and holds its root frame and the web view inside it,
 * for the dialog to load pages into. Both inflate forms lead to bind, which finds the web view or
 * throws with its resource name.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the dialog_oauth_captcha layout: the web view that shows the captcha page.
 */
public final class OAuthCaptchaBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final WebView webView;

    /**
     * Public, so a binding can also be built from views the caller already holds, without bind's
     * lookup.
     */
    public OAuthCaptchaBinding(@NonNull FrameLayout rootView, @NonNull WebView webView) {
        this.rootView = rootView;
        this.webView = webView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OAuthCaptchaBinding inflate(@NonNull LayoutInflater inflater) {
        // The no-parent form: the root comes back detached from any view group.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OAuthCaptchaBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_oauth_captcha, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OAuthCaptchaBinding bind(@NonNull View rootView) {
        int id = R.id.webView;
        WebView webView = ViewBindings.findChildViewById(rootView, id);
        if (webView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root is cast to FrameLayout, so bind throws ClassCastException on a root of another
        // type.
        return new OAuthCaptchaBinding((FrameLayout) rootView, webView);
    }
}
