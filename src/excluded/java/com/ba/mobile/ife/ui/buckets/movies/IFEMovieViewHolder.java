/*
 * Shows one movie thumbnail inside a bucket's horizontal list and reports taps on it to an
 * OnMovieClickListener with this holder's adapter position. bind loads the movie's thumbnail URL
 * through the shared ImageLoader, showing a placeholder drawable.
 */
package com.ba.mobile.ife.ui.buckets.movies;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.ba.mobile.R;

import unnamed.ImageLoader;
import unnamed.Movie;
import unnamed.OnMovieClickListener;
import unnamed.ViewHolder;

public class IFEMovieViewHolder extends ViewHolder {

    @BindView(R.id.movie_thumbnail)
    ImageView movieThumbnail;

    public IFEMovieViewHolder(View itemView, OnMovieClickListener listener) {
        super(itemView);
        movieThumbnail.setOnClickListener(view -> onThumbnailClick(listener, view));
    }

    private void onThumbnailClick(OnMovieClickListener listener, View view) {
        // The position is read when the tap happens, not when the holder is bound, so it follows
        // later moves. It is -1 if the item has left the adapter.
        listener.onClick(view, getAdapterPosition());
    }

    public void bind(Movie movie) {
        ImageLoader.getInstance().load(movieThumbnail, movie.getThumbnailUrl(), R.drawable.ife_movie_placeholder);
    }

}
