/*
 * Fills IFEMovieViewHolder's thumbnail field from the source view by ID and nulls it on unbind.
 * The target is cleared first, so a second unbind throws IllegalStateException instead of passing
 * silently.
 */
package com.ba.mobile.ife.ui.buckets.movies;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.ba.mobile.R;

import unnamed.ViewFinder;

public class IFEMovieViewHolder_ViewBinding implements Unbinder {
  private IFEMovieViewHolder target;

  public IFEMovieViewHolder_ViewBinding(IFEMovieViewHolder target, View source) {
    this.target = target;

    target.movieThumbnail = ViewFinder.find(source, R.id.movie_thumbnail, "field 'movieThumbnail'", ImageView.class);
  }

  @Override
  public void unbind() {
    IFEMovieViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.movieThumbnail = null;
  }
}
