/*
 * Inflates a fixed layout resource into this WifiPasswordModule subclass once the parent
 * constructor has run, so the inflated views become its children.
 */
package com.ba.mobile.ui.module.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import unnamed.ExceptionLogger;
import unnamed.WifiPasswordModule;

/**
 * Wifi password home module
 */
public class WifiPasswordModuleHome extends WifiPasswordModule {

    public WifiPasswordModuleHome(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Exceptions from lookup or inflation are only logged, so the view is still built but may
        // be left empty.
        try {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            if (inflater != null) {
                inflater.inflate(2131558528, this);
            }
        } catch (Exception e) {
            ExceptionLogger.log(e);
        }
    }
}
