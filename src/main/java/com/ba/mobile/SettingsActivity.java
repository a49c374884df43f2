/*
 * Shows the settings screen and writes each change straight to the stored preferences through
 * Utils as soon as a control moves, so there is no separate save step. onCreate loads the PIN
 * interval labels, picks the normal or debug layout, and wires the controls through setUpSettings.
 * In debug builds it also wires setDebugSettings, which switches the service host, sets or clears
 * an override date through a date-time dialog, deletes the stored app-version file and opens the
 * log screen. Each setup method catches its own exceptions and reports them to the analytics
 * helper, so a failure stops only the rest of that method.
 */
package com.ba.mobile;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.ba.mobile.analytics.GoogleAnalyticsHelper;
import com.ba.mobile.analytics.LogActivity;
import com.ba.mobile.connect.URLS;
import com.ba.mobile.data.Utils;
import com.ba.mobile.utils.DateTimePicker;

import java.io.File;
import java.util.Calendar;

public class SettingsActivity extends Activity {
    /**
     * Choices for the PIN re-entry interval in seconds, used in parallel with pinReentryTimes: the
     * seek bar's progress is an index into both arrays, so the two must keep the same length and
     * order. For example, 12 * 60 * 60 gives 43200 for the 12 hour entry, and -1 is stored for
     * never.
     */
    private static int[] pinReentryIntervalInSecs = {
            15 * 60,     // 15 mins
            60 * 60,     // 1 hr
            12 * 60 * 60,  // 12 hr
            24 * 60 * 60,  // 24 hr
            2 * 24 * 60 * 60, // 2days
            7 * 24 * 60 * 60, // 7days
            28 * 24 * 60 * 60, // 28days
            -1 // never

    };

    /**
     * Display labels for the same eight positions as pinReentryIntervalInSecs, filled from string
     * resources by loadPinReentryTimes.
     */
    private String  pinReentryTimes[];

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GoogleAnalyticsHelper.trackPage(GoogleAnalyticsHelper.Page.SETTINGS);
        // Must run before setUpSettings, which reads these labels to caption the seek bar.
        loadPinReentryTimes();
        // Redefine window title bar
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        // The debug layout carries the extra controls that setDebugSettings looks up by id. The
        // custom title feature has to be requested before either layout is set, and its title
        // layout can only be applied after setContentView.
        if(!Utils.debug) {
            setContentView(R.layout.settings_view);
        }else {
            setContentView(R.layout.settings_debug_view);

        }
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
        ((TextView) findViewById(R.id.title)).setText(getResources().getString(R.string.t_settings));
        Utils.setUpdateInterval(0); // reset the update interval
        setUpSettings();
        if(Utils.debug){
           setDebugSettings();
        }
    }


    /**
     * Position i must describe the interval at position i of pinReentryIntervalInSecs, since both
     * are indexed by the same seek bar progress.
     */
    private void loadPinReentryTimes(){
        pinReentryTimes = new String[8];
        pinReentryTimes[0] = getResources().getString(R.string.set_15_mins);
        pinReentryTimes[1] = getResources().getString(R.string.set_1_hr);
        pinReentryTimes[2] = getResources().getString(R.string.set_12_hrs);
        pinReentryTimes[3] = getResources().getString(R.string.set_24_hrs);
        pinReentryTimes[4] = getResources().getString(R.string.set_2_days);
        pinReentryTimes[5] = getResources().getString(R.string.set_7_days);
        pinReentryTimes[6] = getResources().getString(R.string.set_28_days);
        pinReentryTimes[7] = getResources().getString(R.string.set_never);

    }

    private void setUpSettings(){
        try{

            boolean useVibration = Utils.useVibration();
            CheckBox vibrationChkBox = (CheckBox)findViewById(R.id.vibration);
            vibrationChkBox.setChecked(useVibration);
            // Each toggle writes its new value at once, so the stored setting follows the check
            // box with no confirm step.
            vibrationChkBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView,
                                             boolean isChecked) {
                    Utils.setVibration(isChecked);
                }
            });
            boolean autorefreshEnabled = Utils.autorefreshEnabled();
            CheckBox autorefreshChkBox = (CheckBox)findViewById(R.id.autorefesh);
            autorefreshChkBox.setChecked(autorefreshEnabled);
            autorefreshChkBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView,
                                             boolean isChecked) {
                    Utils.setAutorefreshEnabled(isChecked);
                }
            });
            TextView pinReentryLabel = (TextView)findViewById(R.id.pintime);
            SeekBar pinReentry = (SeekBar)findViewById(R.id.pinreentrybar);
            // A single-booking login hides the PIN interval controls entirely in the else branch;
            // every other logon state shows the seek bar.
            if(!Utils.LoggedInState.SINGLE_BOOKING_LOGGED_IN.equals(Utils.getLogonState())){
                int currentPinEntryTime = Utils.getPinReentryTimeInterval();
                int index=0;
                // Linear search for the stored value; when nothing matches, the loop runs off the
                // end and leaves index equal to the array length. For example, a stored 3600 gives
                // index 1, while an unlisted 600 gives index 8 and is reset to 3 below.
                for(int time : pinReentryIntervalInSecs){
                    if(currentPinEntryTime == time){
                        break;
                    }else{
                        index++;
                    }
                }
                if (index>=pinReentryIntervalInSecs.length) {
                    //default to 24 hrs
                    index = 3;
                }
                pinReentryLabel.setText(pinReentryTimes[index]);
                // With a maximum of length - 1 (7), progress runs 0 to 7 and always indexes both
                // arrays within range.
                pinReentry.setMax(pinReentryIntervalInSecs.length - 1);
                pinReentry.setProgress(index);
                pinReentry.setThumbOffset(0);
                // The bar is locked while Utils.timeToShowPinReentryScreen() reports true, so the
                // interval cannot be changed at that point.
                if (Utils.timeToShowPinReentryScreen()) {
                    pinReentry.setEnabled(false);
                } else {
                    pinReentry.setEnabled(true);

                }
                // The listener is attached after setProgress, so setting the starting position
                // does not write it back; any later change, whether from the user or not, stores
                // the interval at the new progress.
                pinReentry.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar,
                                                  int progress, boolean fromUser) {
                        TextView pinReentryLabel = (TextView)SettingsActivity.this.findViewById(R.id.pintime);
                        pinReentryLabel.setText(pinReentryTimes[progress]);
                        Utils.setPinReentryTimeInterval(pinReentryIntervalInSecs[progress]);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {}

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {}
                });
                pinReentry.requestFocus();
            }else {
                // Hides the bar, its value label and its heading together so no empty caption is
                // left.
                TextView pinReentryLabel1 = (TextView)this.findViewById(R.id.pinreentrylbl);
                pinReentry.setVisibility(View.GONE);
                pinReentryLabel.setVisibility(View.GONE);
                pinReentryLabel1.setVisibility(View.GONE);

            }
        }catch (Exception e) {
            // The true flag is passed through to the analytics helper; any exception ends the rest
            // of the setup, so controls after the failing one are left unwired.
            GoogleAnalyticsHelper.logException(e, true);

        }
    }  @Override
       public boolean onCreateOptionsMenu(Menu menu) {
           Utils.createOptionsMenu(this, menu, true, false, false);
           return true;
       }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
           return Utils.onOptionsContextMenuSelected(this, item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void setDebugSettings() {
        try{
            // Service hosts the debug bar can switch between; the fallback host and the starting
            // index 3 both point at the last entry. A stored host not in the list still shows its
            // own name in the label, but the bar sits at index 3.
            final String[] serviceUrls = {"dev.service.example", "test.service.example", "staging.service.example",
                    "www.service.example"};
            String serviceUrl = Utils.getServiceUrl();
            if (serviceUrl == null || serviceUrl.equals("")) {
                serviceUrl = "www.service.example"; // default
            }
            TextView serviceUrlLabel = (TextView)findViewById(R.id.serviceuri);
            serviceUrlLabel.setText(serviceUrl);
            SeekBar serviceUrlSeekBar = (SeekBar)findViewById(R.id.uribar);
            serviceUrlSeekBar.setMax(serviceUrls.length-1);
            int index=3;
            for(int i=0;i<serviceUrls.length;i++){
                if(serviceUrl.equals(serviceUrls[i])){
                    index=i;
                    break;
                }
            }
            serviceUrlSeekBar.setProgress(index);
            serviceUrlSeekBar.setThumbOffset(0);
            // Saving the host and then calling URLS.reloadURLS makes later requests use the new
            // host without a restart.
            serviceUrlSeekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar,
                                              int progress, boolean fromUser) {
                    TextView serviceUrlLabel = (TextView)SettingsActivity.this.findViewById(R.id.serviceuri);
                    serviceUrlLabel.setText(serviceUrls[progress]);
                    Utils.setServiceUrl(serviceUrls[progress]);
                    URLS.reloadURLS();
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {}

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {}
            });

            // The button shows the current override date as its text, and tapping it opens the
            // picker dialog.
            String date = Utils.getOverrideDate();
            Button serviceDate = (Button)findViewById(R.id.dateoverride);
            serviceDate.setText(date);
            serviceDate.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDateTimeDialog();
                }
            });

            // Clearing stores an empty override, then the toast reads Utils.today() so it shows
            // the date now in effect, and the widget is refreshed to match.
            Button clearDate = (Button)findViewById(R.id.clearoverride);
            clearDate.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Button b = (Button)SettingsActivity.this.findViewById(R.id.dateoverride);
                    b.setText("");
                    Utils.setOverrideDate("");
                    Toast.makeText(getBaseContext(), "Override date cleared - today is now " +
                            Utils.dateToString(Utils.today(), "EEE dd MMM yyyy HH:mm"), Toast.LENGTH_SHORT).show();
                    Utils.refreshWidget(getBaseContext());
                }
            });
            Button deleteAppVersionFile = (Button)findViewById(R.id.deleteappversion);
            deleteAppVersionFile.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletes the app-version file from the data folder; when the file is absent
                    // the tap does nothing.
                    File file = new File(Utils.dataFileFolder, Utils.APP_VERSION_FILENAME);
                    if(file.exists()){
                        file.delete();
                    }
                }
            });
            Button logcat = (Button)findViewById(R.id.logcat);
            logcat.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(SettingsActivity.this, LogActivity.class);
                    SettingsActivity.this.startActivity(i);
                }
            });
        }catch (Exception e) {
            GoogleAnalyticsHelper.logException(e, true);

        }
    }


    /**
     * Builds the date-time dialog inside one try and shows it in a second; a failure while
     * building logs and returns, so show is reached only when the dialog was fully set up.
     */
    private void showDateTimeDialog() {
        Dialog d = null;
        try{
        // Create the dialog
         d = new Dialog(this);
        RelativeLayout dateTimeDialogView = (RelativeLayout)getLayoutInflater().inflate(R.layout.date_time_dialog, null);
            final Dialog mDateTimeDialog = d;
            final DateTimePicker mDateTimePicker  = (DateTimePicker)dateTimeDialogView.findViewById(R.id.DateTimePicker);
            Button datetimeButton = ((Button)dateTimeDialogView.findViewById(R.id.SetDateTime));
            datetimeButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                     // Calendar.MONTH is zero-based, hence the +1: day 5 of March (month 2) gives
                     // 05-03 followed by the four-digit year.
                     String date = String.format("%02d-%02d-%04d",mDateTimePicker.get(Calendar.DAY_OF_MONTH), mDateTimePicker.get(Calendar.MONTH) +1, mDateTimePicker.get(Calendar.YEAR));

                    String time;
                    // The picker is put in 24-hour mode further down, so this first branch
                    // applies; the other branch formats HOUR with an AM or PM suffix.
                    if (mDateTimePicker.is24HourView())
                        time = String.format("%02d:%02d", mDateTimePicker.get(Calendar.HOUR_OF_DAY), mDateTimePicker.get(Calendar.MINUTE));
                    else
                        time = String.format("%02d:%02d %s", mDateTimePicker.get(Calendar.HOUR),
                                mDateTimePicker.get(Calendar.MINUTE),
                                mDateTimePicker.get(Calendar.AM_PM) == Calendar.AM ? "AM" : "PM");

                    // The stored override has the form day-month-year then time, such as 05-03
                    // with the year and then 14:30. The toast reads Utils.today() after saving, so
                    // it shows the date the override now produces.
                    String dateTime = String.format("%s %s", date, time);
                    Button btn = (Button)SettingsActivity.this.findViewById(R.id.dateoverride);
                    btn.setText(dateTime);
                    Utils.setOverrideDate(dateTime);
                    mDateTimeDialog.dismiss();
                    Toast.makeText(SettingsActivity.this.getBaseContext(), "Override date now set to " + Utils.dateToString(Utils.today(), "EEE dd MMM yyyy HH:mm"), Toast.LENGTH_SHORT).show();
                    Utils.refreshWidget(getBaseContext());
                }
            });
            Button cancelButton = (Button) dateTimeDialogView.findViewById(R.id.CancelDialog);
            cancelButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDateTimeDialog.cancel();
                }
            });
            // Reset is handled by the picker itself and does not change the stored override.
            final Button resetButton = (Button) dateTimeDialogView.findViewById(R.id.ResetDateTime);
            resetButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDateTimePicker.reset();
                }
            });
            mDateTimePicker.setIs24HourView(true);
            // Start the picker at the current (possibly overridden) date
            Calendar cal = Calendar.getInstance();
            cal.setTime(Utils.today());
            mDateTimePicker.updateDateTime(cal);
            // No title on the dialog window
            mDateTimeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Set the dialog content view
            mDateTimeDialog.setContentView(dateTimeDialogView);
        }catch(Exception e) {
            GoogleAnalyticsHelper.logException(e, true);
            return;
        }
        // A failure to show is caught separately and dropped, so the screen carries on without the
        // dialog.
        try{
            // Display the dialog
            d.show();
        }catch (Exception e) {
            // ignore failures to show the dialog
        }
    }

}
