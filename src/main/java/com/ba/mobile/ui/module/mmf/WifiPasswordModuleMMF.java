/*
 * Inflates a fixed layout resource into this WifiPasswordModule subclass after the parent
 * constructor, so the inflated views become its children.
 */
package com.ba.mobile.ui.module.mmf;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import unnamed.ExceptionLogger;
import unnamed.WifiPasswordModule;

/**
 * MMF wifi password module
 */
public class WifiPasswordModuleMMF extends WifiPasswordModule {

    public WifiPasswordModuleMMF(Context context, AttributeSet attrs) {
        super(context, attrs);

        // A failure here is logged and swallowed, so the constructor completes and the module may
        // show nothing.
        try {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            if (inflater != null) {
                inflater.inflate(2131558616, this);
            }
        } catch (Exception e) {
            ExceptionLogger.log(e);
        }
    }
}
