/*
 * Runs a server call off the UI thread: doInBackground builds a ServerCallHelper, whose
 * constructor performs the whole request, and returns it to onPostExecute. The long constructor
 * shows an indeterminate progress dialog before the call and dismisses it afterwards. The short
 * constructor leaves activity null, so no dialog is shown.
 */
package com.ba.mobile.connect.framework;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import java.util.Map;

public class ServerASyncTask extends AsyncTask<Void, Void, ServerCallHelper> {

	public ServerService service;
	public Map<String, Object> parameters;
	private Activity activity;
	private ProgressDialog progressDialog;
	private int progressDialogTitleResId;
	private int progressDialogMessageResId;
	
	public ServerASyncTask(ServerService service, Map<String, Object> parameters, Activity activity, ProgressDialog progressDialog, int progressDialogTitleResId, int progressDialogMessageResId) {
		this.service = service;
		this.parameters = parameters;
		this.activity = activity;
		this.progressDialog = progressDialog;
		this.progressDialogTitleResId = progressDialogTitleResId;
		this.progressDialogMessageResId = progressDialogMessageResId;
	}

	public ServerASyncTask(ServerService service, Map<String, Object> parameters) {
		this.service = service;
		this.parameters = parameters;
	}

	@Override
	protected void onPreExecute() {
		// Show progress dialog when an activity was given
		if (activity == null) {
			return;
		}
		// Replaces any dialog passed to the constructor. When an activity is given, both resource
		// ids must be valid strings.
		progressDialog = ProgressDialog.show(activity,
				activity.getResources().getString(progressDialogTitleResId),
				activity.getResources().getString(progressDialogMessageResId),
				true);
	}

	@Override
	protected ServerCallHelper doInBackground(Void... args) {
		ServerCallHelper helper = new ServerCallHelper(this.service, this.parameters);
		return helper;
	}
	
	@Override
     protected void onPostExecute(ServerCallHelper response) {
		// Any exception from dismissing is swallowed. The helper response is not read here.
		try {
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
		} catch(Exception ex) {}
	 }
	
	
	
}
