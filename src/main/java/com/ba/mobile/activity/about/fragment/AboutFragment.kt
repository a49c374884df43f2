/*
 * Shows an about screen with the app and database version labels, a policy link and a what's-new
 * button. The views are looked up and their click handlers are wired in onCreateView. The fields
 * set there are read later in onViewCreated, so that order must hold. Each action wraps its work
 * in a try block and hands any exception to the injected logger instead of letting it escape.
 */
package com.ba.mobile.activity.about.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ba.mobile.activity.help.WhatsNewActivity
import com.ba.mobile.activity.web.ui.MobileWebActivity
import com.ba.mobile.enums.IntentExtraEnum
import com.ba.mobile.ui.MyButton
import com.ba.mobile.ui.MyTextView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import unnamed.AppInfo
import unnamed.AtlasDatabaseHelper
import unnamed.BuildFlags
import unnamed.LayoutIds3
import unnamed.Logger2
import unnamed.StringResourceIds
import unnamed.ViewIds
import unnamed.WebPageType

@AndroidEntryPoint
class AboutFragment : Hilt_AboutFragment() {

    @Inject
    lateinit var exceptionLogger: Logger2

    @Inject
    lateinit var dbHelper: AtlasDatabaseHelper

    /**
     * These views are only assigned in onCreateView; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appVersion: MyTextView
    lateinit var dbVersion: MyTextView
    lateinit var whatsNew: MyButton

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(LayoutIds3.about_frag, container, false)

        val policy: MyTextView = view.findViewById(ViewIds.policy)
        appVersion = view.findViewById(ViewIds.appVersion)
        dbVersion = view.findViewById(ViewIds.dbVersion)
        whatsNew = view.findViewById(ViewIds.whatsNew)

        whatsNew.setOnClickListener { openWhatsNew() }
        policy.setOnClickListener { openPolicy() }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        updateVersionText()
    }

    private fun updateVersionText() {
        // All steps share one try block, so if the database read throws, the steps after it are
        // skipped.
        try {
            // The format string takes the version name and then the version code as its two
            // arguments; release builds get " release" appended.
            appVersion.text = resources.getString(StringResourceIds.ab_app, AppInfo.versionName, AppInfo.versionCode)
            if (BuildFlags.isRelease)
                appVersion.append(" release")

            dbVersion.text = resources.getString(StringResourceIds.db_version_label, dbHelper.readDatabaseVersion())

            whatsNew.visibility = View.GONE
        } catch (e: Exception) {
            exceptionLogger.log(e)
        }
    }

    fun openPolicy() {
        try {
            val mobileWebIntent = Intent(activity, MobileWebActivity::class.java)
            // Only the page type's id travels with the intent, under the shared extra key.
            mobileWebIntent.putExtra(IntentExtraEnum.MOBILE_WEB_ENUM_ID.key, WebPageType.POLICY.id)
            startActivity(mobileWebIntent)
        } catch (e: Exception) {
            exceptionLogger.log(e)
        }
    }

    fun openWhatsNew() {
        try {
            val i = Intent(activity, WhatsNewActivity::class.java)
            // The launch carries the FROM_ABOUT extra set to true.
            i.putExtra(IntentExtraEnum.FROM_ABOUT.key, true)
            startActivity(i)
        } catch (e: Exception) {
            exceptionLogger.log(e)
        }
    }
}
