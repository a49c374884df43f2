/*
 * Continues a remote-config update only when a dialog returns RESULT_OK with a non-null bundle
 * whose pressed-button extra equals the primary value. Any other result code, a null bundle or
 * another button does nothing.
 */
package com.ba.mobile.activity.launch.fragment

import android.app.Activity
import android.os.Bundle
import com.ba.mobile.ui.dlcomponents.DlDialog
import unnamed.RemoteConfigViewModel

class DialogResultListener(private val continueUpdateEffect: RemoteConfigViewModel.SideEffect.ContinueUpdateEffect):
	DlDialog.DialogResultListener {
	override fun onDialogResult(requestCode: Int, resultCode: Int, data: Bundle?) {
		if (resultCode == Activity.RESULT_OK && data != null) {
			when (data.getString("EXTRA_BUTTON_PRESSED")) {
				"DATA_BUTTON_PRIMARY" -> {
					continueUpdateEffect.onContinue()
				}
			}
		}
	}
}
