/*
 * Binds an inflated gate-information card layout to typed fields. bind looks up each required
 * child by its ID in a fixed order and stops at the first one missing, throwing with that view's
 * resource name. When all are found, it builds the binding with the passed view itself as root.
 * Fields are set once in the constructor and never change.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ba.mobile.ui.MyTextView;

public final class GateInfoCardBinding implements ViewBinding {
    @NonNull
    public final View bottomLine;

    @NonNull
    public final RelativeLayout cardRoot;

    @NonNull
    public final CardView gateInfoCard;

    @NonNull
    public final AppCompatImageView gateInfoIcon;

    @NonNull
    public final MyTextView gateInfoLabel;

    @NonNull
    public final ConstraintLayout gateInfoLayout;

    @NonNull
    public final MyTextView gateLabel;

    @NonNull
    public final MyTextView gateNumber;

    @NonNull
    public final MyTextView gateStatus;

    /**
     * The same object as cardRoot when the binding is created through bind.
     */
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final View sideBar;

    /**
     * Stores the views without checks; bind is the path that verifies they exist.
     */
    public GateInfoCardBinding(@NonNull RelativeLayout rootView, @NonNull View sideBar, @NonNull View bottomLine, @NonNull CardView gateInfoCard, @NonNull RelativeLayout cardRoot, @NonNull AppCompatImageView gateInfoIcon, @NonNull MyTextView gateInfoLabel, @NonNull ConstraintLayout gateInfoLayout, @NonNull MyTextView gateLabel, @NonNull MyTextView gateNumber, @NonNull MyTextView gateStatus) {
        this.root = rootView;
        this.sideBar = sideBar;
        this.bottomLine = bottomLine;
        this.gateInfoCard = gateInfoCard;
        this.cardRoot = cardRoot;
        this.gateInfoIcon = gateInfoIcon;
        this.gateInfoLabel = gateInfoLabel;
        this.gateInfoLayout = gateInfoLayout;
        this.gateLabel = gateLabel;
        this.gateNumber = gateNumber;
        this.gateStatus = gateStatus;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static GateInfoCardBinding bind(@NonNull View rootView) {
        // viewId always ends up holding the ID of the lookup that failed, so the error names that
        // view; the first lookup needs no reassignment because viewId already holds its ID.
        int viewId = ViewIds.timelineCardSideBar;
        View sideBar = ViewBindings.findChildViewById(rootView, viewId);
        if (sideBar != null) {
            int viewId2 = ViewIds.timelineGateInfoBottomLine;
            View bottomLine = ViewBindings.findChildViewById(rootView, viewId2);
            if (bottomLine != null) {
                int viewId3 = ViewIds.timelineGateInfoCardLayout;
                // Each lookup is cast to its expected widget type; findChildViewById returning
                // null for an absent ID sends control to the error below.
                CardView gateInfoCard = (CardView) ViewBindings.findChildViewById(rootView, viewId3);
                if (gateInfoCard != null) {
                    int viewId4 = ViewIds.timelineGateInfoIcon;
                    // The root view itself serves as cardRoot, so a root that is not a
                    // RelativeLayout fails here with a ClassCastException instead of the
                    // missing-view error.
                    RelativeLayout cardRoot = (RelativeLayout) rootView;
                    AppCompatImageView gateInfoIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, viewId4);
                    if (gateInfoIcon != null) {
                        int viewId5 = ViewIds.timelineGateInfoLabel;
                        MyTextView gateInfoLabel = (MyTextView) ViewBindings.findChildViewById(rootView, viewId5);
                        if (gateInfoLabel != null) {
                            int viewId6 = ViewIds.timelineGateInfoParentLayout;
                            ConstraintLayout gateInfoLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, viewId6);
                            if (gateInfoLayout != null) {
                                int viewId7 = ViewIds.timelineGateLabel;
                                MyTextView gateLabel = (MyTextView) ViewBindings.findChildViewById(rootView, viewId7);
                                if (gateLabel != null) {
                                    int viewId8 = ViewIds.timelineGateNumber;
                                    MyTextView gateNumber = (MyTextView) ViewBindings.findChildViewById(rootView, viewId8);
                                    if (gateNumber != null) {
                                        int viewId9 = ViewIds.timelineGateStatus;
                                        MyTextView gateStatus = (MyTextView) ViewBindings.findChildViewById(rootView, viewId9);
                                        if (gateStatus != null) {
                                            // cardRoot is passed twice, once as the binding root
                                            // and once as the cardRoot field.
                                            return new GateInfoCardBinding(cardRoot, sideBar, bottomLine, gateInfoCard, cardRoot, gateInfoIcon, gateInfoLabel, gateInfoLayout, gateLabel, gateNumber, gateStatus);
                                        }
                                        // Each else branch records the ID that failed at its
                                        // depth; for example, a missing gate number leaves viewId
                                        // set to ViewIds.timelineGateNumber.
                                        viewId = viewId9;
                                    } else {
                                        viewId = viewId8;
                                    }
                                } else {
                                    viewId = viewId7;
                                }
                            } else {
                                viewId = viewId6;
                            }
                        } else {
                            viewId = viewId5;
                        }
                    } else {
                        viewId = viewId4;
                    }
                } else {
                    viewId = viewId3;
                }
            } else {
                viewId = viewId2;
            }
        }
        // getResourceName turns the numeric ID into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
    }
}
