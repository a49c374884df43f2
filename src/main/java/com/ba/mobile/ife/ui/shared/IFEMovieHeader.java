/*
 * Header view that shows a movie's title, year, duration, genre and age-rating badge. The
 * constructors inflate the layout, and onFinishInflate binds the text and image fields that
 * setMovie then fills. Whether the genre, second bullet and rating badge are shown depends on the
 * exact flag and on the genre being present.
 */
package com.ba.mobile.ife.ui.shared;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ba.mobile.R;
import com.ba.mobile.ui.dlcomponents.DlTextView;

import org.apache.commons.lang3.StringUtils;

import unnamed.Movie;

public class IFEMovieHeader extends FrameLayout {
    @BindView(R.id.title)
    DlTextView title;
    @BindView(R.id.firstBullet)
    DlTextView firstBullet;
    @BindView(R.id.secondBullet)
    DlTextView secondBullet;
    @BindView(R.id.year)
    DlTextView year;
    @BindView(R.id.genre)
    DlTextView genre;
    @BindView(R.id.duration)
    DlTextView duration;
    @BindView(R.id.imgRating)
    ImageView rating;

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    public IFEMovieHeader(Context context) {
        super(context);
        inflateLayout(context, null);
    }

    public IFEMovieHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context, attrs);
    }

    public IFEMovieHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context, attrs);
    }

    private void inflateLayout(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.ife_movie_header, this, true);
    }

    public void setMovie(Movie movie, boolean exact) {
        title.setText(movie.getTitle());
        year.setText(movie.getYear().toString());
        // The year and duration are converted directly, so both must be non-null; the duration is
        // shown in hours and minutes.
        duration.setText(formatDuration(movie.getDuration()));

        if (!exact || StringUtils.isBlank(movie.getGenre())) {
            secondBullet.setVisibility(GONE);
            rating.setVisibility(GONE);
        } else {
            // Only the first comma-separated genre is shown, upper-cased: "Drama,Comedy" becomes
            // "DRAMA".
            genre.setText(StringUtils.split(movie.getGenre(), ',')[0].toUpperCase());
            setMovieRating(movie.getRating());
            rating.setVisibility(VISIBLE);
        }

        setMovieRating(movie.getRating());
    }

    private void setMovieRating(String voRating) {
        String dlRating = voRating.toUpperCase();

        // Matching uses the upper-cased rating, so "pg" picks the PG badge. Any unlisted value,
        // such as "R", falls to the not-rated badge, and the rating must not be null.
        switch (dlRating) {
            case "U":
                rating.setImageResource(R.drawable.dl_ife_age_rating_u);
                break;
            case "PG":
                rating.setImageResource(R.drawable.dl_ife_age_rating_pg);
                break;
            case "12":
                rating.setImageResource(R.drawable.dl_ife_age_rating_12);
                break;
            case "12A":
                rating.setImageResource(R.drawable.dl_ife_age_rating_12a);
                break;
            case "15":
                rating.setImageResource(R.drawable.dl_ife_age_rating_15);
                break;
            case "18":
                rating.setImageResource(R.drawable.dl_ife_age_rating_18);
                break;
            default:
                rating.setImageResource(R.drawable.dl_ife_age_rating_nr);
                break;
        }
    }

    private String formatDuration(Long minutes) {
        // Integer division gives the hours and the remainder gives the minutes: 90 becomes "1H
        // 30M", and 120 becomes "2H" with no minutes part.
        if (minutes % 60 == 0) {
            return (int) Math.floor(minutes / 60) + "H";
        } else {
            return (int) Math.floor(minutes / 60) + "H " + minutes % 60 + "M";
        }
    }
}
