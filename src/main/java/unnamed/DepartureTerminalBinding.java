/*
 * View binding for a departure-terminal layout whose root is a RelativeLayout. It keeps the root
 * and ten views so callers need no repeated lookups. bind finds each required child by id in a
 * fixed order and stops at the first one missing. It then throws a NullPointerException naming
 * that id's resource; otherwise it builds the binding from the found views. bind passes the root
 * for both rootView and parentLayout, and getRoot returns rootView.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ba.mobile.ui.MyTextView;

public final class DepartureTerminalBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final MyTextView departureTerminal;

    @NonNull
    public final CardView departureTerminalCard;

    @NonNull
    public final View departureTerminalCardBottomLine;

    /**
     * When built through bind this is the root itself, not a separate child.
     */
    @NonNull
    public final RelativeLayout parentLayout;

    @NonNull
    public final ConstraintLayout departureTerminalCardParentLayout;

    @NonNull
    public final View departureTerminalHorizontalSeparator;

    @NonNull
    public final MyTextView departureTerminalLabel;

    @NonNull
    public final MyTextView departureTerminalLabelInfo;

    @NonNull
    public final MyTextView departureTerminalNumber;

    @NonNull
    public final View departureTerminalVerticalSeparator;

    /**
     * Parameters map to fields in order; view, view2 and view3 are the card, its bottom line and
     * the horizontal separator.
     */
    public DepartureTerminalBinding(@NonNull RelativeLayout relativeLayout, @NonNull MyTextView departureTerminal, @NonNull CardView view, @NonNull View view2, @NonNull RelativeLayout parentLayout, @NonNull ConstraintLayout layout, @NonNull View view3, @NonNull MyTextView departureTerminalLabel, @NonNull MyTextView departureTerminalLabelInfo, @NonNull MyTextView departureTerminalNumber, @NonNull View departureTerminalVerticalSeparator) {
        this.rootView = relativeLayout;
        this.departureTerminal = departureTerminal;
        this.departureTerminalCard = view;
        this.departureTerminalCardBottomLine = view2;
        this.parentLayout = parentLayout;
        this.departureTerminalCardParentLayout = layout;
        this.departureTerminalHorizontalSeparator = view3;
        this.departureTerminalLabel = departureTerminalLabel;
        this.departureTerminalLabelInfo = departureTerminalLabelInfo;
        this.departureTerminalNumber = departureTerminalNumber;
        this.departureTerminalVerticalSeparator = departureTerminalVerticalSeparator;
    }

    @NonNull
    public static DepartureTerminalBinding bind(@NonNull View view) {
        View bottomLine;
        View cardParentLayout;
        // i always holds the id currently sought, so on failure it identifies the missing view in
        // the message below.
        int i = R.id.departureTerminal;
        View view2 = ViewBindings.findChildViewById(view, i);
        if (view2 != null) {
            // Each cast assumes the layout uses the matching widget type for that id; a different
            // type throws ClassCastException rather than the missing-view error.
            MyTextView departureTerminal = (MyTextView) view2;
            i = R.id.departureTerminalCard;
            view2 = ViewBindings.findChildViewById(view, i);
            if (view2 != null) {
                CardView departureCard = (CardView) view2;
                i = R.id.departureTerminalCardBottomLine;
                view2 = ViewBindings.findChildViewById(view, i);
                if (view2 != null) {
                    bottomLine = view2;
                    // The root is reused as parentLayout without a lookup, so it can never be
                    // reported as missing.
                    RelativeLayout parentLayout = (RelativeLayout) view;
                    i = R.id.departureTerminalCardParentLayout;
                    view2 = ViewBindings.findChildViewById(view, i);
                    if (view2 != null) {
                        cardParentLayout = view2;
                        i = R.id.departureTerminalHorizontalSeparator;
                        view2 = ViewBindings.findChildViewById(view, i);
                        if (view2 != null) {
                            View horizontalSeparator = view2;
                            i = R.id.departureTerminalLabel;
                            view2 = ViewBindings.findChildViewById(view, i);
                            if (view2 != null) {
                                MyTextView departureTerminalLabel = (MyTextView) view2;
                                i = R.id.departureTerminalLabelInfo;
                                view2 = ViewBindings.findChildViewById(view, i);
                                if (view2 != null) {
                                    MyTextView departureTerminalLabelInfo = (MyTextView) view2;
                                    i = R.id.departureTerminalNumber;
                                    view2 = ViewBindings.findChildViewById(view, i);
                                    if (view2 != null) {
                                        MyTextView departureNumber = (MyTextView) view2;
                                        i = R.id.departureTerminalVerticalSeparator;
                                        view2 = ViewBindings.findChildViewById(view, i);
                                        if (view2 != null) {
                                            // Reached only when all nine child lookups succeed;
                                            // the last one found becomes the vertical separator.
                                            return new DepartureTerminalBinding((RelativeLayout) view, departureTerminal, departureCard, bottomLine, parentLayout, (ConstraintLayout) cardParentLayout, horizontalSeparator, departureTerminalLabel, departureTerminalLabelInfo, departureNumber, view2);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: with departureTerminalLabel absent, five lookups succeed, i stays at that id,
        // and the message ends with its full resource name.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
