/*
 * Inflates its own fixed layout resource into this InFlightEntertainmentModule subclass after the
 * parent constructor, so the inflated views become this view's children.
 */
package com.ba.mobile.ui.module.mmf;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import unnamed.ExceptionLogger;
import unnamed.InFlightEntertainmentModule;

/**
 * MMF module - in flight entertainment
 */
public class InFlightEntertainmentModuleMMF extends InFlightEntertainmentModule {

    public InFlightEntertainmentModuleMMF(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflation errors are logged and not rethrown, so the module is still created even when
        // its layout could not be added.
        try {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            if (inflater != null) {
                inflater.inflate(2131558612, this);
            }
        } catch (Exception e) {
            ExceptionLogger.log(e);
        }
    }
}
