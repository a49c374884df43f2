/*
 * Shows the current month's lounge wifi password and lets the user copy it to the clipboard. Once
 * the activity is created, it loads the stored password page, takes the last password listed under
 * the current short month name, and pairs it with a title for the access period. If loading fails
 * or no password is found, it shows a message dialog whose button finishes the activity. Otherwise
 * it fills the period and password views and wires the copy button. Each step catches and logs its
 * own exceptions, so a failure leaves the screen partly filled instead of crashing.
 */
package com.ba.mobile.activity.airport.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.ba.mobile.R;
import com.ba.mobile.activity.fragment.BaseFragment;
import com.ba.mobile.ui.MyButton;
import com.ba.mobile.ui.MyTextView;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.MessageDialogHelper;
import unnamed.AppSection;
import unnamed.DateUtils;
import unnamed.DensityUtils;
import unnamed.ExceptionLogger;
import unnamed.AppScreen;
import unnamed.WifiPasswordStore;

public class WifiPasswordFragment extends BaseFragment {

 private View rootView;

 /**
  * Set only when a usable entry is found. The copy button reads it when clicked.
  */
 public String password;

 @Override
 public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
  rootView = inflater.inflate(R.layout.fragment_wifi_password, container, false);
  return rootView;
 }

 @Override
 public void onActivityCreated(Bundle savedInstanceState) {
  super.onActivityCreated(savedInstanceState);

  try {
   // This runs after the activity is created, when this fragment's views are part of the
   // activity's hierarchy, which is why showPassword can find them through the activity.
   showPassword();

  } catch (Exception e) {
   ExceptionLogger.log(e);
  }
 }

 private void showPassword() {
  try {
   String[] passwordEntry = loadPasswordEntry();
   final FragmentActivity activity = getActivity();

   // The fallback is used when loading failed (null), the entry does not have two parts, the
   // period still holds the unreplaced month placeholder, or DensityUtils.isEmpty reports the
   // password as empty, which is the case when no month line matched.
   if (passwordEntry == null || passwordEntry.length != 2 || passwordEntry[0].contains("%month%") || DensityUtils.isEmpty(passwordEntry[1])) {
    ((MyTextView) activity.findViewById(R.id.wifi_password_access_period)).setText(getMonthTitle());

    // Dismissing the dialog closes the whole activity, since there is nothing useful left to show.
    View.OnClickListener dismissClickListener = new View.OnClickListener() {
     @Override
     public void onClick(View v) {
      activity.finish();
     }
    };

    MessageDialogHelper.showDialogWithListener(activity, null, activity.getString(R.string.no_lounge_wifi_password_available), dismissClickListener);
   } else {
    password = passwordEntry[1];

    ((MyTextView) activity.findViewById(R.id.wifi_password_access_period)).setText(passwordEntry[0]);
    ((MyTextView) activity.findViewById(R.id.wifi_password)).setText(password);

    MyButton btnCopyPasswordToClipboard = (MyButton) activity.findViewById(R.id.btn_copy_password_to_clipboard);
    btnCopyPasswordToClipboard.setOnClickListener(new View.OnClickListener() {

     @Override
     public void onClick(View v) {
      try {
       ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
       // The label comes from a string resource, and the plain-text clip holds only the password.
       ClipData clipData = ClipData.newPlainText(activity.getString(R.string.lounge_wifi_password_label), password);
       clipboardManager.setPrimaryClip(clipData);

       Toast.makeText(activity, activity.getString(R.string.copied_password_hint), Toast.LENGTH_SHORT).show();

      } catch (Exception e) {
       ExceptionLogger.log(e);
      }
     }
    });
   }
  } catch (Exception e) {
   ExceptionLogger.log(e);
  }

 }

 // Returns the access period title and the password listed for the current month
 private String[] loadPasswordEntry() {
  try {
   // The regex is built from the short UK month name. In March it becomes "Mar:([^;\r\n]*)", so
   // "MAR:abc123;" matches case-insensitively and captures "abc123", stopping at a semicolon or a
   // line break.
   String wifiPasswordPage = WifiPasswordStore.load();

   String accessPeriod = getMonthTitle();
   String wifiPassword = "";

   String currentMonth = new SimpleDateFormat("MMM", Locale.UK).format(DateUtils.now());
   String regex = currentMonth + ":([^;\\r\\n]*)";

   Pattern p = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
   Matcher m = p.matcher(wifiPasswordPage);
   // Each match overwrites the last one, so the final line for the month wins. With no match the
   // password stays an empty string.
   while (m.find()) {
    wifiPassword = m.group(1);
   }

   return new String[] { accessPeriod, wifiPassword };
  } catch (Exception e) {
   ExceptionLogger.log(e);
   // Null here sends showPassword to the no-password dialog.
   return null;
  }
 }

 private String getMonthTitle() {
  // The full month name, such as "March", replaces the %month% placeholder in the string resource.
  String currentMonth = new SimpleDateFormat("MMMM", Locale.UK).format(DateUtils.now());
  return getActivity().getString(R.string.password_access_period).replace("%month%", currentMonth);
 }

 /**
  * These return the same section and screen that WifiNoPasswordFragment reports.
  */
 public AppSection getNavigationSection() {
  return AppSection.MANAGE_MY_FLIGHTS;
 }

 public AppScreen getScreenType() {
  return AppScreen.LOUNGE_WIFI_PASSWORD;
 }
}
