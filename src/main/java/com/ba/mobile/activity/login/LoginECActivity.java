/*
 * Hosts the login screen. The activity sets a single-fragment layout, the login navigation item
 * and the title, then adds an ECLoginFragment to the fragment container, but only on first
 * creation. Through the UiDecoupler interface it also supplies itself as the Activity and provides
 * a no-op refresh listener.
 */
package com.ba.mobile.activity.login;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import androidx.fragment.app.FragmentTransaction;

import com.ba.mobile.enums.NavigationItemEnum;

import unnamed.BaseHostActivity;
import unnamed.LayoutResources;
import unnamed.NoOpRefreshListener;
import unnamed.R_id;
import unnamed.R_string;

public class LoginECActivity extends BaseHostActivity implements NoOpRefreshListener.UiDecoupler {
    @Override
    public void onCreate(@Nullable Bundle b) {
        super.onCreate(b);
        this.setContentView(LayoutResources.activity_with_single_fragment_act);
        this.setNavigationItem(NavigationItemEnum.LOGIN);
        this.setScreenTitle(this.getResources().getString(R_string.login));
        // On recreation the fragment manager restores the fragment it already had, so adding
        // another one here would stack a duplicate.
        if (b != null) {
            return;
        }
        final FragmentFactory fragmentFactory = this.getSupportFragmentManager().getFragmentFactory();
        final String name = ECLoginFragment.class.getName();
        final Fragment instantiate = fragmentFactory.instantiate(this.getClassLoader(), name);
        final FragmentTransaction beginTransaction = this.getSupportFragmentManager().beginTransaction();
        beginTransaction.add(R_id.fragment_container, instantiate);
        beginTransaction.commit();
    }

    @Override
    @NonNull
    public Activity activity() {
        return this;
    }

    @Override
    @NonNull
    public NoOpRefreshListener refreshListener() {
        // A new listener instance is created on every call.
        return new NoOpRefreshListener();
    }
}
