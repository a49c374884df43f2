/*
 * Gives typed access to the views of a flight detail layout: a root view plus thirteen child
 * views, covering dates, the back button, the timeline, a details list with its title and button,
 * dividers, barriers and groups. bind finds each child by id under a given root and builds the
 * binding only when all of them exist. inflate adds the layout's views to a parent and binds that
 * parent, so the parent itself becomes rootView. Callers read the public fields directly.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ba.mobile.selling.availability.ui.view.timeline.FlightDetailTimelineView;
import com.ba.mobile.ui.dlcomponents.DlTextView;

public final class FlightDetailBinding implements ViewBinding {
    @NonNull
    public final DlTextView arrivalDate;
    @NonNull
    public final AppCompatImageView backButton;
    /**
     * ConstraintLayout barrier that sits at the furthest edge of the views it references, so
     * content placed against it clears all of them.
     */
    @NonNull
    public final Barrier contentBarrier;
    @NonNull
    public final TextView flightDeparture;
    /**
     * A second barrier, used for the header views in the same way.
     */
    @NonNull
    public final Barrier headerBarrier;
    @NonNull
    public final View headerDivider;
    @NonNull
    public final DlTextView moreDetailsButton;
    @NonNull
    public final DlTextView moreDetailsTitle;
    @NonNull
    public final RecyclerView moreDetailsView;
    /**
     * ConstraintLayout group; setting its visibility shows or hides every view it references
     * together.
     */
    @NonNull
    public final Group moreDetailsViews;
    /**
     * The root given to bind; after inflate this is the parent ViewGroup, not a new view.
     */
    @NonNull
    public final View rootView;
    @NonNull
    public final FlightDetailTimelineView timeline;
    @NonNull
    public final View timelineDivider;
    /**
     * Group for the timeline views, toggled as one unit like moreDetailsViews.
     */
    @NonNull
    public final Group timelineViews;

    /**
     * Only stores views that are already resolved. No lookups or checks happen here, so any caller
     * other than bind must pass the right views.
     */
    public FlightDetailBinding(@NonNull View rootView, @NonNull DlTextView arrivalDate, @NonNull AppCompatImageView backButton, @NonNull Barrier contentBarrier, @NonNull TextView flightDeparture, @NonNull Barrier headerBarrier, @NonNull View headerDivider, @NonNull DlTextView moreDetailsButton, @NonNull DlTextView moreDetailsTitle, @NonNull RecyclerView moreDetailsView, @NonNull Group moreDetailsViews, @NonNull FlightDetailTimelineView timeline, @NonNull View timelineDivider, @NonNull Group timelineViews) {
        this.rootView = rootView;
        this.arrivalDate = arrivalDate;
        this.backButton = backButton;
        this.contentBarrier = contentBarrier;
        this.flightDeparture = flightDeparture;
        this.headerBarrier = headerBarrier;
        this.headerDivider = headerDivider;
        this.moreDetailsButton = moreDetailsButton;
        this.moreDetailsTitle = moreDetailsTitle;
        this.moreDetailsView = moreDetailsView;
        this.moreDetailsViews = moreDetailsViews;
        this.timeline = timeline;
        this.timelineDivider = timelineDivider;
        this.timelineViews = timelineViews;
    }

    /**
     * Each step stores its id in id before the lookup. If a lookup returns null, the single throw
     * at the end names exactly that view. Lookups stop at the first gap: if arrivalDate exists but
     * backButton does not, the exception names backButton's id and no later view is checked.
     */
    @NonNull
    public static FlightDetailBinding bind(@NonNull View rootView) {
        int id = ViewIds.arrivalDate;
        // findChildViewById searches the descendants of rootView, not rootView itself, and returns
        // null when nothing matches.
        DlTextView arrivalDate = (DlTextView) ViewBindings.findChildViewById(rootView, id);
        if (arrivalDate != null) {
            id = ViewIds.backButton;
            AppCompatImageView backButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (backButton != null) {
                id = ViewIds.contentBarrier;
                Barrier contentBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
                if (contentBarrier != null) {
                    id = ViewIds.flightDeparture;
                    TextView flightDeparture = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (flightDeparture != null) {
                        id = ViewIds.headerBarrier;
                        Barrier headerBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
                        if (headerBarrier != null) {
                            id = ViewIds.headerDivider;
                            // Divider views are plain View, so no cast is needed.
                            View headerDivider = ViewBindings.findChildViewById(rootView, id);
                            if (headerDivider != null) {
                                id = ViewIds.moreDetailsButton;
                                DlTextView moreDetailsButton = (DlTextView) ViewBindings.findChildViewById(rootView, id);
                                if (moreDetailsButton != null) {
                                    id = ViewIds.moreDetailsTitle;
                                    DlTextView moreDetailsTitle = (DlTextView) ViewBindings.findChildViewById(rootView, id);
                                    if (moreDetailsTitle != null) {
                                        id = ViewIds.moreDetailsView;
                                        RecyclerView moreDetailsView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                        if (moreDetailsView != null) {
                                            id = ViewIds.moreDetailsViews;
                                            Group moreDetailsViews = (Group) ViewBindings.findChildViewById(rootView, id);
                                            if (moreDetailsViews != null) {
                                                id = ViewIds.timeline;
                                                FlightDetailTimelineView timeline = (FlightDetailTimelineView) ViewBindings.findChildViewById(rootView, id);
                                                if (timeline != null) {
                                                    id = ViewIds.timelineDivider;
                                                    View timelineDivider = ViewBindings.findChildViewById(rootView, id);
                                                    if (timelineDivider != null) {
                                                        id = ViewIds.timelineViews;
                                                        Group timelineViews = (Group) ViewBindings.findChildViewById(rootView, id);
                                                        if (timelineViews != null) {
                                                            // Reached only when all thirteen lookups succeeded.
                                                            return new FlightDetailBinding(rootView, arrivalDate, backButton, contentBarrier, flightDeparture, headerBarrier, headerDivider, moreDetailsButton, moreDetailsTitle, moreDetailsView, moreDetailsViews, timeline, timelineDivider, timelineViews);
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
                }
            }
        }
        // getResourceName turns the stored numeric id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * The two-argument inflate attaches the layout's views directly to parent, and parent is then
     * bound as the root. Lookups therefore search the whole of parent's subtree.
     */
    @NonNull
    public static FlightDetailBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // A null parent fails here with a NullPointerException naming parent, before any
        // inflation.
        if (parent != null) {
            inflater.inflate(LayoutIds3.flight_detail_view, parent);
            return bind(parent);
        }
        throw new NullPointerException("parent");
    }

    /**
     * Returns the view given to bind, which after inflate is the parent.
     */
    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
