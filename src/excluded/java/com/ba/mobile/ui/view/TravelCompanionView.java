/*
 * A switch-row view that adds nothing to SwitchRowView beyond the constructor that layout
 * inflation uses.
 */
package com.ba.mobile.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.SwitchRowView;

public class TravelCompanionView extends SwitchRowView {

    public TravelCompanionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
