/*
 * Base for activities that run the update check on creation and clear the first-run flag on start.
 * It also offers a helper that turns an EditText into a labelled field: grey label text shows
 * while the field is empty and is cleared when the field gains focus.
 */
package com.ba.mobile;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.ba.mobile.analytics.GoogleAnalyticsHelper;
import com.ba.mobile.data.Constants;
import com.ba.mobile.data.Utils;
import com.ba.mobile.manager.UpdateManager;

public class BaseActivity extends Activity 
{
	/**
	 * Copies of the Constants labels; setFocusChangeTextAttributes compares its label argument
	 * against PASSWORD_LABEL.
	 */
	public static String REQUIRED = Constants.REQUIRED;
	public static String PASSWORD_LABEL	= Constants.PASSWORD_LABEL;
	public static String USERNAME_LABEL = Constants.USERNAME_LABEL;
	
	/**
	 * An overload, not an override of onCreate(Bundle): the update check runs only for subclasses
	 * that call this version.
	 */
	protected void onCreate(Bundle savedInstanceState, Activity activity)
	{
		super.onCreate(savedInstanceState);
		UpdateManager.getInstance().checkForUpdates(activity);
	}
	
	@Override
	protected void onStart() 
	{
		super.onStart();
		if (Utils.getSettings().isFirstRun())
		{
			// Cleared on every start, so once Main has set it, the flag stays true only until an
			// activity based on this class starts.
			Utils.getSettings().setFirstRun(false);
		}
	}

	public static boolean canShowDialog(final Activity activity) 
	{
		return (activity != null && !activity.isFinishing());
	}
	
      
    /**
     * editTextField is the view id, setText is the label text to match, and inputText is the
     * string resource shown as the grey hint. A failure to attach the listener is logged rather
     * than thrown.
     */
    public void setFocusChangeTextAttributes(int editTextField, final String setText, final int inputText)
    {		
		try {
			final EditText editText  = (EditText) findViewById(editTextField);	
			editText.setOnFocusChangeListener(new View.OnFocusChangeListener() 
			{
				@Override
				public void onFocusChange(View v, boolean hasFocus) 
				{
					final String editTextString = editText.getText().toString();
					
					// For the password label, input is masked on every focus change, including
					// after the hint has been restored.
					if (setText.equalsIgnoreCase(PASSWORD_LABEL))
					{
						editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
					}
					
					if (editText.hasFocus())
					{
						editText.setTextColor(getResources().getColor(R.drawable.black));
						
						// Only text equal to the label, ignoring case, is wiped on focus; anything
						// the user typed stays.
						if (editTextString.equalsIgnoreCase(setText))
						{
							editText.setText("");
						}
					}
					else
					{
						// On blur, empty text, or text equal to the label (ignoring case),
						// brings the grey hint back. With a label of "USERNAME", typed "name" is
						// kept.
						if (editTextString == null || editTextString.equals("") || setText.equalsIgnoreCase(editTextString))
						{
							editText.setTextColor(getResources().getColor(R.drawable.textColorLightGray));		
							editText.setText(inputText);							
							
							if (setText.equalsIgnoreCase(PASSWORD_LABEL))
							{
								editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_TEXT_VARIATION_PASSWORD);
							}
						}
					}
				}
			});		
		} catch (Exception e) {
			GoogleAnalyticsHelper.logException(e, false);
		}
    }

}
