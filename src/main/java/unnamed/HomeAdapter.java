/*
 * Lists the entertainment home: a WelcomeItem row whose dismiss button removes it, and bucket rows
 * built from HomeBucketGroup. Each bucket row has a name and its own nested adapter of film cards.
 * Taps go to one ClickListener as a list of view and position pairs: a bucket name gives one pair,
 * and a film gives the film's pair then its row's pair. Items live in one list that setItems
 * refills and getItems exposes.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ba.mobile.R;
import com.ba.mobile.ife.ui.buckets.IFEWelcomeViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The entertainment home's rows: the welcome (its button puts it away) and a row per bucket, its
 * name (ife_message_details) and its films (each an item_movie_bucket_name view). A tap on a name
 * reports that view and the row's position; a tap on a film reports the film's view and position,
 * then the row's view and position.
 */
public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Gets the tapped views in order, innermost first, each with its adapter position at the time
     * of the tap.
     */
    public interface ClickListener {
        void onClick(List<Pair<View, Integer>> clickedViews);
    }

    private static final int WELCOME = 0;
    private static final int BUCKET = 1;

    private final ClickListener listener;
    private final List<Object> items = new ArrayList<>();

    public HomeAdapter(ClickListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the adapter's own list, so changes made through it reach the adapter without any
     * notify call.
     */
    public List<Object> getItems() {
        return items;
    }

    /**
     * Copies the entries in rather than keeping the given list, then redraws every row.
     */
    public void setItems(List<Object> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Anything that is not a WelcomeItem counts as a bucket row. onBindViewHolder casts it to
        // HomeBucketGroup, so any other item type throws ClassCastException.
        return items.get(position) instanceof WelcomeItem ? WELCOME : BUCKET;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == WELCOME) {
            View view = inflater.inflate(R.layout.ife_home_welcome_row, parent, false);
            IFEWelcomeViewHolder holder = new IFEWelcomeViewHolder(view);
            ButterKnife.bind(holder, view);
            // NO_POSITION means the row is being removed or is not laid out yet. The tap is then
            // ignored, so remove is never given an index of -1.
            holder.itemView.findViewById(R.id.dismiss).setOnClickListener(v -> {
                int position = holder.getBindingAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    items.remove(position);
                    notifyItemRemoved(position);
                }
            });
            return holder;
        }
        BucketRow row = new BucketRow(inflater.inflate(R.layout.ife_home_bucket_row, parent, false));
        row.name.setOnClickListener(v -> {
            if (row.getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                listener.onClick(new ArrayList<>(Arrays.asList(new Pair<>(v, row.getBindingAdapterPosition()))));
            }
        });
        return row;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        if (item instanceof WelcomeItem) {
            ((IFEWelcomeViewHolder) holder).bind((WelcomeItem) item);
            ((TextView) holder.itemView.findViewById(R.id.dismiss)).setText(((WelcomeItem) item).getOkLabel());
        } else {
            BucketRow row = (BucketRow) holder;
            HomeBucketGroup group = (HomeBucketGroup) item;
            row.name.setText(group.getBucket().getName());
            row.movies.setMovies(group.getMovies());
        }
    }

    /**
     * Each row creates its film adapter once, when the holder is made; binding the row to another
     * bucket only swaps the list of films.
     */
    private class BucketRow extends RecyclerView.ViewHolder {
        final TextView name;
        final RowMovies movies = new RowMovies(this);

        BucketRow(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.ife_message_details);
            ((RecyclerView) itemView.findViewById(R.id.ife_movie_list)).setAdapter(movies);
        }
    }

    /** One bucket row's films. */
    private class RowMovies extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final BucketRow row;
        private List<Movie> movies = new ArrayList<>();

        RowMovies(BucketRow row) {
            this.row = row;
        }

        void setMovies(List<Movie> rowMovies) {
            // Null becomes an empty list; a non-null list is kept as given, not copied.
            movies = rowMovies == null ? new ArrayList<>() : rowMovies;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return movies.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
            RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.ife_movie_item, parent, false)) { };
            holder.itemView.setOnClickListener(v -> {
                // Both the film and its row must still have a position, since the listener gets
                // both, with the film's pair first. For example, the third film of the second row
                // gives (film view, 2) then (row view, 1).
                if (holder.getBindingAdapterPosition() != RecyclerView.NO_POSITION && row.getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                    listener.onClick(new ArrayList<>(Arrays.asList(new Pair<>(v, holder.getBindingAdapterPosition()),
                            new Pair<>(row.itemView, row.getBindingAdapterPosition()))));
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Movie movie = movies.get(position);
            ((TextView) holder.itemView.findViewById(R.id.ife_category_name)).setText(movie.getTitle());
            // ife_movie_placeholder is handed to the image loader along with the poster URL.
            ImageLoader.getInstance().load((ImageView) holder.itemView.findViewById(R.id.movie_thumbnail), movie.getPosterUrl(), R.drawable.ife_movie_placeholder);
        }
    }
}
