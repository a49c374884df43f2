/*
 * Binds the sales_hub_fragment layout, rooted in a LinearLayout, to four required children.
 * inflate builds the tree, and bind checks the children in a fixed order through nested ifs. The
 * binding is constructed only when all four are found; otherwise control falls through to one
 * shared error.
 */
package com.ba.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ba.mobile.R;

/**
 * Binds the views of the sales_hub_fragment layout: the sales hub's toolbar, its loading views and
 * the list of page elements.
 */
public final class SalesHubFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout salesHubLoading;

  @NonNull
  public final Toolbar salesHubToolBar;

  @NonNull
  public final FrameLayout shimmerLayout;

  private SalesHubFragmentBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView,
      @NonNull FrameLayout salesHubLoading, @NonNull Toolbar salesHubToolBar,
      @NonNull FrameLayout shimmerLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.salesHubLoading = salesHubLoading;
    this.salesHubToolBar = salesHubToolBar;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SalesHubFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SalesHubFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and addView then attaches, so attachToParent true
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.sales_hub_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SalesHubFragmentBinding bind(@NonNull View rootView) {
    // id is overwritten just before each lookup and left alone on failure, so the code after the
    // nesting knows which lookup failed. For example, with recyclerView found and salesHubLoading
    // absent, the message names salesHubLoading and the toolbar and shimmer lookups never run.
    int id = R.id.recyclerView;
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
    if (recyclerView != null) {
      id = R.id.salesHubLoading;
      FrameLayout salesHubLoading = ViewBindings.findChildViewById(rootView, id);
      if (salesHubLoading != null) {
        id = R.id.salesHubToolBar;
        Toolbar salesHubToolBar = ViewBindings.findChildViewById(rootView, id);
        if (salesHubToolBar != null) {
          id = R.id.shimmerLayout;
          FrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
          if (shimmerLayout != null) {
            // Argument order must match the constructor's parameters: salesHubLoading and
            // shimmerLayout share the FrameLayout type, so swapping them compiles and binds each
            // field to the other view.
            return new SalesHubFragmentBinding((LinearLayout) rootView, recyclerView, salesHubLoading,
                salesHubToolBar, shimmerLayout);
          }
        }
      }
    }
    // Reached only when some lookup returned null, since the innermost branch returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
