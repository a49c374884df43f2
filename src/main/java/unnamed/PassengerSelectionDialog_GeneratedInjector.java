package unnamed;

import com.ba.mobile.activity.book.dialog.PassengerSelectionDialog;

/**
 * The fragment component's injector for PassengerSelectionDialog, cast from the component by
 * Hilt_PassengerSelectionDialog.
 */
public interface PassengerSelectionDialog_GeneratedInjector {
    void injectPassengerSelectionDialog(PassengerSelectionDialog dialog);
}
