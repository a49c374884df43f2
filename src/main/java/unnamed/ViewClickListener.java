package unnamed;

import android.view.View;

/**
 * Click listener of the older booking screens: hands each click of the view to onViewClick.
 */
public abstract class ViewClickListener implements View.OnClickListener {

    public abstract void onViewClick(View view);

    @Override
    public void onClick(View view) {
        onViewClick(view);
    }
}
