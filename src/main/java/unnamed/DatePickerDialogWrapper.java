package unnamed;

import android.app.DatePickerDialog;
import android.content.Context;

/**
 * A date picker dialog for the card form's dates, titled by its caller.
 */
public class DatePickerDialogWrapper extends DatePickerDialog {

    public DatePickerDialogWrapper(Context context, OnDateSetListener listener, int year, int month, int day,
                                   boolean cancelable) {
        super(context, listener, year, month, day);
        setCancelable(cancelable);
    }

    public void setDialogTitle(String title) {
        setTitle(title);
    }
}
