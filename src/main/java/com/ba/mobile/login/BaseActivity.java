/*
 * Base activity offering an update check on creation and placeholder behaviour for text fields.
 * The placeholder text is shown in grey while a field is unfilled and cleared when the field gains
 * focus.
 */
package com.ba.mobile.login;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.widget.EditText;

import com.ba.mobile.Constants;
import com.ba.mobile.R;
import com.ba.mobile.UpdateManager;

public class BaseActivity extends Activity {
	
	public static String REQUIRED = Constants.REQUIRED;
	public static String PASSWORD_LABEL = Constants.PASSWORD_LABEL;
	public static String USERNAME_LABEL = Constants.USERNAME_LABEL;
	
	/**
	 * This takes an extra Activity, so it overloads onCreate rather than overriding it, and runs
	 * only when a subclass calls it explicitly.
	 */
	protected void onCreate(Bundle savedInstanceState, Activity activity) {
	    super.onCreate(savedInstanceState);
	    UpdateManager.getInstance().checkForUpdates(activity);
	}
	
	/**
	 * editTextField is a view id in this activity's layout, setText is the placeholder string
	 * compared on focus changes, and inputText is the string resource shown when the field is left
	 * unfilled.
	 */
	public void setFocusChangeTextAttributes(int editTextField, final String setText, final int inputText){
		final EditText editText = (EditText) findViewById(editTextField);
		editText.setOnFocusChangeListener(new OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				String editTextString = editText.getText().toString();
				// Password masking is reapplied on every focus change, so typed text stays hidden.
				if(setText.equalsIgnoreCase(PASSWORD_LABEL))
					editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
				if(editText.hasFocus()){
					// On focus the text turns black and a placeholder still present is cleared, so
					// the user starts with an empty field.
					editText.setTextColor(getResources().getColor(R.drawable.black));
					if(editTextString.equalsIgnoreCase(setText)){//REQUIRED or password or username
						editText.setText("");
					}
				}else{
					// On blur, the field counts as unfilled if it is empty or if it equals setText
					// (case-insensitive), and the placeholder is put back.
					if(editTextString == null || editTextString.equals("") || setText.equalsIgnoreCase(editTextString)){
						editText.setTextColor(getResources().getColor(R.drawable.textColorLightGray));
						editText.setText(inputText);
						// A password field is given a text input type so the restored placeholder
						// stays readable.
						if(setText.equalsIgnoreCase(PASSWORD_LABEL))
							editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD |
								      InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
					}
				}
			}
		});
	}
}
