/*
 * Supplies ViewPager pages for a list of movies, each an inflated ife_movie_item that shows the
 * title and a landscape image loaded with a placeholder. The list comes from the constructor or
 * later from setMovies, which also sets the tap listener and asks for a refresh. Because
 * getItemPosition answers POSITION_NONE, that refresh makes the pager rebuild every page, so no
 * page from an earlier list survives.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.ba.mobile.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The featured films' carousel pages: each film's landscape image with its title; a tap tells the
 * listener given with the films.
 */
public class FeaturedMoviesPagerAdapter extends PagerAdapter {

    /**
     * Used only to get a LayoutInflater for each page.
     */
    private final Context context;
    private List<Movie> movies = new ArrayList<>();
    /**
     * Null until setMovies is called. Pages read it at tap time, so a listener set later also
     * reaches pages built before it.
     */
    private OnMovieSelectedListener listener;

    /**
     * A null list keeps the empty default, so getCount returns 0.
     */
    public FeaturedMoviesPagerAdapter(Context context, List<Movie> movies) {
        this.context = context;
        if (movies != null) {
            this.movies = movies;
        }
    }

    public void setMovies(List<Movie> featured, OnMovieSelectedListener movieSelectedListener) {
        // Null becomes an empty list, so getCount and instantiateItem never see null.
        movies = featured == null ? new ArrayList<>() : featured;
        listener = movieSelectedListener;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return movies.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as its key, so the key and the view are the
        // same object.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Movie movie = movies.get(position);
        View page = LayoutInflater.from(context).inflate(R.layout.ife_movie_item, container, false);
        ((TextView) page.findViewById(R.id.ife_category_name)).setText(movie.getTitle());
        ImageLoader.getInstance().load((ImageView) page.findViewById(R.id.movie_thumbnail), movie.getLandscapeImageUrl(), R.drawable.ife_movie_placeholder);
        // With no listener a tap does nothing; otherwise only the movie's id is passed on.
        page.setOnClickListener(v -> {
            if (listener != null) {
                listener.onMovieSelected(movie.getId());
            }
        });
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Marks every page as gone, so after notifyDataSetChanged each page is destroyed and built
        // again from the current list.
        return POSITION_NONE;
    }
}
