/*
 * Binds the three views that IFEMovieBucketsActivity uses to its fields, looking each one up by id
 * in the source view. Unbinding nulls those fields and drops the target, so calling unbind a
 * second time throws IllegalStateException.
 */
package com.ba.mobile.ife.ui;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.ba.mobile.R;
import com.ba.mobile.ui.dlcomponents.DlTextView;

import unnamed.ViewUtils;

public class IFEMovieBucketsActivity_ViewBinding implements Unbinder {
  private IFEMovieBucketsActivity target;

  public IFEMovieBucketsActivity_ViewBinding(IFEMovieBucketsActivity target, View source) {
    this.target = target;

    target.pagedMovieListRecyclerView = ViewUtils.findView(source, R.id.pagedMovieListRecyclerView, "field 'pagedMovieListRecyclerView'", RecyclerView.class);
    target.categoryHeader = ViewUtils.findView(source, R.id.categoryHeader, "field 'categoryHeader'", DlTextView.class);
    target.movieBucketsLayout = ViewUtils.findView(source, R.id.movieBucketsLayout, "field 'movieBucketsLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    IFEMovieBucketsActivity target = this.target;
    // Guards against a second unbind once target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.pagedMovieListRecyclerView = null;
    target.categoryHeader = null;
    target.movieBucketsLayout = null;
  }
}
