/*
 * Header view that shows a movie's title, year, duration, first genre and age-rating badge.
 * Construction inflates its layout into itself, binds the child views, and then reads an optional
 * color from the IFEMovieHeader styleable, applying it to every text view. bindMovie fills the
 * views from a Movie. Its flag decides between showing the genre with a visible badge, or hiding
 * the second bullet and keeping the badge space empty.
 */
package com.ba.mobile.ife.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.R;

import org.apache.commons.lang3.StringUtils;

import unnamed.AppResources;
import unnamed.Movie;

public class IFEMovieHeader extends FrameLayout {

    @BindView(R.id.title) TextView title;
    @BindView(2131362588) TextView firstBullet;
    @BindView(2131363489) TextView secondBullet;
    @BindView(2131364009) TextView year;
    @BindView(2131362730) TextView genre;
    @BindView(2131362470) TextView duration;
    @BindView(2131362810) ImageView rating;

    /**
     * Both shorter constructors chain to the three-argument one, so initView runs once whichever
     * constructor is used.
     */
    public IFEMovieHeader(@NonNull Context context) {
        this(context, null);
    }

    public IFEMovieHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IFEMovieHeader(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(@NonNull Context context, @Nullable AttributeSet attrs) {
        inflate(context, 2131558536, this);
        ButterKnife.bind(this);

        // Only index 0 is read. A resource reference is resolved through ContextCompat; otherwise
        // the value is taken as a literal color.
        TypedArray a = context.obtainStyledAttributes(attrs, AppResources.Styleable.IFEMovieHeader);
        if (a.hasValue(0)) {
            int colorResId = a.getResourceId(0,
                0);
            // getResourceId returns 0 when the attribute holds a plain color rather than a
            // reference, and that selects the literal-color branch.
            if (colorResId != 0) {
                setTextHeaderColors(ContextCompat.getColor(context, colorResId));
            } else {
                setTextHeaderColors(
                    a.getColor(0, 0));
            }
        }

        // The TypedArray is recycled once its value has been read.
        a.recycle();
    }

    /**
     * Only the text views take the color; the rating image is left untinted.
     */
    private void setTextHeaderColors(int color) {
        title.setTextColor(color);
        firstBullet.setTextColor(color);
        secondBullet.setTextColor(color);
        year.setTextColor(color);
        genre.setTextColor(color);
        duration.setTextColor(color);
    }

    public void bindMovie(Movie movie, boolean shouldShowGenre) {
        title.setText(movie.getTitle());
        year.setText(movie.getYear().toString());
        // formatDuration treats the value as minutes.
        duration.setText(formatDuration(movie.getDuration()));

        if (shouldShowGenre && StringUtils.isNotBlank(movie.getGenres())) {
            // Only the first comma-separated genre is shown, in upper case: "Drama, Comedy"
            // becomes "DRAMA".
            genre.setText(StringUtils.split(movie.getGenres(), ',')[0].toUpperCase());
            setMovieRating(movie.getRating());
            rating.setVisibility(View.VISIBLE);
        } else {
            // The badge is set INVISIBLE rather than GONE, so it still takes its layout space.
            secondBullet.setVisibility(View.GONE);
            rating.setVisibility(View.INVISIBLE);
        }

        // This runs in both branches, so the badge image is set even while the badge is invisible.
        setMovieRating(movie.getRating());
    }

    private void setMovieRating(String ratingText) {
        // Matching is case-insensitive through upper-casing, and any unlisted rating gets the
        // default badge; the rating text must be non-null.
        switch (ratingText.toUpperCase()) {
            case "U":
                rating.setImageResource(2131231041);
                break;
            case "PG":
                rating.setImageResource(2131231040);
                break;
            case "12":
                rating.setImageResource(2131231035);
                break;
            case "12A":
                rating.setImageResource(2131231036);
                break;
            case "15":
                rating.setImageResource(2131231037);
                break;
            case "18":
                rating.setImageResource(2131231038);
                break;
            default:
                rating.setImageResource(2131231039);
                break;
        }
    }

    private String formatDuration(Long duration) {
        // Whole hours drop the minutes part: 120 gives "2H", and 135 gives "2H 15M" because
        // floor(135/60) is 2 and 135 % 60 is 15.
        if (duration % 60 == 0) {
            return (int) Math.floor(duration / 60f) + "H";
        }

        return (int) Math.floor(duration / 60f) + "H " + duration % 60 + "M";
    }

}
