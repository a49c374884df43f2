/*
 * A view binding for a card layout that shows a disruption notice. bind casts the root to a
 * CardView and looks up the heading, options and body text views plus a guideline by id. The
 * lookups are nested, so each one runs only after the previous one succeeded. The id variable
 * always holds the id of the last lookup tried, which lets the failure message name the first
 * missing view.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PotentialDisruptionBinding implements ViewBinding
{
    @NonNull
    public final CardView rootView;

    @NonNull
    public final CardView card;

    @NonNull
    public final TextView headingText;

    @NonNull
    public final TextView optionsText;

    @NonNull
    public final TextView bodyText;

    @NonNull
    public final Guideline guideline;

    public PotentialDisruptionBinding(
            @NonNull final CardView rootView,
            @NonNull final CardView card,
            @NonNull final TextView headingText,
            @NonNull final TextView optionsText,
            @NonNull final TextView bodyText,
            @NonNull final Guideline guidline)
    {
        this.rootView = rootView;
        this.card = card;
        this.headingText = headingText;
        this.optionsText = optionsText;
        this.bodyText = bodyText;
        this.guideline = guidline;
    }

    @Override
    @NonNull
    public CardView getRoot()
    {
        return rootView;
    }

    @NonNull
    public static PotentialDisruptionBinding bind(@NonNull final View rootView)
    {
        // The root must itself be a CardView, or this cast throws ClassCastException; it serves as
        // both the root and the card.
        final CardView card = (CardView) rootView;

        int id = ViewIds.potential_disruption_heading;
        final TextView headingText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (headingText != null)
        {
            id = ViewIds.potential_disruption_options_text;
            final TextView optionsText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (optionsText != null)
            {
                id = ViewIds.potential_disruption_text;
                final TextView bodyText = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (bodyText != null)
                {
                    id = ViewIds.redLineGuideline;
                    final Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
                    if (guideline != null)
                    {
                        // The same root view is passed twice, once as rootView and once as card.
                        return new PotentialDisruptionBinding(card, card, headingText, optionsText, bodyText, guideline);
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if the options text is missing,
        // id still holds its id, and that id's resource name goes into the message.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
