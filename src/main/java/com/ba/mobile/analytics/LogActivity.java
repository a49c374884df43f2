/*
 * Shows the device log on screen and lets the user email it as an attachment. On creation a
 * background task runs logcat, gathers its output into the logcat field, writes a copy to a
 * timestamped file under Utils.dataFileFolder and records that file's name in filename. When the
 * task finishes, initUI puts the text in the view and wires the send button, which attaches the
 * file named by filename. The button and the view therefore depend on loadLogcat having run first,
 * since both fields are only set there.
 */
package com.ba.mobile.analytics;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.ba.mobile.R;
import com.ba.mobile.data.Utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Date;

/**
 * Displays the log cat and allows users to email the device log.
 */
public class LogActivity extends Activity {

	/**
	 * Full log text. LoadLogcatTask sets it on a background thread, and initUI reads it after the
	 * task completes. It stays null until then.
	 */
	private String logcat;
	/**
	 * Name of the saved copy. It stays null if the logcat process cannot be started, because
	 * loadLogcat only sets it after reading output.
	 */
	private String filename;
	private ProgressDialog progressDialog;
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		// The custom title feature has to be requested before setContentView, and the title layout
		// can only be set after the content view.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_log);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);

		((TextView) findViewById(R.id.title)).setText(getResources().getString(R.string.setd_logcat)); 
		
		// Load log cat asynchronously
		new LoadLogcatTask().execute();
		
	}

	/**
	 * Loads log cat.
	 * 
	 * @return String of log cat for device.
	 */
	private String loadLogcat(){
		
		try{
			StringBuilder log = new StringBuilder();
			ArrayList<String> commandLine = new ArrayList<String>();
			commandLine.add("logcat");//$NON-NLS-1$
			commandLine.add("-d");//$NON-NLS-1$
			commandLine.add("-v");//$NON-NLS-1$
			commandLine.add("time");//$NON-NLS-1$
			
	        // -d dumps the current buffer and exits instead of following it, so the read loop
	        // below ends. -v time adds a timestamp to each line.
	        Process process = Runtime.getRuntime().exec(commandLine.toArray(new String[0]));
	        try (BufferedReader bufferedReader = new BufferedReader(
	        new InputStreamReader(process.getInputStream()))) {

	        String line;
	        while ((line = bufferedReader.readLine()) != null) {
	            log.append(line);
	            log.append(System.getProperty("line.separator"));//$NON-NLS-1$
	         }
	        } finally {
	            // Destroying the process in finally releases it even when reading throws.
	            process.destroy();
	        }

	        // Save a local copy of the log so it can be attached to the email
	        filename = "BAlog-" + new Date().toGMTString() + ".txt";//$NON-NLS-1$ //$NON-NLS-2$
	        // A failed write is only logged. The text is still returned and shown on screen.
	        try {
	        File f = new File(Utils.dataFileFolder , filename);
	        PrintWriter pw = new PrintWriter(new FileOutputStream(f));
	        pw.write(log.toString());
	        pw.close();
	        } catch(Exception ex) {
	            GoogleAnalyticsHelper.logException(ex, false);
	        }
	        
	        
	        
	        return log.toString();
		}catch(Exception ex){
			GoogleAnalyticsHelper.logException(ex, false);
		}
		// Reached only when starting or reading logcat throws, so the screen then shows an empty
		// log.
		return "";
	}
	
	private void initUI(){
		try{
			
		// Send button 
		Button send = (Button) findViewById(R.id.send);
		send.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try{
			        
					File f = new File(Utils.dataFileFolder, filename);
					// Makes the file readable by every app, not only its owner, so the chosen mail
					// app can open it through the file URI.
					f.setReadable(true, false);
						                        
			        // Launch email client
			        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
			        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,getResources().getString(R.string.setd_logcat) + " v" + getResources().getString(R.string.app_version) + " build " + getResources().getString(R.string.build_version)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, getResources().getString(R.string.setd_logcat));
			        emailIntent.setType("application/txt");//$NON-NLS-1$			        
			        emailIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(f));
			  
			        startActivity(Intent.createChooser(emailIntent,
			        		"Email Device Log"));
			        
				}catch(Exception ex){
					GoogleAnalyticsHelper.logException(ex, false);
				}
			}
		});
		
		// Show the logcat on screen
		TextView tv = (TextView) findViewById(R.id.log);
		tv.setText(logcat);
		
		}catch(Exception ex){
			GoogleAnalyticsHelper.logException(ex, false);
		}
	}
	
	private class LoadLogcatTask extends AsyncTask<Void,Void,Void>{
		/*
		 * (non-Javadoc)
		 * @see android.os.AsyncTask#onPreExecute()
		 */
		@Override
		protected void onPreExecute() {
			// The dialog is indeterminate and cancelable. Cancelling it only hides the dialog: the
			// task keeps running and onPostExecute still builds the UI.
			progressDialog = ProgressDialog.show(LogActivity.this, getResources().getString(R.string.pdt_wait), getResources().getString(R.string.pdm_logcat), true,  true);
		}
		
		/*
		 * (non-Javadoc)
		 * @see android.os.AsyncTask#doInBackground(Params[])
		 */
		@Override
		protected Void doInBackground(Void... arg0) {
			// Runs off the main thread. AsyncTask runs onPostExecute on the main thread after this
			// returns, so initUI sees the value set here.
			logcat = loadLogcat();
			return null;
		}
		
		/*
		 * (non-Javadoc)
		 * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
		 */
		@Override
		protected void onPostExecute(Void result) {
			initUI();
			try{
				// Wrapped in try because dismissing can throw if the activity's window has gone by
				// the time the task ends.
				progressDialog.dismiss();
			}catch(Exception ex){
				// Ignore
			}
		}
	}
}
