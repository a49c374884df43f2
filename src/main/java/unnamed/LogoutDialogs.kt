/*
 * Shows two-button confirmation dialogs and performs the logout navigation when the user accepts.
 * showLogoutConfirm and showAutoLogoutDialog build a message and go through showTwoButtonDialog
 * into showDialogWithDismiss, which inflates the layout, builds the Dialog via createDialog and
 * bindTitle, and wires both buttons. Only the right-hand button reaches logoutAndNavigate or
 * openHome; logoutAndNavigate either logs out via CheckInHelper and opens the logout destination
 * or starts Auth0LogoutActivity, while openHome always takes the first route. The dialog entry
 * points do nothing when the context is null.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import com.ba.mobile.activity.login.Auth0LogoutActivity
import com.ba.mobile.common.model.bookings.local.BookingReference
import com.ba.mobile.R.layout as RLayout
import com.ba.mobile.R.string as RString

object LogoutDialogs {

    @JvmStatic
    fun showLogoutConfirm(context: Context?) {
        // The wording follows the same CheckInHelper check that later picks the logout route in
        // logoutAndNavigate.
        val confirmMessageId = if (CheckInHelper.canUseAccountFeatureV()) {
            RString.log_exit_confirm
        } else {
            RString.log_logout_confirm
        }
        // No sits on the left and Yes on the right, so only Yes runs the lambda; with a null
        // context the strings are null and the dialog is skipped downstream.
        showTwoButtonDialog(
            context, null, context?.getString(confirmMessageId),
            context?.getString(RString.No), context?.getString(RString.Yes)
        ) { v: View -> logoutAndNavigate(context, v) }
    }

    @JvmStatic
    fun logoutAndNavigate(context: Context?, view: View) {
        // runCatching catches any Throwable from logout or startActivity and only logs it, so
        // failures are never rethrown to the click handler.
        runCatching {
            if (CheckInHelper.canUseAccountFeatureV()) {
                CheckInHelper.logout()
                // The intent is built with the clicked view's context but started with the passed
                // one; a null context skips the start after logout has already run.
                val intent = LaunchIntentFactory.getInstance()
                    .createIntent(ActionDestination.LogoutDestination, view.context).apply {
                        putExtra("extra_reset_screen", true)
                    }
                context?.startActivity(intent)
            } else {
                context?.startActivity(Intent(context, Auth0LogoutActivity::class.java))
            }
        }.onFailure { error ->
            ErrorLogger.logException(error)
        }
    }

    @JvmStatic
    fun showTwoButtonDialog(
        context: Context?,
        title: String?,
        message: String?,
        leftButton: String?,
        rightButton: String?,
        clickListener: View.OnClickListener?
    ) {
        // Passing null as the left listener means the left button only dismisses and clears auto
        // exit.
        showDialogWithDismiss(context, title, message, leftButton, rightButton, null, clickListener)
    }

    /**
     * JvmOverloads also generates a Java overload without the dismiss listener.
     */
    @JvmStatic
    @JvmOverloads
    fun showDialogWithDismiss(
        context: Context?,
        title: String?,
        message: String?,
        leftButton: String?,
        rightButton: String?,
        leftClickListener: View.OnClickListener?,
        rightClickListener: View.OnClickListener?,
        dismissListener: DialogInterface.OnDismissListener? = null
    ) {
        if (context == null) return
        val binding = DialogTwoButtonBinding.bind(
            LayoutInflater.from(context).inflate(RLayout.dialog_two_buttons, null)
        )
        // createDialog returns null only for a null context, which the check above already
        // excludes.
        val dialog = createDialog(binding, context, title, message) ?: return

        binding.leftButton.text = leftButton
        // Dismiss runs before the caller's listener, and auto exit is switched off afterwards,
        // even when no listener is given.
        binding.leftButton.setOnClickListener {
            dialog.dismiss()
            leftClickListener?.onClick(it)
            BookingStore.setAutoExitEnabled(false)
        }

        binding.rightButton.text = rightButton
        // The right button does not touch auto exit itself; openHome does that on its own path.
        binding.rightButton.setOnClickListener {
            dialog.dismiss()
            rightClickListener?.onClick(it)
        }

        // The dismiss listener fires on every dismissal, including the one each button click
        // triggers.
        dismissListener?.let { dialog.setOnDismissListener(it) }
        dialog.show()
    }

    fun createDialog(
        binding: DialogTwoButtonBinding,
        context: Context?,
        title: String?,
        message: String?
    ): Dialog? {
        if (context == null) {
            return null
        }
        val dialog = Dialog(context)
        // The title feature must be requested before setContentView or Android throws; the title
        // is shown through the layout's own view instead.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(binding.root)
        bindTitle(binding, title)
        binding.message.text = message
        return dialog
    }

    fun showAutoLogoutDialog(context: Context?, bookingReference: BookingReference) {
        if (context == null) return
        // Example: a reference ID of ABC123 gives the auto1 text, a space, ABC123, a space, then
        // the auto2 text.
        val message = context.getString(RString.log_logout_auto1) + " " +
                bookingReference.referenceID + " " +
                context.getString(RString.log_logout_auto2)
        val pushHomeNevHamburgerListener = View.OnClickListener { view ->
            openHome(context, view)
        }
        showTwoButtonDialog(
            context,
            null,
            message,
            context.getString(RString.No),
            context.getString(RString.Yes),
            pushHomeNevHamburgerListener
        )
    }

    @JvmStatic
    fun openHome(context: Context, view: View) {
        // Unlike logoutAndNavigate, this catches Exception only, not every Throwable.
        try {
            CheckInHelper.logout()

            val destination = LaunchIntentFactory.getInstance()
                .createIntent(ActionDestination.LogoutDestination, context)
            context.startActivity(destination)
            // Auto exit is cleared only after the activity start succeeds; a thrown exception
            // skips it.
            BookingStore.setAutoExitEnabled(false)
        } catch (e: Exception) {
            ErrorLogger.logException(e)
        }
    }

    fun bindTitle(binding: DialogTwoButtonBinding, title: String?) {
        binding.title.text = title
        // Null or empty titles hide both the text and its container, which copies the text's
        // visibility so they stay in step.
        binding.title.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.titleLayout.visibility = binding.title.visibility
    }
}
