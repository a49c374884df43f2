/*
 * Binds the thumbnail ImageView of a movie item view to its view holder by id, and clears it on
 * unbind. A second unbind throws IllegalStateException because the target has already been
 * cleared.
 */
package com.ba.mobile.ife.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.ba.mobile.R;

import unnamed.ViewUtils;

public class IFEPagedMovieListAdapter$MovieItemViewHolder_ViewBinding implements Unbinder {
  private IFEPagedMovieListAdapter.MovieItemViewHolder target;

  public IFEPagedMovieListAdapter$MovieItemViewHolder_ViewBinding(IFEPagedMovieListAdapter.MovieItemViewHolder target,
      View source) {
    this.target = target;

    target.movieThumbnail = ViewUtils.findView(source, R.id.movieThumbnail, "field 'movieThumbnail'", ImageView.class);
  }

  @Override
  public void unbind() {
    IFEPagedMovieListAdapter.MovieItemViewHolder target = this.target;
    // Guards against a second unbind once target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.movieThumbnail = null;
  }
}
