/*
 * Builds the flight ancillaries module by inflating its layout into a view that extends the shared
 * ancillaries module, adding only that inflation to the parent.
 */
package com.ba.mobile.ui.module.mmf;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import unnamed.CrashReporter;
import unnamed.FlightAncillariesModule;
import unnamed.LayoutResources;

/**
 * Module view showing the flight ancillaries.
 */
public class FlightAncillariesModuleMMF extends FlightAncillariesModule {

    public FlightAncillariesModuleMMF(Context context, AttributeSet attrs) {
        super(context, attrs);
        try {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (inflater != null) {
                inflater.inflate(LayoutResources.mmf_module_flight_ancillaries, this);
            }
        } catch (Exception e) {
            // Inflation errors are reported rather than thrown, so construction still succeeds
            // with an empty view.
            CrashReporter.logException(e);
        }
    }
}
