/*
 * List adapter for dialog rows of CalendarDay items. Each row is a checked text view showing the
 * day's date string, with its check mark following the day's selection flag.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ba.mobile.ui.MyCheckedTextView;

import java.util.List;

public class DialogListAdapter extends ArrayAdapter<CalendarDay>
{
	public LayoutInflater inflater;
	/**
	 * Own reference to the item list, read by getCount and getView in place of the superclass's
	 * copy.
	 */
	public List<CalendarDay> items;
	
	public DialogListAdapter(Activity context, List<CalendarDay> items)
	{
		super(context, LayoutIds3.dialog_list_row, items);

		inflater = LayoutInflater.from(context);
		this.items = items;
	}

	@Override
	public int getCount()
	{
		// Any failure here, such as a null list, is logged and reported as zero rows.
		try
		{
			return items.size();
		}
		catch (Exception ex)
		{
			ErrorLogger.logException(ex);
			return 0;	
		}
		
	}

	@Override
	public View getView(int position, View row, ViewGroup parent)
	{
		// A recycled row is reused; a new one is inflated only when none is passed in.
		if (row == null)
			row = inflater.inflate(LayoutIds3.dialog_list_row, parent, false);

		MyCheckedTextView cb;
		TextView nameText;
		
		// Any failure while binding is logged, and the row is still returned unfilled.
		try
		{
			// The layout's root view must be a MyCheckedTextView for this cast to succeed.
			cb = (MyCheckedTextView) row;
			
			CalendarDay h = items.get(position);
						
			nameText = (TextView) row.findViewById(ViewIds.text);
			
			nameText.setText(h.getDateString());
					
			cb.setChecked(h.isSelected());
		}
		catch (Exception ex)
		{
			ErrorLogger.logException(ex);
		}
						
		return row;
	}
}
