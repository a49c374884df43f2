/*
 * Custom view that fills itself with the other-flights row layout as soon as it is constructed.
 */
package com.ba.mobile.ui.module.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import unnamed.BaseLayoutView
import unnamed.LayoutResources

class FlightSegmentViewMMF(context: Context, attrs: AttributeSet?) : BaseLayoutView(context, attrs){
    
    init {
        val inflater = context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater
        
        // Passing this as the root attaches the inflated views directly as children of this view.
        inflater.inflate(LayoutResources.mmf_module_other_flights_row, this)
    }
}
