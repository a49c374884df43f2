/*
 * Lists airports near the device in a list driven by an AirportPickerViewModel that is shared at
 * activity scope. On creation it asks for fine-location permission if needed, then clears the
 * list, marks the view model as searching and asks the shared LocationHelper for updates while
 * starting a timeout. Either the first location fix or the timeout, whichever comes first, clears
 * the searching flag, stops the updates and refreshes the view model. The fix is stored in the
 * helper only when a location arrives. The view model's airport list feeds the adapter, and its
 * status, a string resource id, drives which of the list, message and progress bar are shown.
 */
package com.ba.mobile.activity.airport.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ba.mobile.R;
import com.ba.mobile.activity.fragment.BaseFragment;

import java.util.Collections;
import java.util.List;

import unnamed.AirportPickerAdapter;
import unnamed.AirportPickerViewModel;
import unnamed.AppSection;
import unnamed.LocationHelper;
import unnamed.AppScreen;
import unnamed.ViewModelFactory;

public class AirportPickerNearbyFragment extends BaseFragment {
 /**
  * This must be assigned before onCreate runs, because onCreate passes it to the
  * ViewModelProvider.
  */
 public ViewModelFactory viewModelFactory;

 private RecyclerView listView;
 private AirportPickerViewModel viewModel;
 private AirportPickerAdapter adapter;
 private TextView emptyMessage;
 private ProgressBar progressBar;
 private RelativeLayout emptyLayout;

 @Override
 public void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);

  FragmentActivity activity = getActivity();
  if (activity != null) {
   // Because the provider is keyed to the activity, each fragment of the same activity that asks
   // for AirportPickerViewModel gets this same instance.
   viewModel = new ViewModelProvider(activity, viewModelFactory).get(AirportPickerViewModel.class);
   // Location work starts only when the fragment is attached to an activity.
   requestLocationPermission();
  }
 }

 @Override
 public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
  View view = inflater.inflate(R.layout.fragment_bastw_airport_picker_nearby, container, false);

  listView = view.findViewById(R.id.bastw_airport_picker_nearby_list_view);
  emptyMessage = view.findViewById(R.id.bastw_airport_picker_nearby_empty_list_message);
  progressBar = view.findViewById(R.id.bastw_airport_picker_nearby_progress_bar);
  emptyLayout = view.findViewById(R.id.bastw_airport_picker_nearby_empty_list_layout);

  // A tap on a row passes the row's adapter position straight to the view model as the chosen
  // airport.
  adapter = new AirportPickerAdapter((row, position) -> viewModel.selectAirport(position));
  listView.setLayoutManager(new LinearLayoutManager(getContext()));
  listView.setAdapter(adapter);

  // Both observers are bound to the view's lifecycle, so they stop delivering once the view is
  // destroyed, even if the fragment lives on.
  viewModel.getAirports().observe(getViewLifecycleOwner(), this::showAirports);

  viewModel.getStatus().observe(getViewLifecycleOwner(), this::showStatus);

  return view;
 }

 private LocationHelper locationHelper = LocationHelper.getInstance();

 /**
  * Stays null until requestLocation runs, which is why onDestroy checks it before removing
  * callbacks.
  */
 private Handler timeoutHandler;

 @Override
 public void onDestroy() {
  // Stopping updates and the pending timeout here keeps either callback from calling the view
  // model after the fragment is gone.
  locationHelper.removeUpdates(locationListener);
  if (timeoutHandler != null) {
   timeoutHandler.removeCallbacks(timeoutRunnable);
  }
  super.onDestroy();
 }

 // Gives up waiting for a location fix once the configured time has passed
 private Runnable timeoutRunnable = new Runnable() {
  @Override
  public void run() {
   // The searching flag lets only one of this timeout and the location listener act: whichever
   // runs first clears it, and the other then does nothing. On timeout the refresh runs with no
   // new location stored.
   if (viewModel.isSearching()) {
    viewModel.setSearching(false);
    locationHelper.removeUpdates(locationListener);

    viewModel.refresh();
   }
  }
 };

 private LocationListener locationListener = new LocationListener() {
  @Override
  public void onLocationChanged(Location location) {
   if (viewModel.isSearching()) {
    viewModel.setSearching(false);
    locationHelper.removeUpdates(locationListener);

    // The fix is stored in the shared helper before refresh is called.
    locationHelper.setLocation(location);
    viewModel.refresh();
   }
  }

  @Override
  public void onStatusChanged(String provider, int status, Bundle extras) {}

  @Override
  public void onProviderEnabled(String provider) {}

  @Override
  public void onProviderDisabled(String provider) {}
 };

 private void showAirports(List airports) {
  adapter.submitList(airports);
 }

 private void showStatus(Integer status) {
  // The status is a string resource id. Unboxing it for the switch means a null status throws a
  // NullPointerException.
  switch (status) {
   case R.string.bastw_select_country_splash:
   case R.string.selection_search_bafclt_empty_list:
   case R.string.nearby_airports_searching:
    // For these three ids the progress bar is hidden and the id itself is shown as the message
    // text, while the list's visibility is left as it was.
    progressBar.setVisibility(View.GONE);
    emptyMessage.setText(status);
    break;
   case R.string.nearby_airports_unavailable:
    // The progress bar is left as it was in this case.
    listView.setVisibility(View.GONE);
    emptyMessage.setText(R.string.nearby_airports_unavailable);
    break;
   default:
    // Any other id counts as having results, so the list is shown and the empty layout is hidden.
    listView.setVisibility(View.VISIBLE);
    emptyLayout.setVisibility(View.GONE);
    break;
  }
 }

 @Override
 public AppScreen getScreenState() {
  return AppScreen.AIRPORT_NEARBY;
 }

 @Override
 public AppSection getScreenSection() {
  return AppSection.LOOK;
 }

 @Override
 public String getScreenName() {
  // This always returns null.
  Bundle args = getArguments();
  String title = null;
  return title;
 }

 private void requestLocation() {
  if (lacksLocationPermission()) {
   return;
  }

  // postValue delivers the empty list on the main thread later, so the old results are cleared
  // before the new search reports back.
  viewModel.getAirports().postValue(Collections.emptyList());
  viewModel.setSearching(true);
  locationHelper.requestUpdates(getContext(), locationListener);
  timeoutHandler = new Handler();
  // The integer resource is in seconds and is scaled to milliseconds, so a value of 10 delays the
  // timeout by 10000 ms.
  timeoutHandler.postDelayed(timeoutRunnable, getResources()
    .getInteger(R.integer.config_time_waiting_for_location_to_be_found) * 1000);
 }

 private void requestLocationPermission() {
  // When the activity is null the else branch runs, and requestLocation checks the permission
  // again itself.
  if (getActivity() != null && lacksLocationPermission()) {
   requestPermissions(new String[]{
     Manifest.permission.ACCESS_FINE_LOCATION
   }, 1);
  } else {
   requestLocation();
  }
 }

 @Override
 public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
  // Request code 1 matches the one passed above. A denial, or an empty result from a cancelled
  // prompt, leaves the search unstarted.
  if (requestCode == 1
    && grantResults.length > 0
    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
   requestLocation();
  }
 }

 private boolean lacksLocationPermission() {
  // With no context this returns false, so a detached fragment is treated as not lacking the
  // permission.
  return getContext() != null
    && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION)
    != PackageManager.PERMISSION_GRANTED;
 }
}
