package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Shows a list of choices in a dialog. Tapping a row closes the dialog and hands the row to the
 * listener.
 */
public final class ChoiceDialogHelper {

    private ChoiceDialogHelper() {
    }

    /**
     * @param dividerHeightDp height of the line between rows, in dp
     * @param selection       the row the list is first scrolled to
     */
    public static AlertDialog showListDialog(Activity activity, ListAdapter adapter,
                                             AdapterView.OnItemClickListener listener,
                                             int dividerHeightDp, int selection) {
        return showListDialog(activity, adapter, listener, null, dividerHeightDp, selection);
    }

    /**
     * The same list under a title.
     */
    public static AlertDialog showListDialog(Activity activity, ListAdapter adapter,
                                             AdapterView.OnItemClickListener listener, String title,
                                             int dividerHeightDp, int selection) {
        ListView list = new ListView(activity);
        list.setAdapter(adapter);
        list.setDividerHeight(Math.round(dividerHeightDp * activity.getResources().getDisplayMetrics().density));
        list.setSelection(selection);
        AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(title).setView(list).create();
        list.setOnItemClickListener((parent, view, position, id) -> {
            dialog.dismiss();
            listener.onItemClick(parent, view, position, id);
        });
        dialog.show();
        return dialog;
    }

    public static AlertDialog show(Activity activity, ListAdapter adapter,
                                   AdapterView.OnItemClickListener listener,
                                   int dividerHeightDp, int selection) {
        return showListDialog(activity, adapter, listener, dividerHeightDp, selection);
    }
}
