/*
 * Builds the home screen list. Position 0 is a welcome message, position 1 is a featured-movies
 * carousel, and each later position shows one bucket from categories as a titled row with a
 * horizontally scrolling paged movie list. Bucket rows get their movies from
 * bucketToMoviesFunction each time they are bound. Each bucket's inner adapter is cached by bucket
 * id and reused on every later bind. addCategories is the only way buckets enter the list: it
 * appends them and notifies the inserted range. In each bucket row, "see all" reports the bucket
 * to categoryClickListener and thumbnail taps go to movieClickListener.
 */
package com.ba.mobile.ife.ui.adapter;

import androidx.lifecycle.LiveData;
import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ba.mobile.R;
import com.ba.mobile.ife.movies.IFEMoviesViewModel;
import com.ba.mobile.ife.ui.shared.IFEFeaturedMoviesCarousel;
import com.ba.mobile.ui.dlcomponents.DlTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BucketToMoviesFunction;
import unnamed.CategoryClickListener;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import unnamed.Movie;
import unnamed.Bucket;
import unnamed.MovieClickListener;
import androidx.paging.PagedList;
import unnamed.ResourceStrings;
import unnamed.ViewClickListener;

public class IFEMovieBucketsListAdapter extends RecyclerView.Adapter {

    private static final String TAG = IFEMovieBucketsListAdapter.class.getSimpleName();

    private final String flightDate;
    private final String flightSystem;
    private final LifecycleOwner lifecycleOwner;
    /**
     * Applied to a bucket on every bind of its row to obtain the LiveData of its paged movies.
     */
    private final BucketToMoviesFunction<Bucket, LiveData<PagedList<Movie>>> bucketToMoviesFunction;

    private CategoryClickListener categoryClickListener;
    private MovieClickListener movieClickListener;

    /**
     * Row order of the buckets, offset by the two fixed rows ahead of them.
     */
    private final List<Bucket> categories;
    /**
     * Inner adapters keyed by bucket id. Entries are added on first bind and never removed.
     */
    private final Map<Long, IFEPagedMovieListAdapter> movieAdaptersByCategory;

    /**
     * Created lazily from the first parent's context and reused for every later row.
     */
    private LayoutInflater inflater;

    private final String welcomeFirstName;
    private final String welcomeLastName;

    /**
     * Holds the most recently created carousel and stays null until a row of type 1 is created.
     */
    private IFEFeaturedMoviesCarousel carousel;

    public IFEMovieBucketsListAdapter(
            String welcomeFirstName, String welcomeLastName,
            String flightDate, String flightSystem,
            LifecycleOwner lifecycleOwner, MovieClickListener movieClickListener, CategoryClickListener categoryClickListener,
            BucketToMoviesFunction<Bucket, LiveData<PagedList<Movie>>> bucketToMoviesFunction
    ) {
        this.bucketToMoviesFunction = bucketToMoviesFunction;

        this.flightDate = flightDate;
        this.flightSystem = flightSystem;

        this.lifecycleOwner = lifecycleOwner;

        this.categoryClickListener = categoryClickListener;
        this.movieClickListener = movieClickListener;

        this.welcomeFirstName = welcomeFirstName;
        this.welcomeLastName = welcomeLastName;

        categories = new ArrayList<>();
        movieAdaptersByCategory = new HashMap<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCategoryViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCategoryViewHolder((IFECategoryListViewHolder) holder, position);
    }

    /**
     * viewType 0 gives the welcome row, 1 gives the carousel, and any other value gives a bucket
     * row; the holder constructor then sets up each kind.
     */
    public IFECategoryListViewHolder createCategoryViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }

        if (viewType == 0) {
            // The cast requires the root of ife_home_welcome_msg to be a DlTextView. The welcome
            // row gets no flight data and no listener.
            DlTextView inflate = (DlTextView) inflater.inflate(R.layout.ife_home_welcome_msg, parent, false);
            return new IFECategoryListViewHolder(null, null, inflate, null);
        }

        if (viewType == 1) {
            carousel = (IFEFeaturedMoviesCarousel) inflater.inflate(R.layout.ife_home_carousel, parent, false);
            return new IFECategoryListViewHolder(flightDate, flightSystem, carousel, categoryClickListener);
        }

        View inflate = inflater.inflate(R.layout.ife_home_category_listing, parent, false);
        return new IFECategoryListViewHolder(flightDate, flightSystem, inflate, categoryClickListener);
    }

    public void bindCategoryViewHolder(IFECategoryListViewHolder holder, int position) {
        // Only bucket rows need binding; the welcome and carousel rows are filled in when they are
        // created.
        if (getItemViewType(position) == 2) {
            Bucket category = getCategory(position);
            // A fresh call on every bind, so scrolling a row back into view asks the function
            // again.
            LiveData<PagedList<Movie>> moviesLiveData = bucketToMoviesFunction.apply(category);
            IFEPagedMovieListAdapter adapterForIndex = getMovieAdapter(position);

            holder.bind(category, moviesLiveData, lifecycleOwner, adapterForIndex);
        }
    }

    private Bucket getCategory(int position) {
        // Position 2 maps to categories[0] and position 5 to categories[3]; positions 0 and 1 map
        // to null.
        return position > 1 ? categories.get(position - 2) : null;
    }

    /**
     * Keeps one inner adapter per bucket id, so a row bound again to the same bucket gets back the
     * adapter, and the paged list, it had before. Returns null for the two fixed rows.
     */
    private IFEPagedMovieListAdapter getMovieAdapter(int position) {
        Bucket category = getCategory(position);
        if (category != null) {
            if (movieAdaptersByCategory.containsKey(category.getId())) {
                return movieAdaptersByCategory.get(category.getId());
            } else {
                IFEPagedMovieListAdapter movieAdapter = new IFEPagedMovieListAdapter(
                        R.layout.ife_movie_list_item_horizontal_list,
                        movieClickListener
                );

                movieAdaptersByCategory.put(category.getId(), movieAdapter);

                return movieAdapter;
            }
        }

        return null;
    }

    @Override
    public int getItemCount() {
        // categories is final and never null, so this is always 2 plus the bucket count; for
        // example, 3 buckets give 5 rows.
        return categories != null ? 2 + categories.size() : 2;
    }

    public void addCategories(List<Bucket> newCategories) {
        // Taken before appending, so it is the first inserted position. Example: with 2 buckets
        // the count is 4; adding 3 buckets, one of which is already present and one of which is
        // the featured bucket, appends 1, and the call becomes notifyItemRangeInserted(4, 1).
        int previousSize = getItemCount();
        for (Bucket category : newCategories) {
            // Skips buckets already present, as judged by Bucket's equals, and the featured
            // bucket, which is shown by the carousel row rather than as a list row.
            if (!categories.contains(category) && !category.getId().equals(IFEMoviesViewModel.FEATURED_BUCKET_ID)) {
                categories.add(category);
            }
        }
        notifyItemRangeInserted(previousSize, getItemCount() - previousSize);
    }

    public IFEFeaturedMoviesCarousel getCarousel() {
        return carousel;
    }

    /**
     * Fixed positions: 0 is the welcome row, 1 is the carousel, and everything after is a bucket
     * row.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        }

        if (position == 1) {
            return 1;
        }

        return 2;
    }

    /**
     * Serves all three row kinds. The bound views exist only for bucket rows, so bind must be
     * called only on those, which bindCategoryViewHolder ensures.
     */
    public class IFECategoryListViewHolder extends RecyclerView.ViewHolder {

        private final String flightDate;
        private final String flightSystem;

        @BindView(R.id.ife_category_item_name)
        DlTextView categoryName;

        @BindView(R.id.ife_category_item_movie_list)
        RecyclerView movieList;

        @BindView(R.id.ife_category_item_see_all)
        DlTextView seeAll;

        private Context context;
        private CategoryClickListener clickListener;

        /**
         * The last LiveData and observer this row subscribed, kept so the next bind can detach
         * them.
         */
        private LiveData<PagedList<Movie>> observedMovies;
        private Observer<PagedList<Movie>> moviesObserver;

        public IFECategoryListViewHolder(String flightDate, String flightSystem, View inflate, CategoryClickListener clickListener) {
            super(inflate);

            this.flightSystem = flightSystem;
            this.flightDate = flightDate;
            this.clickListener = clickListener;

            context = itemView.getContext();

            // View.findViewById returns the view itself when its id matches, so the welcome
            // layout's root must carry the ifeWelcome id.
            if (inflate instanceof DlTextView) {
                DlTextView welcome = inflate.findViewById(R.id.ifeWelcome);
                welcome.setText(
                        String.format(ResourceStrings.getString(R.string.ife_welcome), welcomeFirstName, welcomeLastName)
                );
            } else if (inflate instanceof IFEFeaturedMoviesCarousel) {
                // the carousel needs no setup here
            } else {
                // Only bucket rows bind views; in the other two kinds categoryName, movieList and
                // seeAll stay null.
                ButterKnife.bind(this, inflate);

                // The see-all string resource is parsed as HTML so that markup in it is rendered.
                seeAll.setText(Html.fromHtml(
                        context.getResources().getString(
                                R.string.ife_see_all)
                ));

                movieList.setLayoutManager(new LinearLayoutManager(itemView.getContext(),
                        LinearLayoutManager.HORIZONTAL, false));
            }
        }

        public void bind(Bucket category, LiveData<PagedList<Movie>> bucketMovies, LifecycleOwner lifecycleOwner,
                         IFEPagedMovieListAdapter movieAdapter) {
            categoryName.setText(category.getName());

            // The adapter may be the cached one for this bucket, so it can still show the list it
            // held when last on screen.
            movieList.setAdapter(movieAdapter);

            // The observer is tied to lifecycleOwner, not to this row. Each bind replaces the one
            // added by this row's previous bind.
            if (observedMovies != null) {
                observedMovies.removeObserver(moviesObserver);
            }
            // Captures this bind's adapter, so pages always go to the adapter of the bucket
            // currently shown.
            moviesObserver = movies -> submitPage(movieAdapter, movies);
            observedMovies = bucketMovies;
            bucketMovies.observe(lifecycleOwner, moviesObserver);

            // Replaced on every bind and captures this bind's bucket, so the tap reports the
            // bucket now shown, not an earlier one.
            seeAll.setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    // Passes flight system before flight date, in the listener's parameter order.
                    clickListener.onCategoryClicked(flightSystem, flightDate, category.getId(), category.getName());
                }
            });
        }

        private void submitPage(IFEPagedMovieListAdapter movieAdapter, PagedList movies) {
            movieAdapter.submitList(movies);
        }
    }
}
