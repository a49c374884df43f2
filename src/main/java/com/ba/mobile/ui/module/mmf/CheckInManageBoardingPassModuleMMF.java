/*
 * Layout-only module whose constructor keeps the given context in a public field and inflates the
 * manage boarding pass layout into itself through the system LayoutInflater. It skips inflation
 * when no inflater is returned.
 */
package com.ba.mobile.ui.module.mmf;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import unnamed.BaseModuleView;
import unnamed.LayoutResources;

public class CheckInManageBoardingPassModuleMMF extends BaseModuleView {

    public Context context;

    public CheckInManageBoardingPassModuleMMF(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (inflater != null) {
            inflater.inflate(LayoutResources.mmf_checkin_manage_boardingpass, this);
        }

    }
}
