package com.ba.mobile.activity.account;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.ba.mobile.activity.MyActivity;
import com.ba.mobile.activity.account.fragment.MyAccountECCardFragment;

/**
 * Shows the older membership card (MyAccountECCardFragment) over the whole screen. The intent's
 * extras (where the card thumbnail it opens from sits on screen) are handed to the fragment.
 */
public class MyAccountECCardActivity extends MyActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            MyAccountECCardFragment fragment = new MyAccountECCardFragment();
            fragment.setArguments(new Bundle());
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, fragment)
                    .commit();
        }
    }

    /** Adds the intent's extras to the fragment's arguments. */
    public void handleExtras(Fragment fragment) {
        if (fragment.getArguments() != null && getIntent().getExtras() != null) {
            fragment.getArguments().putAll(getIntent().getExtras());
        }
    }
}
