package unnamed

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import com.ba.mobile.common.errorhandling.Errors
import javax.inject.Inject

/**
 * Shows a voucher error that ends the voucher session: the applied vouchers are dropped, the
 * error's title and body are shown, and its button sends the user back to search for flights.
 */
class VoucherErrorUIHandler @Inject constructor() {

    fun showError(context: Context, error: Errors) {
        val errorCode = VoucherErrorCode.fromCode(error.errors?.firstOrNull()?.codeAlias.orEmpty())
        VoucherCache.clear()
        val builder = AlertDialog.Builder(context)
            .setTitle(errorCode.errorTitleResource)
            .setCancelable(false)
            .setPositiveButton(StringResources.book_find_flights) { _, _ ->
                context.startActivity(
                    LaunchIntentFactory.getInstance().createIntent(ActionDestination.WalletDestination, context)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                )
            }
        if (errorCode.errorBodyResource != -1) {
            builder.setMessage(errorCode.errorBodyResource)
        }
        builder.show()
    }
}
