/*
 * Shows an infant's full name in a single text view. A null infant leaves the previously bound
 * name in place.
 */
package com.ba.mobile.nativecheckin.ui.summary.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ba.mobile.R;
import com.ba.mobile.nativecheckin.model.local.LocalInfant;

import unnamed.ViewHolder;

public class InfantViewHolder extends ViewHolder {
    @BindView(R.id.infant_name)
    TextView infantName;

    public InfantViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(LocalInfant infant) {
        if (infant == null) {
            return;
        }

        infantName.setText(infant.getFullName());
    }
}
