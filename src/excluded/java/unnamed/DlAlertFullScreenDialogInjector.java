package unnamed;

import com.ba.mobile.ui.dlcomponents.DlAlertFullScreenDialog;

/**
 * Field setters that give a DlAlertFullScreenDialog its alert dependency and alert support, one
 * field per method, each replacing any earlier value.
 */
public final class DlAlertFullScreenDialogInjector {

    public static void injectAlertDialogDependency(DlAlertFullScreenDialog dialog, AlertDialogDependency alertDialogDependency) {
        dialog.alertDialogDependency = alertDialogDependency;
    }

    public static void injectAlertDialogSupport(DlAlertFullScreenDialog dialog, AlertDialogSupport alertDialogSupport) {
        dialog.alertDialogSupport = alertDialogSupport;
    }
}
