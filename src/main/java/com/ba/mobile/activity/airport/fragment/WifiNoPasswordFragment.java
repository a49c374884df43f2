/*
 * Shows the screen used when no lounge wifi password is on offer. It only inflates a static layout
 * and reports its screen section and screen for the base fragment.
 */
package com.ba.mobile.activity.airport.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ba.mobile.R;
import com.ba.mobile.activity.fragment.BaseFragment;

import unnamed.AppSection;
import unnamed.AppScreen;

public class WifiNoPasswordFragment extends BaseFragment {

 private View rootView;

 @Override
 public View onCreateView(LayoutInflater inflater, ViewGroup container,
                          Bundle savedInstanceState) {
  // The root view is kept in a field but is not read anywhere else in this class.
  rootView = inflater.inflate(R.layout.fragment_wifi_no_password, container, false);
  return rootView;
 }

 @Override
 public void onActivityCreated(Bundle savedInstanceState) {
  super.onActivityCreated(savedInstanceState);
 }

 @Override
 public AppSection getScreenSection() {
  return AppSection.MANAGE_MY_FLIGHTS;
 }

 @Override
 public AppScreen getScreenState() {
  return AppScreen.LOUNGE_WIFI_PASSWORD;
 }
}
