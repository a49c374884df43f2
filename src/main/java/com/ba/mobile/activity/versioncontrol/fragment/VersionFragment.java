/*
 * Inflates the version screen and wires its update button to start an app update for updateInfo.
 * On click, the activity is finished first, then AppUpdateManager.startUpdate is called with
 * updateInfo as-is. If that throws, the exception is logged and a view intent is opened on a
 * string-resource URI. updateInfo is a public field, so callers set it before the button is
 * clicked.
 */
package com.ba.mobile.activity.versioncontrol.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ba.mobile.activity.fragment.BaseFragment;
import com.ba.mobile.ui.MyButton;

import unnamed.AppUpdateInfo;
import unnamed.AppUpdateManager;
import unnamed.ExceptionLogger;

public class VersionFragment extends BaseFragment
{
	public AppUpdateInfo updateInfo;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return inflater.inflate(2131558886, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		setUpUpdateButton();
	}

	private void setUpUpdateButton()
	{
		// Looked up in the activity's hierarchy. By onActivityCreated that hierarchy includes this
		// fragment's inflated layout.
		MyButton update = getActivity().findViewById(2131363872);
		update.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				updateApp();
			}
		});
	}

	private void updateApp()
	{
		// Close the version control screen
		getActivity().finish();

		// Start update process
		try
		{
			AppUpdateManager im = AppUpdateManager.getInstance();
			im.startUpdate(updateInfo);
		}
		catch (Exception e)
		{
			ExceptionLogger.log(e);

			// If the update can't be started, fall back on opening the store link
			Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(2131888100)));
			startActivity(i);
		}
	}
}
