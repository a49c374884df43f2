/*
 * Binds a form layout whose root is a LinearLayout to typed references for its ten child views:
 * two radio buttons and a radio group, an editable number field, four text views and two relative
 * layouts. bind looks the children up by id in a fixed order and builds the binding only when
 * every one is found. Otherwise it throws a NullPointerException naming the first missing id.
 * getRoot hands back the root given to bind.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProgrammeFormBinding implements ViewBinding {
    /**
     * The same object passed to bind, cast to LinearLayout; getRoot returns it.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RadioButton noButton;

    @NonNull
    public final TextView onBusinessTitle;

    @NonNull
    public final EditText programNumber;

    @NonNull
    public final TextView programNumberTitle;

    @NonNull
    public final RelativeLayout programmeNumberLayout;

    @NonNull
    public final TextView programmeType;

    @NonNull
    public final RelativeLayout programmeTypeLayout;

    @NonNull
    public final TextView programmeTypeTitle;

    @NonNull
    public final RadioGroup radioSelection;

    @NonNull
    public final RadioButton yesButton;

    public ProgrammeFormBinding(@NonNull LinearLayout rootView, @NonNull RadioButton noButton,
                                 @NonNull TextView onBusinessTitle, @NonNull EditText programNumber,
                                 @NonNull TextView programNumberTitle, @NonNull RelativeLayout programmeNumberLayout,
                                 @NonNull TextView programmeType, @NonNull RelativeLayout programmeTypeLayout,
                                 @NonNull TextView programmeTypeTitle, @NonNull RadioGroup radioSelection,
                                 @NonNull RadioButton yesButton) {
        this.rootView = rootView;
        this.noButton = noButton;
        this.onBusinessTitle = onBusinessTitle;
        this.programNumber = programNumber;
        this.programNumberTitle = programNumberTitle;
        this.programmeNumberLayout = programmeNumberLayout;
        this.programmeType = programmeType;
        this.programmeTypeLayout = programmeTypeLayout;
        this.programmeTypeTitle = programmeTypeTitle;
        this.radioSelection = radioSelection;
        this.yesButton = yesButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up each child with ViewBindings.findChildViewById, which returns null when no view
     * with that id is found, and nests each following lookup inside the previous success, so the
     * first missing id ends the chain.
     */
    @NonNull
    public static ProgrammeFormBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup being tried, so after a failure it identifies
        // exactly the view that was missing.
        int id = ViewIds.noButton;
        RadioButton noButtonView = ViewBindings.findChildViewById(rootView, id);
        if (noButtonView != null) {
            id = ViewIds.onBusinessTitle;
            TextView onBusinessTitleView = ViewBindings.findChildViewById(rootView, id);
            if (onBusinessTitleView != null) {
                id = ViewIds.programNumber;
                EditText programNumberView = ViewBindings.findChildViewById(rootView, id);
                if (programNumberView != null) {
                    id = ViewIds.programNumberTitle;
                    TextView programNumberTitleView = ViewBindings.findChildViewById(rootView, id);
                    if (programNumberTitleView != null) {
                        id = ViewIds.programmeNumberLayout;
                        RelativeLayout programmeNumberLayoutView = ViewBindings.findChildViewById(rootView, id);
                        if (programmeNumberLayoutView != null) {
                            id = ViewIds.programmeType;
                            TextView programmeTypeView = ViewBindings.findChildViewById(rootView, id);
                            if (programmeTypeView != null) {
                                id = ViewIds.programmeTypeLayout;
                                RelativeLayout programmeTypeLayoutView = ViewBindings.findChildViewById(rootView, id);
                                if (programmeTypeLayoutView != null) {
                                    id = ViewIds.programmeTypeTitle;
                                    TextView programmeTypeTitleView = ViewBindings.findChildViewById(rootView, id);
                                    if (programmeTypeTitleView != null) {
                                        id = ViewIds.radioSelection;
                                        RadioGroup radioSelectionView = ViewBindings.findChildViewById(rootView, id);
                                        if (radioSelectionView != null) {
                                            id = ViewIds.yesButton;
                                            RadioButton yesButtonView = ViewBindings.findChildViewById(rootView, id);
                                            if (yesButtonView != null) {
                                                // Reached only when all ten lookups succeeded; the
                                                // cast requires the root to be a LinearLayout and
                                                // throws ClassCastException otherwise.
                                                return new ProgrammeFormBinding((LinearLayout) rootView,
                                                    noButtonView,
                                                    onBusinessTitleView,
                                                    programNumberView,
                                                    programNumberTitleView,
                                                    programmeNumberLayoutView,
                                                    programmeTypeView,
                                                    programmeTypeLayoutView,
                                                    programmeTypeTitleView,
                                                    radioSelectionView,
                                                    yesButtonView);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the failed id into its package:type/entry resource name for the message; for
        // example, if the programNumber lookup returns null, id still equals ViewIds.programNumber
        // and the exception names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
