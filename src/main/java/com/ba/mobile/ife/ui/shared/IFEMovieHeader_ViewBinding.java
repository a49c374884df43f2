/*
 * Binds the header's six text views and its rating image by looking up each id in the source view;
 * unbind releases them. The target reference is cleared before the fields, so a repeated unbind
 * returns early at the null check and does nothing further.
 */
package com.ba.mobile.ife.ui.shared;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.ba.mobile.R;
import com.ba.mobile.ui.dlcomponents.DlTextView;

import unnamed.ViewUtils;

public class IFEMovieHeader_ViewBinding implements Unbinder {
    private IFEMovieHeader target;

    public IFEMovieHeader_ViewBinding(IFEMovieHeader target, View source) {
        this.target = target;

        // Ids map to fields one to one, except imgRating, which fills the rating field.
        target.title = ViewUtils.findRequiredView(source, R.id.title, "field 'title'", DlTextView.class);
        target.firstBullet = ViewUtils.findRequiredView(source, R.id.firstBullet, "field 'firstBullet'", DlTextView.class);
        target.secondBullet = ViewUtils.findRequiredView(source, R.id.secondBullet, "field 'secondBullet'", DlTextView.class);
        target.year = ViewUtils.findRequiredView(source, R.id.year, "field 'year'", DlTextView.class);
        target.genre = ViewUtils.findRequiredView(source, R.id.genre, "field 'genre'", DlTextView.class);
        target.duration = ViewUtils.findRequiredView(source, R.id.duration, "field 'duration'", DlTextView.class);
        target.rating = ViewUtils.findRequiredView(source, R.id.imgRating, "field 'rating'", ImageView.class);
    }

    @Override
    public void unbind() {
        IFEMovieHeader target = this.target;
        if (target == null) {
            return;
        }
        this.target = null;

        target.title = null;
        target.firstBullet = null;
        target.secondBullet = null;
        target.year = null;
        target.genre = null;
        target.duration = null;
        target.rating = null;
    }

}
