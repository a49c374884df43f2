/*
 * Renders one row of a list: a category title, a horizontal RecyclerView of movie thumbnails fed
 * by a BucketMovieAdapter, and a "see all" control. Both kinds of click go to the one
 * NestedClickListener as a list of (view, position) pairs. A thumbnail click sends two pairs,
 * inner item first and then the outer row, while a see-all click sends one. Calling bind with a
 * Bucket refreshes the title and the inner list.
 */
package com.ba.mobile.ife.ui.buckets;

import android.view.View;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.ba.mobile.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.Bucket;
import unnamed.BucketMovieAdapter;
import unnamed.NestedClickListener;
import unnamed.ViewHolder;

public class IFEBucketViewHolder extends ViewHolder {

    @BindView(R.id.ife_category_name)
    TextView categoryName;
    @BindView(R.id.ife_movie_list)
    RecyclerView movieList;
    @BindView(R.id.ife_see_all)
    TextView seeAll;

    private final BucketMovieAdapter adapter;

    public IFEBucketViewHolder(View itemView, NestedClickListener listener) {
        // movieList and seeAll are used right after super returns, so the fields marked with
        // BindView must already be filled by then.
        super(itemView);
        // The adapter is created once per holder and reused on every rebind. Its click callback
        // captures listener, so bind needs no extra wiring.
        adapter = new BucketMovieAdapter(R.layout.ife_movie_item, (view, position) -> onItemClick(listener, view, position));
        // Change animations are switched off only when the current animator is a
        // SimpleItemAnimator; any other animator is left untouched.
        RecyclerView.ItemAnimator animator = movieList.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        movieList.setAdapter(adapter);
        seeAll.setOnClickListener(view -> onSeeAllClick(listener, view));
    }

    private void onItemClick(NestedClickListener listener, View view, int movieAdapterPosition) {
        List<Pair<View, Integer>> clickedViews = new ArrayList<>();
        clickedViews.add(new Pair<>(view, movieAdapterPosition));
        // The row position is read at click time. It is -1 (NO_POSITION) if the row is no longer
        // in its adapter.
        clickedViews.add(new Pair<>(itemView, getAdapterPosition()));
        listener.nestedViewHolderOnClick(clickedViews);
    }

    private void onSeeAllClick(NestedClickListener listener, View view) {
        List<Pair<View, Integer>> clickedViews = new ArrayList<>();
        clickedViews.add(new Pair<>(view, getAdapterPosition()));
        listener.nestedViewHolderOnClick(clickedViews);
    }

    public void bind(Bucket bucket) {
        categoryName.setText(bucket.getCategory().getName());
        adapter.submitList(bucket.getMovies());
    }

}
