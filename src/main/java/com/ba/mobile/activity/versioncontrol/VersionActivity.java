/*
 * Hosts the version control screen: it inflates its layout and reports fixed screen and section
 * values. It finishes itself on every pause, so it does not stay in the back stack once the user
 * leaves.
 */
package com.ba.mobile.activity.versioncontrol;

import android.os.Bundle;

import com.ba.mobile.activity.MyActivity;

import unnamed.AppSection;
import unnamed.AppScreen;

public class VersionActivity extends MyActivity
{

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(2131558885);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        finish();
    }

    @Override
    public AppScreen getScreenState() {
        return AppScreen.VERSION_CONTROL;
    }

    @Override
    public AppSection getAppSection() {
        return AppSection.APP_INFO;
    }
}
