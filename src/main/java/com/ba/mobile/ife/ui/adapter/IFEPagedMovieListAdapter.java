/*
 * Paged RecyclerView adapter that shows movie thumbnails. The item layout is chosen by the caller,
 * and taps are forwarded to a MovieClickListener. Incoming PagedLists are diffed by movie id. Each
 * bound row either loads the movie's thumbnail or shows a placeholder while the item is not yet
 * loaded.
 */
package com.ba.mobile.ife.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ba.mobile.R;

import androidx.recyclerview.widget.DiffUtil;
import unnamed.ImageLoader;
import unnamed.Movie;
import unnamed.MovieClickListener;
import androidx.paging.PagedListAdapter;

public class IFEPagedMovieListAdapter extends PagedListAdapter<Movie, RecyclerView.ViewHolder> {

    /**
     * Used both to inflate rows and as the view type, so every row of one adapter shares one type.
     */
    private final int layoutResId;

    /**
     * May be null, in which case thumbnails get no click handler.
     */
    private MovieClickListener clickListener;

    public IFEPagedMovieListAdapter(int layoutResId, MovieClickListener clickListener) {
        super(DIFF_CALLBACK);

        this.layoutResId = layoutResId;
        this.clickListener = clickListener;
    }

    /**
     * Both checks compare only ids, so a movie that keeps its id but changes other fields is
     * treated as unchanged and its row is not rebound by the diff.
     */
    private static final DiffUtil.ItemCallback<Movie> DIFF_CALLBACK = new DiffUtil.ItemCallback<Movie>() {
        @Override
        public boolean areItemsTheSame(Movie oldItem, Movie newItem) {
            return oldItem.getId().equals(newItem.getId());
        }

        @Override
        public boolean areContentsTheSame(Movie oldItem, Movie newItem) {
            return oldItem.getId().equals(newItem.getId());
        }
    };

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        return new MovieItemViewHolder(inflate);
    }

    @Override
    public int getItemViewType(int position) {
        return layoutResId;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ((MovieItemViewHolder) viewHolder).bind(i, getItem(i));
    }

    class MovieItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.movieThumbnail)
        ImageView movieThumbnail;

        public MovieItemViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }

        public void bind(int position, Movie movie) {
            // getItem returns null for a placeholder not yet loaded. Such a row shows the
            // placeholder image and has no click handler.
            if (movie == null) {
                movieThumbnail.setImageResource(R.drawable.ic_dl_placeholder);
                movieThumbnail.setOnClickListener(null);
            } else {
                // The placeholder drawable is shown while the thumbnail URL loads.
                ImageLoader.getInstance().load(movieThumbnail, movie.getThumbnailUrl(), R.drawable.ic_dl_placeholder);

                if (clickListener != null) {
                    movieThumbnail.setOnClickListener((v) -> onThumbnailClick(movie, v));
                }
            }
        }

        private void onThumbnailClick(Movie movie, View v) {
            clickListener.onMovieClicked(movie.getId());
        }
    }

}
