package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ba.mobile.connect.ServerCallHelper;
import com.ba.mobile.connect.json.OutageMessage;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class MessageDialogHelper {

    /**
     * Builds the dialog but never shows it. Returns null when context is null or message is null
     * or empty. The caller must show it.
     */
    @Nullable
    public static Dialog createDialog(final Context context, final String title, final String message, final boolean isHtml) {

        if (context == null || StringUtils.isEmpty(message)) {
            return null;
        }

        final LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(LayoutIds.dialog_one_button, null);

        final Dialog dialog = new Dialog(context);
        // Must come before setContentView, because Android rejects window features requested after
        // content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);

        final TextView titleTV = (TextView) dialog.findViewById(ViewIds.title);
        // Hides the text and its container together so no empty header row remains.
        if (StringUtils.isEmpty(title)) {
            titleTV.setVisibility(View.GONE);
            final LinearLayout titleLL = (LinearLayout) dialog.findViewById(ViewIds.titleLL);
            titleLL.setVisibility(View.GONE);
        } else {
            titleTV.setText(isHtml ? Html.fromHtml(title) : title);
        }

        final TextView content = (TextView) dialog.findViewById(ViewIds.message);
        if (isHtml) {
            content.setText(Html.fromHtml(message));
            // Lets links in the HTML message respond to taps. Plain text gets no movement method.
            content.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            content.setText(message);
        }

        return dialog;
    }


    /**
     * Displays a dialog with the following parameters
     *
     * @param context the context in which to show the dialog
     * @param title   the title of the dialog or null if no title wanted
     * @param message The body of the dialog
     */
    public static void showDialog(final Context context, final String title, final String message) {

        showDialogWithListener(context, title, message, null);
    }


    /**
     * Displays a dialog with the following parameters
     *
     * @param context      the context in which to show the dialog
     * @param title        the title of the dialog or null if no title wanted
     * @param message      The body of the dialog
     * @param isCancelable true or false for yes or no
     */
    public static void showCancelableDialog(final Context context, final String title, final String message,
                                            final boolean isCancelable) {

        showCancelableDialogWithListener(context, title, message, null, isCancelable);
    }


    /**
     * Displays a dialog with the following parameters
     *
     * @param context  the context in which to show the dialog
     * @param title    the title of the dialog or null if no title wanted
     * @param message  The body of the dialog
     * @param listener the OnClickListener to set to the "ok" button
     */
    public static void showDialogWithListener(final Context context, final String title, final String message,
                                              final View.OnClickListener listener) {

        showCancelableDialogWithListener(context, title, message, listener, true);
    }


    /**
     * Displays a dialog with the following parameters
     *
     * @param context      the context in which to show the dialog
     * @param title        the title of the dialog or null if no title wanted
     * @param message      The body of the dialog
     * @param listener     the OnClickListener to set to the "ok" button
     * @param isCancelable true or false for yes or no
     */
    public static void showCancelableDialogWithListener(final Context context, final String title, final String message,
                                                        final View.OnClickListener listener, final boolean isCancelable) {

        showFullDialog(context, title, message, listener, isCancelable, null, null, false);
    }


    /**
     * Displays a dialog with the following parameters
     *
     * @param context         the context in which to show the dialog
     * @param title           the title of the dialog or null if no title wanted
     * @param message         The body of the dialog
     * @param listener        the OnClickListener to set to the "ok" button
     * @param isCancelable    true or false for yes or no
     * @param confirmText     text for main button or null to keep its default text
     * @param onDismissLister Listener that will be called on dismiss
     * @param isHtml          indicates whether the title/message is HTML-formatted
     */
    public static void showFullDialog(final Context context, final String title, final String message, final View.OnClickListener listener, final boolean isCancelable,
                                      final String confirmText, final DialogInterface.OnDismissListener onDismissLister,
                                      final boolean isHtml) {

        // Returns without a dialog when there is no context or the activity is finishing, so
        // nothing is attached to a closing window.
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }

        final Dialog dialog = createDialog(context, title, message, isHtml);
        if (dialog == null) {
            return;
        }

        final Button confirm = (Button) dialog.findViewById(ViewIds.button);
        // A null or empty confirmText keeps the button text from the layout.
        if (StringUtils.isNotEmpty(confirmText)) {
            confirm.setText(isHtml ? Html.fromHtml(confirmText) : confirmText);
        }
        // In both branches the dialog is dismissed before any listener runs.
        if (listener == null) {
            confirm.setOnClickListener(view -> {
                dialog.dismiss();
            });
        } else {
            confirm.setOnClickListener(view -> {
                dialog.dismiss();
                listener.onClick(view);
            });
        }


        dialog.setCancelable(isCancelable);
        // Returns true for every key, so all key events are consumed. Back dismisses only when
        // cancelable, and it then calls the listener with a null view. Listeners must cope with
        // null.
        dialog.setOnKeyListener((dialogInterface, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && isCancelable) {
                dialog.dismiss();
                if (null != listener) {
                    listener.onClick(null);
                }
            }
            return true;
        });
        // When set, the dismiss listener also fires after confirm and back, since both call
        // dismiss().
        if (onDismissLister != null) {
            dialog.setOnDismissListener(onDismissLister);
        }

        dialog.show();
    }

    /**
     * Displays a dialog with the following parameters
     *
     * @param context     the context in which to show the dialog
     * @param title       the title of the dialog or null if no title wanted
     * @param message     the body of the dialog
     * @param confirmText the button text
     * @param isCancelable true or false for yes or no
     * @param listener    the OnClickListener to set to the "ok" button
     */
    public static void showDialogWithButton(final Context context, final String title, final String message,
                                            final String confirmText, final boolean isCancelable, final View.OnClickListener listener) {

        showFullDialog(context, title, message, listener, isCancelable, confirmText, null, false);
    }

    /**
     * Show session expired dialog
     *
     * @param message              title to display in the dialog
     * @param context              the context in which to show the dialog
     */
    public static void showSessionExpiredDialog(final String message, final Context context) {

        // A cached customer summary routes to the login screen. Otherwise the listener opens the
        // logout destination in a new task.
        final boolean isProfileCached = AccountManager.getInstance().hasCustomerSummary();

        final View.OnClickListener listener;
        if (isProfileCached) {
            listener = view -> SafeExecutor.runSafely(() -> {
                Intent myIntent = NavigationMenuBuilder.createLoginIntent(context);
                context.startActivity(myIntent);
            });
        } else {
            listener = view -> {
                Intent i = LaunchIntentFactory.getInstance().createIntent(ActionDestination.LogoutDestination.INSTANCE, view.getContext());
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            };
        }

        // The message argument is used as the title. The dialog is not cancelable, so the button
        // is the only way out.
        if (context != null) {
            showCancelableDialogWithListener(context, message, context.getString(StringIds.err_oauth_loggedout), listener, false);
        }
    }


    public static boolean handleServerError(final Context context, final ServerCallHelper serverCall) {

        final boolean result;

        // A missing call or a valid response is not treated as an error and yields false.
        if (serverCall == null || serverCall.hasValidResponse()) {
            result = false;
        } else {
            final String error = serverCall.getErrorCode();
            result = handleErrorCode(context, error);
        }

        return result;
    }


    /**
     * Returns true only for the listed codes: the session is cleared and a non-cancelable login
     * dialog is shown. MOB21022 shows a warning but still returns false. A null code returns
     * false.
     */
    public static boolean handleErrorCode(final Context context, final String error) {

        if (error != null) {
            List<String> errorList = new ArrayList<>();
            errorList.add("MOB21020");
            errorList.add("MOB21021");
            errorList.add("MOB21025");
            errorList.add("MOB21026");
            errorList.add("MOB21027");
            errorList.add("MOB21028");
            errorList.add("MOB21030");
            errorList.add("MOB21036");
            errorList.add("MOB21037");
            errorList.add("MOB21038");
            errorList.add("MOB21040");
            if (errorList.contains(error)) {
                // The session is cleared even when context is null and no dialog can appear.
                AccountManager.getInstance().clear();
                final View.OnClickListener listener = view -> SafeExecutor.runSafely(() -> {
                    Intent myIntent = NavigationMenuBuilder.createLoginIntent(context);
                    context.startActivity(myIntent);
                });

                if (context != null) {
                    showCancelableDialogWithListener(context, null, context.getString(StringIds.err_authentication_loggedout), listener, false);
                }
                return true;
            } else if (error.equals("MOB21022")) {
                if (context != null) {
                    showDialog(context, null, context.getString(StringIds.err_authentication_warning));
                }
            }
        }
        return false;
    }


    public static void showLoggedOutDialog(final Activity context) {

        // Clears the session before any dialog. context must be non-null, because getString is
        // called on it directly.
        AccountManager.getInstance().clear();
        final View.OnClickListener listener = view -> {
            final Intent i = LaunchIntentFactory.getInstance().createIntent(ActionDestination.LogoutDestination.INSTANCE, view.getContext());
            context.startActivity(i);
        };
        showDialogWithListener(context, context.getString(StringIds.log_logged_out_title), context.getString(StringIds.log_logged_out_text), listener);
    }


    public static void showOutageDialog(final Context context, final OutageMessage outageMessage) {

        if (outageMessage != null) {
            final String key = OutageMessageHelper.getMessageKey(outageMessage);
            // The key is stored before showing. With a null context or empty message, it is still
            // stored but no dialog appears.
            AppPreferences.putString("OutageMessageDates", key);
            showDialog(context, outageMessage.getTitle(), outageMessage.getMessage());
        }
    }

    /**
     * Creates and shows a connection error dialog.
     *
     * @param context to use to display the dialog
     */
    public static void showConnectionErrorDialog(final Activity context) {
        // context must be non-null; both strings are read from it before the dialog helper checks
        // anything.
        String title = context.getString(ErrorStringIds.err_login_title);
        String message = context.getString(ErrorStringIds.err_connection);
        MessageDialogHelper.showDialog(context, title, message);
    }
}
