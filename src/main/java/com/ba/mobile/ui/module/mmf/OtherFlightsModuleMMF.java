/*
 * Layout-only module for other flights whose constructor inflates its layout into this view
 * through the system LayoutInflater and skips that step when no inflater is returned. Any
 * exception is logged, so construction still completes.
 */
package com.ba.mobile.ui.module.mmf;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import unnamed.BaseFlightsView;
import unnamed.ErrorLogger;
import unnamed.LayoutResources;

public class OtherFlightsModuleMMF extends BaseFlightsView {

    public OtherFlightsModuleMMF(Context context, AttributeSet attrs) {
        super(context, attrs);
        try {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (inflater != null) {
                inflater.inflate(LayoutResources.mmf_module_other_flights, this);
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }
}
