/*
 * Dumps the device's current logcat buffer, saves it to a timestamped file, shows it on screen and
 * lets the user share that file. onAttach injects dependencies, then onActivityCreated calls
 * loadLogs, which finds the views, hides the share button and subscribes readLogcat through
 * injector.from. The subscription passes the text to showLog, which hides the progress bar, fills
 * the text view and only then reveals the share button. shareLog depends on logFileName, which
 * readLogcat sets, and onDestroy disposes the subscription.
 */
package com.ba.mobile.activity.settings.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ba.mobile.R;
import com.ba.mobile.ui.MyButton;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import unnamed.ExceptionLogger;
import unnamed.AppInjector;
import unnamed.AppInfo;
import unnamed.FragmentInjector;
import unnamed.RxUtils;
import unnamed.Disposable;
import unnamed.LogUtils;

public class LogCatFragment extends Fragment {

    private ProgressBar progressBar;

    private MyButton shareButton;

    private TextView logTextView;

    /**
     * Set by readLogcat once the log is saved and read by shareLog; it stays null if reading fails
     * before the name is built.
     */
    private String logFileName;

    private Disposable disposable;

    /**
     * Filled by FragmentInjector.inject in onAttach, which the lifecycle runs before
     * onActivityCreated calls loadLogs.
     */
    public AppInjector injector;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_log_cat, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadLogs();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        FragmentInjector.inject(this);
    }

    private void loadLogs() {
        try {
            // findViewById on the activity searches the host's whole window, so these ids must
            // exist somewhere in it.
            progressBar = (ProgressBar) getActivity().findViewById(R.id.progressBar);
            shareButton = (MyButton) getActivity().findViewById(R.id.shareButton);
            // Hidden until showLog runs, so the user cannot share before logFileName is set.
            shareButton.setVisibility(View.GONE);
            shareButton.setOnClickListener(this::shareLog);
            logTextView = (TextView) getActivity().findViewById(R.id.logTextView);

            // The text that readLogcat returns is delivered to showLog, and the returned handle is
            // kept so onDestroy can stop delivery.
            disposable = injector.from(RxUtils.fromCallable(this::readLogcat))
                    .doOnDispose(this::disposeSubscription)
                    .subscribe(this::showLog);

        } catch (Exception ex) {
            // A failure while finding views or subscribing is only logged, leaving the screen as
            // inflated.
            ExceptionLogger.log(ex);
        }
    }

    private void shareLog(View v) {
        try {
            // Subject line built from the guide text, the app version name, the build label and a
            // fixed build string.
            String appUserGuide = getString(R.string.text_app_user_guide) + " v" + AppInfo.getVersionName()
                    + getString(R.string.text_report_build_version) + "4.56";
            String debugText = getString(R.string.text_app_user_guide);

            Intent shareIntent = Intent.createChooser(LogUtils.createShareIntent(appUserGuide, debugText, logFileName),
                    getString(R.string.text_share_via));

            startActivity(shareIntent);
        } catch (Exception ex) {
            ExceptionLogger.log(ex);
        }
    }

    private void disposeSubscription() {
        if(disposable != null) {
            disposable.dispose();
        }
    }

    private void showLog(String logMessages) {
        progressBar.setVisibility(View.INVISIBLE);

        // An "error" string extra on the launching intent takes the place of the logcat text.
        if (getActivity().getIntent().getStringExtra("error") != null) {
            logTextView.setText(getActivity().getIntent().getStringExtra("error"));
        } else {
            logTextView.setText(logMessages);
        }

        shareButton.setVisibility(View.VISIBLE);
    }

    private String readLogcat() {
        try {
            StringBuilder logBuilder = new StringBuilder();

            ArrayList<String> commandLine = new ArrayList<String>();
            // Builds the command "logcat -d -v time": -d dumps the existing buffer and exits, so
            // the read loop below ends, and -v time prefixes each line with its timestamp.
            commandLine.add("logcat"); //$NON-NLS-1$
            commandLine.add("-d"); //$NON-NLS-1$
            commandLine.add("-v"); //$NON-NLS-1$
            commandLine.add("time"); //$NON-NLS-1$

            Process process = Runtime.getRuntime().exec(commandLine.toArray(new String[0]));
            try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    logBuilder.append(line);
                    logBuilder.append(System.getProperty("line.separator"));
                }
            } finally {
                // Runs even when reading throws, so the child process is always destroyed.
                process.destroy();
            }

            /* Save Log*/
            Date currentTime = Calendar.getInstance().getTime();
            SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy HH:mm:ss", Locale.UK);
            // The UK locale and GMT zone make the month name and clock time independent of device
            // settings, giving names of the form "BAlog-" plus day, short month, year and 24-hour
            // time, then " GMT.txt".
            sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
            logFileName = "BAlog-" + sdf.format(currentTime) + " GMT.txt";
            LogUtils.saveFile(getActivity(), logFileName, logBuilder.toString());

            return logBuilder.toString();
        } catch (Exception ex) {
            ExceptionLogger.log(ex);
            // On any failure the log is empty, so showLog displays blank text and logFileName may
            // remain unset.
            return "";
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Disposing stops a still-running read from calling showLog after the fragment is
        // destroyed.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
