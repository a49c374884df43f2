/*
 * Layout-only check-in module whose constructor inflates its layout into this view through the
 * system LayoutInflater and skips that step when no inflater is returned. Any exception is logged,
 * so construction still completes.
 */
package com.ba.mobile.ui.module.mmf;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import unnamed.BaseCheckInView;
import unnamed.ErrorLogger;
import unnamed.LayoutResources;

public class CheckInModuleMMF extends BaseCheckInView {
    public CheckInModuleMMF(Context context, AttributeSet attrs) {
        super(context, attrs);
        try {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (inflater != null) {
                inflater.inflate(LayoutResources.mmf_module_check_in, this);
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }
}
