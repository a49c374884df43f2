/*
 * Panel that lists movies from one category in a paged RecyclerView, with a heading and a view-all
 * button. initViews inflates the layout, binds the views and installs a MoviesAdapter whose item
 * clicks look up the tapped Movie, and showMovies hands that adapter a PagedList. configure
 * supplies the bucket id and name and the two listeners; until it runs, both forwarding paths do
 * nothing and the id stays -1. Item taps and the view-all button are passed on to those listeners
 * along with the configured bucket.
 */
package com.ba.mobile.ife.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import unnamed.BucketSelectedListener;
import unnamed.Movie;
import unnamed.MovieSelectedListener;
import unnamed.MoviesAdapter;

public class IFESimilarMoviesView extends ConstraintLayout implements MovieSelectedListener {

    @BindView(2131362800) TextView categoryName;
    @BindView(2131362799) RecyclerView pagedMoviesRecyclerView;
    @BindView(2131362804) Button viewAllMoviesButton;

    private MoviesAdapter moviesAdapter;
    /**
     * Defaults that apply until configure runs; every forwarded event carries these values, not
     * anything from the adapter.
     */
    private Long bucketId = -1L;
    private String bucketName = null;
    private MovieSelectedListener movieSelectedListener = null;
    private BucketSelectedListener bucketSelectedListener = null;

    public IFESimilarMoviesView(Context context) {
        super(context);
        initViews();
    }

    public IFESimilarMoviesView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public IFESimilarMoviesView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void showMovies(PagedList<Movie> pagedList) {
        moviesAdapter.submitList(pagedList);
    }

    public void configure(MovieSelectedListener movieSelectedListener,
        BucketSelectedListener bucketSelectedListener, Long bucketId, String bucketName) {
        this.bucketId = bucketId;
        this.bucketName = bucketName;
        this.movieSelectedListener = movieSelectedListener;
        this.bucketSelectedListener = bucketSelectedListener;
    }

    private void initViews() {
        LayoutInflater inflater =
            (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflation is skipped when no inflater service is available.
        if (inflater != null) {
            inflater.inflate(2131558540, this);
        }
        ButterKnife.bind(this);

        moviesAdapter =
            new MoviesAdapter(2131558537, (view, position) -> onMovieItemClick(
                view, position));

        // The heading is a fixed string resource; the configured bucket name is not shown here.
        categoryName.setText(2131887075);
        viewAllMoviesButton.setOnClickListener(view -> onViewAllClicked(view));

        pagedMoviesRecyclerView.setAdapter(moviesAdapter);

    }

    private void onMovieItemClick(View view, int position) {
        // The position indexes the adapter's current list, only the item's id is taken from it,
        // and the configured bucket fills the other arguments.
        onMovieSelected(moviesAdapter.getCurrentList().get(position).getId(), bucketId, bucketName);
    }

    private void onViewAllClicked(View view) {
        openViewAllBucket();
    }

    /**
     * Does nothing until configure has supplied a bucket listener.
     */
    private void openViewAllBucket() {
        if (bucketSelectedListener != null) {
            bucketSelectedListener.openBucket(bucketId, bucketName);
        }
    }

    @Override
    public void onMovieSelected(Long movieId, Long categoryId, String categoryName) {
        if (movieSelectedListener != null) {
            // The categoryId and categoryName arguments are ignored, and the configured bucket id
            // and name are sent instead.
            movieSelectedListener.onMovieSelected(movieId, bucketId, bucketName);
        }
    }
}
