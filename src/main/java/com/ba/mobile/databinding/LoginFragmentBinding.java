/*
 * Wraps the login_fragment view tree: c inflates the layout with no parent and passes it to bind,
 * which casts the root to ConstraintLayout and lets the constructor fetch nine children by id.
 */
package com.ba.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ba.mobile.R;
import com.ba.mobile.ui.dlcomponents.DlInputField;

/**
 * View binding of login_fragment, the older log-in form by member ID. LoginFragment looks its
 * inflate method up by the name "c".
 */
public final class LoginFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ScrollView loginScrollView;
    @NonNull
    public final DlInputField username;
    @NonNull
    public final DlInputField password;
    @NonNull
    public final CheckBox loginPreferenceCheckBox;
    @NonNull
    public final Button signInButton;
    @NonNull
    public final Button registerButton;
    @NonNull
    public final Button secondaryButton;
    @NonNull
    public final ComposeView loadingComposeView;

    /**
     * Each field takes whatever findViewById returns for its id, searching the root and its
     * descendants. An id absent from the tree stores null with no check or exception here, so the
     * absence first shows where a caller uses that field.
     */
    private LoginFragmentBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        this.toolbar = rootView.findViewById(R.id.toolbar);
        this.loginScrollView = rootView.findViewById(R.id.login_scroll_view);
        this.username = rootView.findViewById(R.id.username);
        this.password = rootView.findViewById(R.id.password);
        this.loginPreferenceCheckBox = rootView.findViewById(R.id.login_preference_check_box);
        this.signInButton = rootView.findViewById(R.id.sign_in_button);
        this.registerButton = rootView.findViewById(R.id.register_button);
        this.secondaryButton = rootView.findViewById(R.id.secondary_button);
        this.loadingComposeView = rootView.findViewById(R.id.loading_compose_view);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoginFragmentBinding c(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's own layout_ attributes are not turned into layout params,
        // so it gets params only when a container adds it.
        return bind(inflater.inflate(R.layout.login_fragment, null, false));
    }

    @NonNull
    public static LoginFragmentBinding bind(@NonNull View rootView) {
        // The cast is the only check bind makes: a root of another type throws ClassCastException
        // and no binding is created.
        return new LoginFragmentBinding((ConstraintLayout) rootView);
    }
}
