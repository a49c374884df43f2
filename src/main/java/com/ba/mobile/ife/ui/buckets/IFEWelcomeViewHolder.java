/*
 * Writes a WelcomeItem's message into welcomeMessage, a field that
 * IFEWelcomeViewHolder_ViewBinding fills from the layout.
 */
package com.ba.mobile.ife.ui.buckets;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ba.mobile.R;

import unnamed.ViewHolder;
import unnamed.WelcomeItem;

public class IFEWelcomeViewHolder extends ViewHolder {

    @BindView(R.id.welcome_message)
    TextView welcomeMessage;


    public IFEWelcomeViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(WelcomeItem welcomeItem) {
        welcomeMessage.setText(welcomeItem.getMessage());
    }
}
