/*
 * Lists the boarding pass files saved for the logged-in user and lets them open or delete passes.
 * onCreate builds the adapter from file names starting with bp_ in the user's data folder, and
 * shows a no-passes view when that list is empty. A tap or the Show context item loads an
 * OLCIStatusDetails from the chosen file name and hands it to ViewBoardingPassActivity under the
 * olci_extra key. The delete items remove entries from the adapter and their files from disk.
 * refreshData then updates the list, the empty view and the home widget.
 */
package com.ba.mobile.boardingpass;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ba.mobile.R;
import com.ba.mobile.analytics.GoogleAnalyticsHelper;
import com.ba.mobile.data.Utils;
import com.ba.mobile.manager.BookingManager;
import com.ba.mobile.model.OLCIStatusDetails;
import com.ba.mobile.views.BoardingPassListAdapter;

import java.io.File;
import java.util.ArrayList;

public class BoardingPassListActivity extends ListActivity {

	/**
	 * Context menu item IDs, matched in onContextItemSelected to pick the action.
	 */
	public static final int SHOW_BP_MENU = 1000;
	public static final int REMOVE_BP_MENU = 1001;
	public static final int REMOVE_ALL_BP_MENU = 1002;
	public static final int CANCEL_MENU = 1003;

	/**
	 * Holds the file names shown in the list. Deletions remove entries from it directly, so after
	 * onCreate it is the list's only source and is never reread from disk.
	 */
	private BoardingPassListAdapter m_adapter;

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GoogleAnalyticsHelper.trackPage(GoogleAnalyticsHelper.Page.BOARD_PASS_LIST);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.boardingpass_list_view);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);

		((TextView) findViewById(R.id.title)).setText(getResources().getString(
				R.string.t_boardpass_list));

		ArrayList<String> boardingPassList = this.getListOfBoardingPasses();

		m_adapter = new BoardingPassListAdapter(this, -1, boardingPassList);
		setListAdapter(m_adapter);

		// INVISIBLE hides the empty-state view but keeps its space in the layout.
		if(boardingPassList.size() == 0){
			findViewById(R.id.noBoardingPasses).setVisibility(View.VISIBLE);
		}else{
			findViewById(R.id.noBoardingPasses).setVisibility(View.INVISIBLE);
		}
		
		// Long-pressing a row opens the menu built in onCreateContextMenu.
		registerForContextMenu(getListView());
	}

	/**
	 * Refreshes the boarding pass data.
	 */
	private void refreshData() {
		m_adapter.notifyDataSetChanged();
		
		// This only ever shows the empty view. While entries remain, the visibility set in
		// onCreate is left unchanged.
		if(m_adapter.getCount() == 0){
			findViewById(R.id.noBoardingPasses).setVisibility(View.VISIBLE);			
		}
		
		// Refreshes the widget so it reflects passes that were just removed.
		Utils.refreshWidget(getBaseContext());
	}

	/**
	 * Get's a list of the user's boarding passes that are stored on the device.
	 * 
	 * @return ArrayList of filenames.
	 */
	private ArrayList<String> getListOfBoardingPasses() {
		ArrayList<String> ret = new ArrayList<String>();
		
		try {
			BookingManager bm = BookingManager.getInstance();
			// The folder is resolved under the app's internal files directory, using the data
			// folder name for the current user.
			File path = new File(getFilesDir(), bm.getLoginDetails().getDataFolderName(bm.username));
			String[] files = path.list();
			
			// File.list returns null when the path is not a directory or cannot be read, for
			// example before any pass has been saved. That case yields an empty list.
			if(files == null) {
				return ret;
			}
			
			for (String f : files) {
				if (f.startsWith("bp_")) {//$NON-NLS-1$
					ret.add(f);
				}
			}
		} catch (Exception ex) {
			// Any failure, including a missing login, is logged and gives an empty or partial list
			// instead of stopping the screen.
			GoogleAnalyticsHelper.logException(ex, true);
		}

		return ret;
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		// The third argument is the display order, so Delete appears first and Cancel last.
		menu.add(0, REMOVE_BP_MENU, 0, "Delete boarding pass"); //$NON-NLS-1$
		menu.add(0, SHOW_BP_MENU, 1, "Show boarding pass"); //$NON-NLS-1$
		menu.add(0, REMOVE_ALL_BP_MENU, 2, "Delete all boarding passes"); //$NON-NLS-1$
		menu.add(0, CANCEL_MENU, 3, "Cancel"); //$NON-NLS-1$

		super.onCreateContextMenu(menu, v, menuInfo);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		boolean ret = true;
		// The menu info carries the position of the long-pressed row. The show and delete cases
		// use it as the adapter index.
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item
				.getMenuInfo();

		switch (item.getItemId()) {
		case SHOW_BP_MENU:
			String filename = m_adapter.getItem(info.position);
			OLCIStatusDetails details = new OLCIStatusDetails();
			// Uses the base context here, while onListItemClick passes the activity. Both load the
			// details by file name.
			details.load(getBaseContext(), filename);

			Intent intent = new Intent(BoardingPassListActivity.this,
					ViewBoardingPassActivity.class);
			intent.putExtra("olci_extra", details);
			startActivity(intent);

			break;
		case REMOVE_BP_MENU:
			this.deleteBoardingPass(info.position);

			// Refresh the list
			refreshData();
			break;
		case REMOVE_ALL_BP_MENU:

			AlertDialog dlg = new AlertDialog.Builder(this).create();
			dlg.setMessage("Are you sure you want to delete all boarding passes?");//$NON-NLS-1$
			dlg.setButton("Yes", new DialogInterface.OnClickListener() { //$NON-NLS-1$

						@Override
						public void onClick(DialogInterface arg0, int arg1) {

							boolean ret = true;
							// Walks from the last index down because each delete removes the item
							// from the adapter and shifts later items. With three entries it
							// deletes 2, then 1, then 0, so each index stays valid.
							for (int i = m_adapter.getCount() - 1; i >= 0; i--) {
								// Any single failure changes the toast message, but the loop keeps
								// trying the remaining passes.
								if (!deleteBoardingPass(i)) {
									ret = false;
								}

							}

							String msg;
							if (ret) {
								msg = "Boarding passes successfully deleted"; //$NON-NLS-1$
							} else {
								msg = "Some boarding passes couldn't be deleted at this time"; //$NON-NLS-1$
							}

							Toast.makeText(getBaseContext(), msg,
									Toast.LENGTH_SHORT).show();

							refreshData();

						}

					});
			// The No button has an empty handler, so the dialog just closes and nothing is
			// deleted.
			dlg.setButton2("No", new DialogInterface.OnClickListener() { //$NON-NLS-1$

						@Override
						public void onClick(DialogInterface arg0, int arg1) {

						}

					});

                        // Showing can throw if the activity can no longer show windows. The error
                        // is dropped and nothing is deleted.
                        try { dlg.show(); } catch(Exception ex) { }
			break;
		case CANCEL_MENU:
			this.closeContextMenu();
			break;
		default:
			// Unknown IDs go to the superclass, and its return value is passed back.
			ret = super.onContextItemSelected(item);
			break;
		}

		return ret;
	}

	/**
	 * Deletes a boarding pass from the device.
	 * 
	 * @param index
	 *            List position of boarding pass to delete.
	 * @return true if the file was deleted.
	 */
	private boolean deleteBoardingPass(int index) {
		boolean ret = true;
		try {
			String item = m_adapter.getItem(index);
			// The entry leaves the adapter before the file is deleted, so it drops off the list
			// even when the delete below fails or throws.
			m_adapter.remove(item);

			BookingManager bm = BookingManager.getInstance();
			// The path is the data folder name, a separator, then the file name, resolved against
			// Utils.dataFileFolder.
			File f = new File(Utils.dataFileFolder, String.format("%s%s%s", bm.getLoginDetails().getDataFolderName(bm.username), File.separator, item)); //$NON-NLS-1$
			// File.delete returns false, rather than throwing, when the file is missing or cannot
			// be removed.
			if (!f.delete()) {
				ret = false;
			}
		} catch (Exception ex) {
			GoogleAnalyticsHelper.logException(ex, false);
			ret = false;
		}

		return ret;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreateOptionsMenu(android.view.Menu)
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		Utils.createOptionsMenu(this, menu);
		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onOptionsItemSelected(android.view.MenuItem)
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handling of the options menu is shared through Utils, which also built the menu above.
		return Utils.onOptionsContextMenuSelected(this, item);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.app.ListActivity#onListItemClick(android.widget.ListView,
	 * android.view.View, int, long)
	 */
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);

		String filename = m_adapter.getItem(position);
		OLCIStatusDetails details = new OLCIStatusDetails();
		details.load(BoardingPassListActivity.this, filename);

		Intent intent = new Intent(BoardingPassListActivity.this,
				ViewBoardingPassActivity.class);
		intent.putExtra("olci_extra", details);
		startActivity(intent);
	}
}
