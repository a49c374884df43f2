/*
 * Wraps a list item view so each click runs the click action held by the holder passed to the
 * constructor.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ActionViewHolder extends RecyclerView.ViewHolder {

    public ActionViewHolder(ActionHolder actionHolder, View view) {
        super(view);
        Intrinsics.g(view, "view");
        view.setOnClickListener((view1) -> {
            dispatchClick(actionHolder, view1);
        });
    }

    /**
     * The action is read from the holder at click time, not at construction, so replacing it on
     * the holder changes what later clicks run.
     */
    public static final void dispatchClick(ActionHolder actionHolder, View view) {
        Intrinsics.g(actionHolder, "this$0");
        ZeroArgFunction action = actionHolder.clickAction;
        Intrinsics.d(action);
        action.invoke();
    }
}
