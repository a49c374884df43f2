/*
 * Base for screens with five tab images: setTabEnablement(id, false) disables one tab and posts a
 * message due three seconds later, which tabHandler acts on.
 */
package com.ba.mobile.rtad;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.ba.mobile.R;

public class RTADBaseActivity extends Activity {

	public void setTabEnablement(int id, boolean flg){
		ImageView view = (ImageView) findViewById(id);
        view.setEnabled(flg);    
		if (!flg)
			tabHandler.sendEmptyMessageDelayed(id, 3000);
	}
	
	// Re-enables every tab once the delayed message arrives
	protected Handler tabHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg) {
			findViewById(R.id.batabbar1).setEnabled(true);
			findViewById(R.id.batabbar2).setEnabled(true);
			findViewById(R.id.batabbar3).setEnabled(true);
			findViewById(R.id.batabbar4).setEnabled(true);
			findViewById(R.id.batabbar5).setEnabled(true);
		}
	};
}
