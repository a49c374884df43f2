/*
 * Hosts the logcat layout through the Hilt-generated base activity.
 */
package com.ba.mobile.activity.settings.ui

import dagger.hilt.android.AndroidEntryPoint
import unnamed.LayoutIds

@AndroidEntryPoint
class LogCatActivity : Hilt_LogCatActivity(LayoutIds.logcat_act)
