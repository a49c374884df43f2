package unnamed;

import com.ba.mobile.activity.book.dialog.aboutflight.AboutFlightDialog;

/** Component entry point that injects AboutFlightDialog's fields (called from Hilt_AboutFlightDialog). */
public interface AboutFlightDialog_GeneratedInjector {
    void injectAboutFlightDialog(AboutFlightDialog aboutFlightDialog);
}
