/*
 * Binds the logcat_frag layout to typed fields. An inflate overload builds the view tree, bind
 * looks up five required children by id, and the private constructor stores them with the root. A
 * missing child ends binding with a NullPointerException naming its resource, so no half-filled
 * binding is returned.
 */
package com.ba.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ba.mobile.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binds the views of the logcat_frag layout.
 */
public final class LogcatFragBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView. It is set directly because the child lookups in bind search only
   * beneath the root, never the root itself.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView log;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final FloatingActionButton send;

  @NonNull
  public final MaterialToolbar toolbar;

  private LogcatFragBinding(@NonNull ConstraintLayout rootView, @NonNull TextView log,
      @NonNull ProgressBar progressBar, @NonNull ScrollView scrollview,
      @NonNull FloatingActionButton send, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.root = rootView;
    this.log = log;
    this.progressBar = progressBar;
    this.scrollview = scrollview;
    this.send = send;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogcatFragBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout_ attributes produce no layout params until some
    // container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogcatFragBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only shapes the root's layout params, and attaching is a separate addView, so
    // attachToParent true needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.logcat_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogcatFragBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before looking, so a break leaves id on the first absent view: with
    // log present and progressBar absent, the message names progressBar and the later lookups
    // never run.
    missingId: {
      id = R.id.log;
      TextView log = ViewBindings.findChildViewById(rootView, id);
      if (log == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }
      id = R.id.send;
      FloatingActionButton send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // A root that is not a ConstraintLayout throws ClassCastException here, after all five
      // children were found.
      return new LogcatFragBinding((ConstraintLayout) rootView, log, progressBar, scrollview, send, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
