/*
 * The paging library feeds Movie pages into this adapter, and SAME_MOVIE decides which rows
 * changed. Each holder is inflated from the layoutId the caller gives. It finds its poster and
 * title views once and fills them on every bind. The click listener is set once per holder and
 * reports the holder's current position, so the caller maps that position back to an item.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ba.mobile.R;

/**
 * A paged list of films, each in the given item layout: its poster in movie_thumbnail and its
 * title in ife_category_name where the layout has them. A tap reports the item's position.
 */
public class MoviesAdapter extends PagedListAdapter<Movie, MoviesAdapter.MovieHolder> {

    public interface OnMovieClickListener {
        void onClick(View view, int position);
    }

    private static final DiffUtil.ItemCallback<Movie> SAME_MOVIE = new DiffUtil.ItemCallback<Movie>() {
        @Override
        public boolean areItemsTheSame(@NonNull Movie oldItem, @NonNull Movie newItem) {
            // Items match only on equal, non-null ids. Two films with null ids never count as the
            // same item.
            return oldItem.getId() != null && oldItem.getId().equals(newItem.getId());
        }

        @Override
        public boolean areContentsTheSame(@NonNull Movie oldItem, @NonNull Movie newItem) {
            // Only the id and the title are compared, so a change in any other field does not
            // rebind the row.
            return areItemsTheSame(oldItem, newItem) && String.valueOf(oldItem.getTitle()).equals(newItem.getTitle());
        }
    };

    private final int layoutId;
    private final OnMovieClickListener listener;

    public MoviesAdapter(int layoutId, OnMovieClickListener listener) {
        super(SAME_MOVIE);
        this.layoutId = layoutId;
        this.listener = listener;
    }

    @NonNull
    @Override
    public MovieHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MovieHolder holder = new MovieHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        holder.itemView.setOnClickListener(v -> {
            // While a row is being removed or has not been bound yet, its position is NO_POSITION,
            // and a tap on it is ignored.
            if (holder.getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                listener.onClick(v, holder.getBindingAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MovieHolder holder, int position) {
        // getItem returns null for a placeholder that is still loading, so bind must accept a null
        // film.
        holder.bind(getItem(position));
    }

    static class MovieHolder extends RecyclerView.ViewHolder {
        private final ImageView poster;
        private final TextView title;

        MovieHolder(View itemView) {
            super(itemView);
            // findViewById gives null where the layout lacks a view, and bind then skips that
            // view. This lets one holder serve item layouts that have only the poster or only the
            // title.
            poster = itemView.findViewById(R.id.movie_thumbnail);
            title = itemView.findViewById(R.id.ife_category_name);
        }

        void bind(Movie movie) {
            if (title != null) {
                title.setText(movie == null ? null : movie.getTitle());
            }
            if (poster != null) {
                // A null film passes a null URL along with the placeholder drawable.
                ImageLoader.getInstance().load(poster, movie == null ? null : movie.getPosterUrl(), R.drawable.ife_movie_placeholder);
            }
        }
    }
}
