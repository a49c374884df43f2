package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens the VeriFLY app's Play Store page: in the Play Store app when one handles market links, otherwise on the
 * web, as PlayStoreLinkProvider chooses.
 */
object PlayStoreLauncher {
    private const val VERIFLY_PACKAGE_NAME = "com.daon.glide.person.android"

    fun launch(context: Context) {
        val marketUri = Uri.parse("market://details?id=$VERIFLY_PACKAGE_NAME")
        val uri = if (Intent(Intent.ACTION_VIEW, marketUri).resolveActivity(context.packageManager) != null) {
            marketUri
        } else {
            Uri.parse("https://play.google.com/store/apps/details?id=$VERIFLY_PACKAGE_NAME")
        }
        context.startActivity(Intent(Intent.ACTION_VIEW, uri))
    }
}
