/*
 * Compound view that pages through featured movies, with a row of dot indicators tied to the
 * pager. Each constructor inflates the layout into itself. onFinishInflate then binds the views,
 * attaches a pager adapter and links the dots to the pager. setMovies hands the list and click
 * listener to that adapter, so it works only after onFinishInflate has run.
 */
package com.ba.mobile.ife.ui.shared;

import android.content.Context;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ba.mobile.R;

import java.util.List;

import unnamed.FeaturedMoviesPagerAdapter;
import unnamed.Movie;
import unnamed.OnMovieSelectedListener;

public class IFEFeaturedMoviesCarousel extends FrameLayout {

    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.dots)
    TabLayout dots;

    private FeaturedMoviesPagerAdapter pagerAdapter;

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);

        pagerAdapter = new FeaturedMoviesPagerAdapter(getContext(), null);
        viewPager.setAdapter(pagerAdapter);
        dots.setupWithViewPager(viewPager, true);
    }

    public IFEFeaturedMoviesCarousel(Context context) {
        super(context);
        inflateLayout(context);
        // A view built in code is not inflated from XML, so the framework does not call
        // onFinishInflate; calling it here creates the adapter that setMovies needs.
        onFinishInflate();
    }

    public IFEFeaturedMoviesCarousel(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    public IFEFeaturedMoviesCarousel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
    }

    private void inflateLayout(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.ife_featured_movies, this, true);
    }

    public void setMovies(List<Movie> movies, OnMovieSelectedListener movieSelectedListener) {
        pagerAdapter.setMovies(movies, movieSelectedListener);
    }

}
