/*
 * Fills the three view fields of an IFEBucketViewHolder from a source view by ID, and clears them
 * again on unbind. Unbind may run only once: the target reference is nulled first, so a second
 * call throws IllegalStateException.
 */
package com.ba.mobile.ife.ui.buckets;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.ba.mobile.R;

import unnamed.ViewFinder;

public class IFEBucketViewHolder_ViewBinding implements Unbinder {
  private IFEBucketViewHolder target;

  public IFEBucketViewHolder_ViewBinding(IFEBucketViewHolder target, View source) {
    this.target = target;

    // Each lookup names the field it fills and is typed to the widget class expected for that ID.
    target.categoryName = ViewFinder.find(source, R.id.ife_category_name, "field 'categoryName'", TextView.class);
    target.seeAll = ViewFinder.find(source, R.id.ife_see_all, "field 'seeAll'", TextView.class);
    target.movieList = ViewFinder.find(source, R.id.ife_movie_list, "field 'movieList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    IFEBucketViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoryName = null;
    target.seeAll = null;
    target.movieList = null;
  }
}
