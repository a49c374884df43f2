/*
 * Connects IFEMovieDetailsActivity's annotated fields to views in its inflated layout by resource
 * id and wires its two click handlers. The constructor assigns each typed view through ViewFinder.
 * For the trailer and close buttons it also keeps the raw View so the ClickListener that calls the
 * target's method can be detached later. unbind reverses all of this exactly once: it nulls the
 * target's fields and removes both listeners, and a second call throws IllegalStateException.
 */
package com.ba.mobile.ife.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import unnamed.ClickListener;
import unnamed.ViewFinder;

public class IFEMovieDetailsActivity_ViewBinding implements Unbinder {

    /**
     * Cleared by unbind; a null value marks the bindings as already released.
     */
    private IFEMovieDetailsActivity target;

    /**
     * Kept only so unbind can remove the click listener from this view.
     */
    private View playTrailerView;

    private View closeView;

    @UiThread
    public IFEMovieDetailsActivity_ViewBinding(IFEMovieDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.header = ViewFinder.findRequiredViewAsType(source, 2131362796, "field 'header'", IFEMovieHeader.class);
        target.movieSynopsis = ViewFinder.findRequiredViewAsType(source, 2131363859, "field 'movieSynopsis'", TextView.class);
        target.castAndCrew = ViewFinder.findRequiredViewAsType(source, 2131363856, "field 'castAndCrew'", TextView.class);
        target.directors = ViewFinder.findRequiredViewAsType(source, 2131363857, "field 'directors'", TextView.class);
        target.audio = ViewFinder.findRequiredViewAsType(source, 2131363855, "field 'audio'", TextView.class);
        target.subtitles = ViewFinder.findRequiredViewAsType(source, 2131363860, "field 'subtitles'", TextView.class);
        target.genres = ViewFinder.findRequiredViewAsType(source, 2131363858, "field 'genres'", TextView.class);
        target.backgroundLandscapeImage = ViewFinder.findRequiredViewAsType(source, 2131362030, "field 'backgroundLandscapeImage'", ImageView.class);
        target.posterImage = ViewFinder.findRequiredViewAsType(source, 2131363286, "field 'posterImage'", ImageView.class);
        // This view serves both as a field and as a click source, so it is found once untyped and
        // then cast for the field.
        view = ViewFinder.findRequiredView(source, 2131362098, "field 'btnPlayTrailer' and method 'playTrailerOnClick'");
        target.btnPlayTrailer = ViewFinder.castRequiredView(view, 2131362098, "field 'btnPlayTrailer'", Button.class);
        playTrailerView = view;
        // The anonymous listener captures the target, so the activity stays reachable from the
        // view until unbind removes the listener.
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clickedView) {
              target.playTrailerOnClick();
            }
        });
        view = ViewFinder.findRequiredView(source, 2131362246, "field 'closeButton' and method 'onCloseClicked'");
        target.closeButton = ViewFinder.castRequiredView(view, 2131362246, "field 'closeButton'", ImageButton.class);
        closeView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clickedView) {
              target.onCloseClicked();
            }
        });
        target.similarMoviesView = ViewFinder.findRequiredViewAsType(source, 2131363562, "field 'similarMoviesView'", IFESimilarMoviesView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IFEMovieDetailsActivity target = this.target;
        // Guards against a second unbind after the target has been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.header = null;
        target.movieSynopsis = null;
        target.castAndCrew = null;
        target.directors = null;
        target.audio = null;
        target.subtitles = null;
        target.genres = null;
        target.backgroundLandscapeImage = null;
        target.posterImage = null;
        target.btnPlayTrailer = null;
        target.closeButton = null;
        target.similarMoviesView = null;

        // The listeners are removed through the kept view references, because the target's button
        // fields have already been nulled above.
        playTrailerView.setOnClickListener(null);
        playTrailerView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
