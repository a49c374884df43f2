/*
 * Holds typed references to the views of the next-flight ancillaries layout: a root LinearLayout
 * with a divider text, a seat row and an upgrade row, each row with an icon and a text. inflate
 * creates the layout and passes it to bind, which looks up each child by id and builds the
 * binding. A binding is only built when every child is found, so all fields are non-null.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ba.mobile.ui.MyTextView;

public final class NextFlightAncillariesBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final MyTextView divider;
    @NonNull
    public final LinearLayout seat;
    @NonNull
    public final ImageView seatIcon;
    @NonNull
    public final MyTextView seatText;
    @NonNull
    public final LinearLayout upgrade;
    @NonNull
    public final ImageView upgradeIcon;
    @NonNull
    public final MyTextView upgradeText;

    /**
     * Stores the views in the order bind finds them; the root comes first and is also what getRoot
     * returns.
     */
    public NextFlightAncillariesBinding(@NonNull LinearLayout linearLayout, @NonNull MyTextView divider, @NonNull LinearLayout linearLayout2, @NonNull ImageView imageView, @NonNull MyTextView myTextView, @NonNull LinearLayout linearLayout3, @NonNull ImageView imageView2, @NonNull MyTextView myTextView2) {
        this.root = linearLayout;
        this.divider = divider;
        this.seat = linearLayout2;
        this.seatIcon = imageView;
        this.seatText = myTextView;
        this.upgrade = linearLayout3;
        this.upgradeIcon = imageView2;
        this.upgradeText = myTextView2;
    }

    /**
     * Looks children up in a fixed order (divider, seat, seatIcon, seatText, upgrade, upgradeIcon,
     * upgradeText) and stops at the first missing one. The variable i always holds the id just
     * tried, so the exception can name the missing view. The passed view itself becomes root and
     * must be a LinearLayout, or the cast fails.
     */
    @NonNull
    public static NextFlightAncillariesBinding bind(@NonNull View view) {
        int i = ViewIds.divider;
        MyTextView myTextView = (MyTextView) ViewBindings.findChildViewById(view, i);
        if (myTextView != null) {
            i = ViewIds.seat;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
            if (linearLayout != null) {
                i = ViewIds.seatIcon;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                if (imageView != null) {
                    i = ViewIds.seatText;
                    MyTextView myTextView2 = (MyTextView) ViewBindings.findChildViewById(view, i);
                    if (myTextView2 != null) {
                        i = ViewIds.upgrade;
                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                        if (linearLayout2 != null) {
                            i = ViewIds.upgradeIcon;
                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                            if (imageView2 != null) {
                                i = ViewIds.upgradeText;
                                MyTextView myTextView3 = (MyTextView) ViewBindings.findChildViewById(view, i);
                                if (myTextView3 != null) {
                                    return new NextFlightAncillariesBinding((LinearLayout) view, myTextView, linearLayout, imageView, myTextView2, linearLayout2, imageView2, myTextView3);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a child is missing; getResourceName turns the last tried id into a
        // readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static NextFlightAncillariesBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflates with attachToParent false, so the parent supplies only layout parameters, then
        // adds the view by hand when asked. viewGroup must be non-null in that case.
        View viewInflate = layoutInflater.inflate(LayoutIds.next_flight_ancillaries_mmf, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }
}
