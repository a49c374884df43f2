/*
 * Binds a card layout's child views to typed fields so callers can reach them without repeated
 * lookups. The static bind method finds each required child by ID from an inflated root. It stops
 * at the first child that is absent and throws with that ID's resource name; otherwise it passes
 * every view to the constructor. The root must be a CardView, and it is stored twice, as rootCard
 * and as container, with getRoot returning it.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ba.mobile.ui.view.CarrierLogoView;

/**
 * View binding for a card layout
 */
public final class FlightCardBinding implements ViewBinding {
    /**
     * The root card
     */
    @NonNull
    public final CardView rootCard;

    /**
     * Logo of the airline
     */
    @NonNull
    public final CarrierLogoView airlineLogo;

    /**
     * List of attributes
     */
    @NonNull
    public final RecyclerView attributes;

    /**
     * name of the cabin
     */
    @NonNull
    public final TextView cabinName;

    /**
     * The container for the card
     */
    @NonNull
    public final CardView container;

    /**
     * The divider for the different sections
     */
    @NonNull
    public final View divider;

    /**
     * Price text
     */
    @NonNull
    public final TextView price;

    /**
     * A barrier for the price labels
     */
    @NonNull
    public final Barrier priceBarrier;

    /**
     * Name of the product
     */
    @NonNull
    public final TextView productName;

    /**
     * Scarcity message
     */
    @NonNull
    public final TextView scarcityMessage;

    /**
     * The button to select
     */
    @NonNull
    public final Button select;

    /**
     * Spacer
     */
    @NonNull
    public final Space space;

    /**
     * Tagline text
     */
    @NonNull
    public final TextView tagLine;

    /**
     * Toolbar group
     */
    @NonNull
    public final Group toolbar;

    /**
     * Only stores the given views; bind is the path that checks they exist, so direct callers must
     * pass non-null views from the same layout.
     */
    public FlightCardBinding(@NonNull CardView rootView, @NonNull CarrierLogoView airlineLogo,
                              @NonNull RecyclerView attributes, @NonNull TextView cabinName,
                              @NonNull CardView container, @NonNull View divider, @NonNull TextView price,
                              @NonNull Barrier priceBarrier, @NonNull TextView productName,
                              @NonNull TextView scarcityMessage, @NonNull Button select,
                              @NonNull Space space, @NonNull TextView tagLine, @NonNull Group toolbar) {
        this.rootCard = rootView;
        this.airlineLogo = airlineLogo;
        this.attributes = attributes;
        this.cabinName = cabinName;
        this.container = container;
        this.divider = divider;
        this.price = price;
        this.priceBarrier = priceBarrier;
        this.productName = productName;
        this.scarcityMessage = scarcityMessage;
        this.select = select;
        this.space = space;
        this.tagLine = tagLine;
        this.toolbar = toolbar;
    }

    /**
     * Returns the same CardView that bind also stored as container.
     */
    @Override
    @NonNull
    public CardView getRoot() {
        return rootCard;
    }

    @NonNull
    public static FlightCardBinding bind(@NonNull View rootView) {
        // Holds the ID looked up last, so when a lookup fails it names the view that was missing.
        int id;
        // Every failed lookup breaks out of this labelled block to the error path below; the block
        // cannot run off its end because it finishes with a return.
        missingId:
        {
            // Lookups run in a fixed order, so when several views are absent only the first in
            // this order, starting at airlineLogo, is reported.
            id = ViewIds.airlineLogo;
            // The found view is cast to the declared type, so a view with this ID but of another
            // class fails with a ClassCastException rather than the missing-view error.
            CarrierLogoView airlineLogo = ViewBindings.findChildViewById(rootView, id);
            if (airlineLogo == null) {
                break missingId;
            }

            id = ViewIds.attributes;
            RecyclerView attributes = ViewBindings.findChildViewById(rootView, id);
            if (attributes == null) {
                break missingId;
            }

            id = ViewIds.cabinName;
            TextView cabinName = ViewBindings.findChildViewById(rootView, id);
            if (cabinName == null) {
                break missingId;
            }

            // The root itself serves as the container, so no lookup is needed; a root that is not
            // a CardView throws a ClassCastException here.
            CardView container = (CardView) rootView;

            id = ViewIds.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = ViewIds.price;
            TextView price = ViewBindings.findChildViewById(rootView, id);
            if (price == null) {
                break missingId;
            }

            id = ViewIds.priceBarrier;
            Barrier priceBarrier = ViewBindings.findChildViewById(rootView, id);
            if (priceBarrier == null) {
                break missingId;
            }

            id = ViewIds.productName;
            TextView productName = ViewBindings.findChildViewById(rootView, id);
            if (productName == null) {
                break missingId;
            }

            id = ViewIds.scarcityMessage;
            TextView scarcityMessage = ViewBindings.findChildViewById(rootView, id);
            if (scarcityMessage == null) {
                break missingId;
            }

            id = ViewIds.select;
            Button select = ViewBindings.findChildViewById(rootView, id);
            if (select == null) {
                break missingId;
            }

            id = ViewIds.space;
            Space space = ViewBindings.findChildViewById(rootView, id);
            if (space == null) {
                break missingId;
            }

            id = ViewIds.tagLine;
            TextView tagLine = ViewBindings.findChildViewById(rootView, id);
            if (tagLine == null) {
                break missingId;
            }

            id = ViewIds.toolbar;
            Group toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only when all twelve looked-up views were found.
            return new FlightCardBinding((CardView) rootView, airlineLogo, attributes, cabinName,
                    container, divider, price, priceBarrier, productName, scarcityMessage, select,
                    space, tagLine, toolbar);
        }
        // getResourceName turns the failing ID into its resource name for the message; an ID with
        // no resource would make this call throw instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
