/*
 * Binds the loyalty_statement_frag layout, whose root is a FrameLayout, to its single required
 * child. inflate builds the tree, and bind confirms compose_view exists before the constructor
 * stores both references.
 */
package com.ba.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ba.mobile.R;

/**
 * Binds the views of the loyalty_statement_frag layout: the compose view that shows
 * LoyaltyStatementFragment's transactions.
 */
public final class LoyaltyStatementFragBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ComposeView composeView;

  private LoyaltyStatementFragBinding(@NonNull FrameLayout rootView,
      @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoyaltyStatementFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoyaltyStatementFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only for layout params, and attaching happens
    // separately, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.loyalty_statement_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoyaltyStatementFragBinding bind(@NonNull View rootView) {
    int id = R.id.compose_view;
    ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
    // A missing compose_view is reported at bind time with its resource name from the root's
    // Resources, for example a message ending in id/compose_view, rather than surfacing later as a
    // null dereference.
    if (composeView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new LoyaltyStatementFragBinding((FrameLayout) rootView, composeView);
  }
}
