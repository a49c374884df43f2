/*
 * Shows a full-screen list of reasons why the user cannot get the service. onCreate removes the
 * title bar and status bar, and then loads the layout. It fills the RecyclerView with a string
 * array resource through ReasonAdapter, in a vertical LinearLayoutManager. The generated binding
 * routes the close controls to onCloseDialogClick, which finishes the activity.
 */
package com.ba.mobile.digitalbagtag.produce.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ba.mobile.activity.MyActivity;

import unnamed.AppSection;
import unnamed.ReasonAdapter;
import unnamed.AppScreen;

/**
 * Activity will be responsible for displaying an information dialog indicating the
 * user is not eligible for the service.
 */
public class ProduceDBTIneligibleActivity extends MyActivity {

    @Override
    public AppSection getAppSection() {
        return AppSection.BAGTAG;
    }


    @Override
    public AppScreen getScreenState() {
        return AppScreen.BAGTAG_PRODUCE;
    }


    public static Intent createIntent(Context context) {
        return new Intent(context, ProduceDBTIneligibleActivity.class);
    }

    @BindView(2131363346)
    RecyclerView reasonList;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Window features must be requested before setContentView, or Android throws. Here both
        // window calls also come before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        setContentView(2131558485);
        ButterKnife.bind(this);

        // getSupportActionBar can return null, for example when the theme has no action bar, so it
        // is checked before hiding.
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        // Each string in the array becomes one row in the list.
        String[] reasons = getResources().getStringArray(2130903050);
        ReasonAdapter adapter = new ReasonAdapter(reasons);
        reasonList.setAdapter(adapter);
        reasonList.setLayoutManager(new LinearLayoutManager(this));

    }

    /**
     * The binding connects both close views to this handler.
     */
    @OnClick()
    void onCloseDialogClick(View view) {
        finish();
    }

}
