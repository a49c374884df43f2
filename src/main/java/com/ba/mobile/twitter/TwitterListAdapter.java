package com.ba.mobile.twitter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ba.mobile.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Renders each Item as a row with its text and a relative age such as "3 hours ago".
 */
public class TwitterListAdapter extends ArrayAdapter<Item> {

	/**
	 * Uses English day and month names. The offset in the pattern is a literal, so only dates ending "+0000
	 * yyyy" parse; others show as the raw string.
	 */
	SimpleDateFormat df = new SimpleDateFormat("EEE MMM dd HH:mm:ss '+0000' yyyy", Locale.ENGLISH);

	private LayoutInflater mInflater;

	public TwitterListAdapter(Context context, int textViewResourceId,
			ArrayList<Item> items) {
		// Rows come from getView below, so the resource id passed here is not used for them.
		super(context, textViewResourceId, items);

		// we'll provide the layout inflater
		mInflater = LayoutInflater.from(context);

		// the date format we expect
		df.applyPattern("EEE MMM dd HH:mm:ss '+0000' yyyy");
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View v = convertView;
		// Reuse a recycled row when the list offers one, and inflate only when there is none.
		if (v == null) {

			// use the layout to create the view
			v = mInflater.inflate(R.layout.twitter_list_row, null);
		}

		// get the item for the row
		Item item = getItem(position);

		// set the tweet text
		TextView tvTweet = (TextView) v.findViewById(R.id.tweet);
		tvTweet.setText(item.text);

		// set the timestamp
		TextView tvDate = (TextView) v.findViewById(R.id.date);
		tvDate.setText(getDateText(item.date));

		return v;
	}

	public String getDateText(String datestr) {

		// return variable
		String timestamp = "";

		Date now = new Date();
		try {

			// parse the date string
			Date date = df.parse(datestr);

			// work out the difference in seconds
			int secs = (int) ((now.getTime() - date.getTime()) / 1000);

			// hopefully there shouldn't be negative seconds!
			if (secs < 0) {
				// A date later than the device clock shows as "0 seconds ago".
				secs = 0;
			}

			// less than 1 minute, show seconds (1 second ago, 2 seconds ago)
			if (secs < 60) {

				timestamp = String.format("%d %s", secs,
						(secs == 1 ? "second ago" : "seconds ago"));
			}

			// less than 1 hour, show minutes (1 minute ago, 2 minutes ago)
			else if (secs < 60 * 60) {
				// Integer division truncates. For example, 7,500 s gives 7500 / 3600 = 2, shown as
				// "2 hours ago".
				secs /= 60;
				timestamp = String.format("%d %s", secs,
						(secs == 1 ? "minute ago" : "minutes ago"));
			}

			// less than 1 day, show hours (1 hour ago, 2 hours ago)
			else if (secs < 60 * 60 * 24) {
				secs /= (60 * 60);
				timestamp = String.format("%d %s", secs, (secs == 1 ? "hour ago"
						: "hours ago"));
			}

			// less than 1 week, show days (1 day ago, 2 days ago)
			else if (secs < 60 * 60 * 24 * 7) {
				secs /= (60 * 60 * 24);
				timestamp = String.format("%d %s", secs, (secs == 1 ? "day ago"
						: "days ago"));
			}

			// less than 4 weeks, show weeks (1 week ago, 2 weeks ago)
			else if (secs < 60 * 60 * 24 * 4 * 7) {
				// Example: 20 days is 1,728,000 s, and 1728000 / 604800 = 2 weeks. At 28 days
				// (2,419,200 s) or more no branch matches, and the empty string is returned.
				secs /= (60 * 60 * 24 * 7);
				timestamp = String.format("%d %s", secs,
						(secs == 1 ? "week ago" : "weeks ago"));
			}
		} catch (Exception e) {
			// An unparseable or null date shows the original string.
			timestamp = datestr;
		}

		// return the timestamp to be displayed
		return timestamp;
	}

}
