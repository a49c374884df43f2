/*
 * A module view that inflates its airport layout into itself. Once given an airport, it shows a
 * terminal map link labelled with the airport name, and a click on the link opens the terminal map
 * screen. With no airport the link is hidden. Both steps catch any exception and pass it to
 * ExceptionLogger instead of letting it reach the caller, so a failure leaves the module partly
 * set up rather than stopping the screen.
 */
package com.ba.mobile.ui.module;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.ba.mobile.R;
import com.ba.mobile.activity.airport.TerminalMapActivity;
import com.ba.mobile.common.model.shared.Airport;
import com.ba.mobile.ui.MyTextView;

import unnamed.BaseModuleView;
import unnamed.ExceptionLogger;
import unnamed.TextResources;

public class AtAirportModule extends BaseModuleView {

    public AtAirportModule(Context context, AttributeSet attrs) {
        super(context, attrs);
        try {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // getSystemService can return null; the layout is then not inflated, module_map is not
            // found, and setTerminalMap fails inside its try and only logs.
            if (inflater != null) {
                inflater.inflate(R.layout.module_at_airport, this);
            }

        } catch (Exception e) {
            ExceptionLogger.log(e);
        }
    }

    /**
     * Call this after construction; the map view is looked up on every call, so repeated calls
     * update the same view and replace its click listener.
     */
    public void setTerminalMap(Airport airport) {
        try {
            final MyTextView mTerminalMap = (MyTextView) this
                    .findViewById(R.id.module_map);
            if (airport == null) {
                mTerminalMap.setVisibility(View.GONE);
            } else {
                mTerminalMap.setVisibility(View.VISIBLE);
                // The label is the map_btn string followed directly by the airport's name.
                mTerminalMap.setText(TextResources.getString(R.string.map_btn)
                        + airport.getName());
                mTerminalMap.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The intent names only the target activity and carries no airport data.
                        Intent serviceIntent = new Intent(getContext(),
                                TerminalMapActivity.class);
                        getContext().startActivity(serviceIntent);

                    }
                });
            }
        } catch (Exception e) {
            ExceptionLogger.log(e);
        }
    }

}
