/*
 * Binds the express check-in screen's layout to typed fields. c inflates quick_checkin_frag and
 * hands the root to bind, which casts it to RelativeLayout and calls the private constructor. The
 * constructor looks up each child id once through find and stores the views in final fields. A
 * layout that lacks any of these ids therefore fails when the binding is made, not later when a
 * field is first read. Callers then reach the views through the public fields and the root through
 * getRoot.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ba.mobile.R;
import com.google.android.flexbox.FlexboxLayout;

/**
 * View binding of quick_checkin_frag, the express check-in screen. QuickCheckinFragment looks its
 * inflate method up by the name "c".
 */
public final class QuickCheckinFragBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final View bagCountSelector;
    @NonNull
    public final Button flightDetailsButton;
    @NonNull
    public final Button continueButton;
    @NonNull
    public final Button faqsButton;
    @NonNull
    public final TextView baggageAllowanceText;
    @NonNull
    public final TextView seatText;
    @NonNull
    public final TextView handBaggageTitle;
    @NonNull
    public final FlexboxLayout handBaggageGrid;
    @NonNull
    public final TextView batteryDetailsHeader;
    @NonNull
    public final TextView batteryDetailsLine1;
    @NonNull
    public final TextView batteryDetailsLine2;
    @NonNull
    public final TextView batteryDetailsLine3;
    @NonNull
    public final TextView forbiddenArticlesTitle;
    @NonNull
    public final FlexboxLayout forbiddenArticlesGrid;
    @NonNull
    public final TextView termsText;
    @NonNull
    public final TextView selectedBagsText;
    @NonNull
    public final View baggageExceedLayout;
    @NonNull
    public final View expressCheckInLayout;
    @NonNull
    public final TextView baggageExceedMessage;

    /**
     * Fields are filled in declaration order, and the first missing id throws out of the
     * constructor, so no partly filled binding ever reaches a caller.
     */
    private QuickCheckinFragBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
        bagCountSelector = find(rootView, R.id.bagCountSelector);
        flightDetailsButton = find(rootView, R.id.flightDetailsButton);
        continueButton = find(rootView, R.id.continueButton);
        faqsButton = find(rootView, R.id.faqsButton);
        baggageAllowanceText = find(rootView, R.id.baggageAllowanceText);
        seatText = find(rootView, R.id.seatText);
        handBaggageTitle = find(rootView, R.id.handBaggageTitle);
        handBaggageGrid = find(rootView, R.id.handBaggageGrid);
        batteryDetailsHeader = find(rootView, R.id.batteryDetailsHeader);
        batteryDetailsLine1 = find(rootView, R.id.batteryDetailsLine1);
        batteryDetailsLine2 = find(rootView, R.id.batteryDetailsLine2);
        batteryDetailsLine3 = find(rootView, R.id.batteryDetailsLine3);
        forbiddenArticlesTitle = find(rootView, R.id.forbiddenArticlesTitle);
        forbiddenArticlesGrid = find(rootView, R.id.forbiddenArticlesGrid);
        termsText = find(rootView, R.id.termsText);
        selectedBagsText = find(rootView, R.id.selectedBagsText);
        baggageExceedLayout = find(rootView, R.id.baggageExceedLayout);
        expressCheckInLayout = find(rootView, R.id.expressCheckInLayout);
        baggageExceedMessage = find(rootView, R.id.baggageExceedMessage);
    }

    /**
     * The cast to T is unchecked here because T is erased. If an id belongs to a view of another
     * class, this method still returns it, and a ClassCastException is thrown at the typed
     * assignment in the constructor.
     */
    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            // getResourceName turns the int id into its package:type/name form for the message,
            // and it runs only on the failure path.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return view;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QuickCheckinFragBinding c(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the inflated root comes back detached and the
        // root's own layout_* attributes get no LayoutParams, so the caller must add getRoot() to
        // a container itself.
        return bind(inflater.inflate(R.layout.quick_checkin_frag, null, false));
    }

    @NonNull
    public static QuickCheckinFragBinding bind(@NonNull View rootView) {
        // The cast assumes the view is quick_checkin_frag's root; any other view class throws
        // ClassCastException before any child lookup.
        return new QuickCheckinFragBinding((RelativeLayout) rootView);
    }
}
