/*
 * Finds an installed app that can open https links and builds a view intent pinned to it.
 * queryBrowserActivities probes the package manager with a fixed https URL through
 * queryIntentActivities2. getDefaultBrowserPackage picks a package name from that result with
 * findBrowserPackageName, and createBrowserIntent wraps the caller's URL for that package. The
 * object holds no state.
 */
package unnamed

import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri

object BrowserResolver {

    fun queryBrowserActivities(packageManager: PackageManager): List<ResolveInfo> {
        val browserIntent = Intent(Intent.ACTION_VIEW)
        // Activities are matched against this https address, so any app that handles it is
        // returned, not only browsers.
        browserIntent.setData(Uri.parse("https://www.airline.example/"))

        return queryIntentActivities2(packageManager, browserIntent)
    }

    /**
     * Here "default" means the first usable entry in query order, not the browser the user picked
     * as the system default; returns null when nothing resolves.
     */
    fun getDefaultBrowserPackage(packageManager: PackageManager): String? {
        val apps = queryBrowserActivities(packageManager)

        return this.findBrowserPackageName(apps)
    }

    /**
     * Takes the first entry that yields a name. It tries the activity's package name, then the
     * application's process name, then its package name. Returns null for an empty list or when no
     * entry has any of these.
     */
    fun findBrowserPackageName(browserActivities: List<ResolveInfo>): String? {
        for (resolveInfo in browserActivities) {
            val activityInfo = resolveInfo.activityInfo
            if (activityInfo != null) {
                val activityPackage = activityInfo.packageName
                if (activityPackage != null) {
                    return activityPackage
                }

                val applicationInfo = activityInfo.applicationInfo
                if (applicationInfo != null) {
                    var packageName = applicationInfo.processName
                    if (packageName == null) {
                        packageName = applicationInfo.packageName
                    }

                    if (packageName != null) {
                        return packageName
                    }
                }
            }
        }

        return null
    }

    fun queryIntentActivities2(packageManager: PackageManager, browserIntent: Intent): List<ResolveInfo> {
        // MATCH_ALL turns off the platform's filtering of results, so the list can contain more
        // activities than a plain query would.
        return packageManager.queryIntentActivities(browserIntent, PackageManager.MATCH_ALL)
    }

    /**
     * Returns null, after logging, when no package is found, so callers must handle a missing
     * browser. NEW_TASK lets the intent start from a non-activity context, and setPackage sends it
     * straight to that app without a chooser.
     */
    fun createBrowserIntent(packageManager: PackageManager, url: String): Intent? {
        val browserPackage = this.getDefaultBrowserPackage(packageManager)
        if (browserPackage != null) {
            val browserIntent = Intent(Intent.ACTION_VIEW)
            browserIntent.setData(Uri.parse(url))
            browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            browserIntent.setPackage(browserPackage)
            return browserIntent
        } else {
            AppLogger.log("No browser installed")
            return null
        }
    }

}
