/*
 * Sets up an activity's action bar, theme, window flags and title. setTitle is the entry point for
 * titles. It always sets the window title, including the optional prefix. When an action bar
 * exists, it styles that bar through setActionBarTitle and hides the fallback view. Otherwise it
 * writes the plain title into that view.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

public class ActionBarCompat
{
	@TargetApi(11)
	public static boolean hasActionBar(Activity act)
	{
		return act.getActionBar() != null;
	}
	
	public static boolean isSupported()
	{
		return true;		
	}
	
	@TargetApi(11)
	public static void requestActionBar(Activity act)
	{
		// isSupported returns true, so the action-bar feature is always requested here.
		if (isSupported())
			act.requestWindowFeature(Window.FEATURE_ACTION_BAR);
	}
	
	public static boolean isSupportedTheme()
	{
		return true;
	}
	
	@TargetApi(14)
	public static void setActionBarIcon(ActionBar ab, Drawable icon)
	{
		ab.setIcon(icon);
	}
	
	@TargetApi(11)
	public static void applyTheme(Activity act, boolean useAppTheme)
	{
		// The application's own theme is used only when asked for and when a non-zero theme is
		// declared. Otherwise the Holo light theme is set, since isSupportedTheme returns true.
		if (useAppTheme && act.getApplicationInfo().theme != 0)
			act.setTheme(act.getApplicationInfo().theme);
		else if (isSupportedTheme())
			act.setTheme(android.R.style.Theme_Holo_Light);
		else
			act.setTheme(android.R.style.Theme_Light);
	}
			
	@TargetApi(11)
	public static void setSecure(Activity act)
	{
		act.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
	}
	
	@TargetApi(11)
	public static void setActionBarTitle(Activity act, String title, Drawable icon)
	{
		// The action bar must exist; setTitle checks hasActionBar before calling this.
		ActionBar ab = act.getActionBar();

		ab.setBackgroundDrawable(ThemeResources.actionBarBackground);		
		ab.setTitle(title);
		
		// the system action bar title view is looked up by its resource name
		int actionBarTitle = Resources.getSystem().getIdentifier("action_bar_title", "id", "android");		
		TextView abTitle = act.findViewById(actionBarTitle);
		// The lookup can yield no view, so the colour is set only when the title view is found.
		if (abTitle != null)
			abTitle.setTextColor(Color.WHITE);
		
		ab.setDisplayHomeAsUpEnabled(false);

		// Without an icon, the home area is hidden altogether rather than left blank.
		if (icon != null)
			setActionBarIcon(ab, icon);
		else
			ab.setDisplayShowHomeEnabled(false);
	}

	public static void setTitle(Activity act, TextView titleView, String title, String titlePrefix, Drawable icon)
	{
		// A null prefix becomes empty, so the window title never starts with the text "null".
		if (titlePrefix == null)
			titlePrefix = "";

		// Only the window title carries the prefix; the action bar and fallback view get the bare
		// title.
		act.setTitle(titlePrefix + title);
		
		if (isSupported() && hasActionBar(act))
		{
			setActionBarTitle(act, title, icon);
			if (titleView != null)
				titleView.setVisibility(View.GONE);
		}	
		else
			if (titleView != null)
				titleView.setText(title);	
	}		
}
