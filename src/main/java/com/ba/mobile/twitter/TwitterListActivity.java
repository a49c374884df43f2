package com.ba.mobile.twitter;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.ba.mobile.GoogleAnalyticsHelper;
import com.ba.mobile.R;
import com.ba.mobile.Utils;
import com.ba.mobile.connect.messagefactory.TwitterMessageFactory;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shows tweets fetched on a background thread. Results reach the UI through handler messages: 0
 * for success, 1 for failure.
 */
public class TwitterListActivity extends ListActivity {

	TextView tvData;
	ProgressDialog m_ProgressDialog;

	// list of tweets and the adapter that displays them
	private ArrayList<Item> twitterList = new ArrayList<Item>();
	private TwitterListAdapter m_adapter;

	// set once the activity is destroyed, so late handler messages are ignored
	private boolean destroyed = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		GoogleAnalyticsHelper.trackPage("/twitter");

		// requestWindowFeature must come before setContentView, or the window throws.
		// setFeatureInt must come after it.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.twitter_view);

		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);
		((TextView) findViewById(R.id.title)).setText("Twitter News");

		((Button) findViewById(R.id.refreshtweets))
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						refreshTwitterFeed();
					}
				});

		// Fetch once on open. The refresh button repeats the same path.
		refreshTwitterFeed();
	}


	private void refreshTwitterFeed() {

		// When offline, no thread starts and no progress dialog is shown.
		if (Utils.isOnline(this, true, null)) {

			Runnable updateFeed = new Runnable() {
				public void run() {
					handleRefreshTwitterFeed();
				}
			};
			// The network call runs off the UI thread. The dialog is shown right after start, and
			// the handler dismisses it on either outcome.
			Thread thread = new Thread(updateFeed);
			thread.start();

			// display the progress dialog
			m_ProgressDialog = ProgressDialog.show(TwitterListActivity.this,
					"Please wait...", "Updating twitter feed ...", true);
		}
	}

	private void handleRefreshTwitterFeed() {

		// set flag for success / failure
		boolean bFailed = false;

		// items are collected here, off the list the adapter is reading
		ArrayList<Item> newList = new ArrayList<Item>();

		try {

			// get the response from twitter using the messagefactory
			String resp = TwitterMessageFactory.sendRequest();

			// turn it into json
			JSONArray jsonResp = new JSONArray(resp);
			
			// The shown items are replaced on the UI thread only on success, so a failed refresh
			// leaves the earlier items in place.

			// iterate through all posts
			for (int i = 0; i < jsonResp.length(); i++) {
				JSONObject post = jsonResp.getJSONObject(i);

				// create the Item object for each post
				Item item = new Item();
				// getString throws when a key is missing, which aborts the whole loop and reports
				// failure.
				item.date = post.getString("created_at");
				item.text = post.getString("text");

				// if it's valid text, add it to the list
				if (item.date != null
						&& item.text != null
						&& item.text.startsWith("@") == false) {
					// Only posts whose text does not start with "@" are kept.
					newList.add(item);
				}
			}

		} catch (Exception e) {
			// Any exception fails the whole refresh, even if some items were already added. An
			// empty list after parsing is also reported as a failure.
			bFailed = true;
		}

		// error handling
		if (bFailed || newList.size() <= 0) {
			
			// send a failed message out to the handler
			handler.sendEmptyMessage(1);
		} else {
			
			// else success; send an ok message
			handler.obtainMessage(0, newList).sendToTarget();
		}
	}

	/**
	 * Created with the activity on the UI thread, so handleMessage runs there and may touch views.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {

			// the activity and its windows are gone
			if (destroyed) {
				return;
			}

			// ok message
			if (msg.what == 0) {

				twitterList.clear();
				twitterList.addAll((ArrayList<Item>) msg.obj);

				// get and show the date/time of the update
				String date = Utils.todaysDateFormatted();
				((TextView) findViewById(R.id.lastrefreshed))
						.setText("Last updated: " + date);

				// create the array adapter and list
				m_adapter = new TwitterListAdapter(
						TwitterListActivity.this, 
						-1, 
						twitterList);

				// Every successful refresh sets a new adapter over the same twitterList.
				setListAdapter(m_adapter);
				m_adapter.notifyDataSetChanged();

				// dismiss the dialog
				m_ProgressDialog.dismiss();
			}

			// failed message
			else if (msg.what == 1) {

				// dismiss the dialog
				m_ProgressDialog.dismiss();

				// display message
				AlertDialog dlg;
				// The OK listener is empty, so the button only closes the dialog.
				dlg = (new AlertDialog.Builder(TwitterListActivity.this)).create();
				dlg.setMessage("Sorry, we are unable to download the twitter feed at this time. Please retry later.");
				dlg.setButton("OK",
						new DialogInterface.OnClickListener() {
							public void onClick(
									DialogInterface dialog,
									int which) {
							}
						});
				dlg.show();
			}
		}
	};

	@Override
	protected void onDestroy() {
		destroyed = true;
		if (m_ProgressDialog != null && m_ProgressDialog.isShowing()) {
			m_ProgressDialog.dismiss();
		}
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		Utils.createOptionsMenu(this, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return Utils.onOptionsContextMenuSelected(this, item);
	}
}
