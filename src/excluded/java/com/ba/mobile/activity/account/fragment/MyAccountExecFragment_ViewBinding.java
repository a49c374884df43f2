/*
 * Wires the account summary fragment to its layout: it assigns twenty-five view fields on the
 * target and attaches click listeners to two of those views, both of which call the fragment's
 * onEcCardClicked. The two clickable views are also kept in this binder's own fields, because
 * unbind must detach their listeners after it has cleared the fragment's fields. Construction
 * comes before unbind, and unbind may run once; a second call throws.
 */
package com.ba.mobile.activity.account.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.ba.mobile.R;
import com.ba.mobile.ui.MyTextView;
import com.ba.mobile.ui.TierPointModule;

import unnamed.ClickListener;
import unnamed.ViewFinder;

public class MyAccountExecFragment_ViewBinding implements Unbinder {
    private MyAccountExecFragment target;
    /**
     * Raw references to the clickable views, kept here because unbind needs them after the
     * fragment's own fields have been nulled.
     */
    private View cardThumbnailView;
    private View expandIconView;

    /**
     * The target parameter is final so the anonymous click listeners below can capture it.
     */
    public MyAccountExecFragment_ViewBinding(final MyAccountExecFragment target, View source) {
        this.target = target;

        View view;
        // The description text names both the field and the handler this view serves; the view is
        // looked up once and reused for the cast, the stored reference and the listener.
        view = ViewFinder.findRequiredView(source, R.id.cardThumbnail, "field 'cardThumbnail' and method 'onEcCardClicked'");
        // castView converts the already found view to ImageButton for the field, while the untyped
        // reference goes to cardThumbnailView.
        target.cardThumbnail = ViewFinder.castView(view, R.id.cardThumbnail, "field 'cardThumbnail'", ImageButton.class);
        cardThumbnailView = view;
        // Each click calls onEcCardClicked on the captured constructor argument rather than
        // this.target; the listener stays attached until unbind detaches it.
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view) {
                target.onEcCardClicked();
            }
        });
        // The expand icon is a second tap target for the same handler, so tapping either the
        // thumbnail or the icon has the same effect.
        view = ViewFinder.findRequiredView(source, R.id.expandIcon, "field 'expandIcon' and method 'onEcCardClicked'");
        target.expandIcon = ViewFinder.castView(view, R.id.expandIcon, "field 'expandIcon'", ImageView.class);
        expandIconView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view) {
                target.onEcCardClicked();
            }
        });
        // The remaining views are bound without listeners and need no entry in this binder's own
        // fields.
        target.memberNumber = ViewFinder.findRequiredViewAsType(source, R.id.memberNumber, "field 'memberNumber'", MyTextView.class);
        target.aviosPoints = ViewFinder.findRequiredViewAsType(source, R.id.aviosPoints, "field 'aviosPoints'", MyTextView.class);
        target.accountName = ViewFinder.findRequiredViewAsType(source, R.id.accountName, "field 'accountName'", MyTextView.class);
        target.ecTier = ViewFinder.findRequiredViewAsType(source, R.id.ecTier, "field 'ecTier'", MyTextView.class);
        target.tierPoints = ViewFinder.findRequiredViewAsType(source, R.id.tierPoints, "field 'tierPoints'", MyTextView.class);
        target.lifetimeTierPoints = ViewFinder.findRequiredViewAsType(source, R.id.lifetimeTierPoints, "field 'lifetimeTierPoints'", MyTextView.class);
        target.householdPoints = ViewFinder.findRequiredViewAsType(source, R.id.householdPoints, "field 'householdPoints'", MyTextView.class);
        // This view is bound as the custom TierPointModule type, so the layout must hold that
        // class at this id.
        target.tierPointModule = ViewFinder.findRequiredViewAsType(source, R.id.tierPointModule, "field 'tierPointModule'", TierPointModule.class);
        target.retainedView = ViewFinder.findRequiredViewAsType(source, R.id.retainedView, "field 'retainedView'", MyTextView.class);
        target.cardExpiry = ViewFinder.findRequiredViewAsType(source, R.id.cardExpiry, "field 'cardExpiry'", MyTextView.class);
        target.collectionYearEndDate = ViewFinder.findRequiredViewAsType(source, R.id.collectionYearEndDate, "field 'collectionYearEndDate'", MyTextView.class);
        target.emailAddress = ViewFinder.findRequiredViewAsType(source, R.id.emailAddress, "field 'emailAddress'", MyTextView.class);
        target.lifeMessage = ViewFinder.findRequiredViewAsType(source, R.id.lifeMessage, "field 'lifeMessage'", MyTextView.class);
        target.tierPointsLayout = ViewFinder.findRequiredViewAsType(source, R.id.tierPointsLayout, "field 'tierPointsLayout'", LinearLayout.class);
        target.lifetimePointsLayout = ViewFinder.findRequiredViewAsType(source, R.id.lifetimePointsLayout, "field 'lifetimePointsLayout'", LinearLayout.class);
        target.lifetimePointsSep = ViewFinder.findRequiredViewAsType(source, R.id.lifetimePointsSep, "field 'lifetimePointsSep'", MyTextView.class);
        target.householdPointsLayout = ViewFinder.findRequiredViewAsType(source, R.id.householdPointsLayout, "field 'householdPointsLayout'", LinearLayout.class);
        target.householdPointsSep = ViewFinder.findRequiredViewAsType(source, R.id.householdPointsSep, "field 'householdPointsSep'", MyTextView.class);
        target.collectionYearEndLayout = ViewFinder.findRequiredViewAsType(source, R.id.collectionYearEndLayout, "field 'collectionYearEndLayout'", LinearLayout.class);
        target.collectionYearEndSep = ViewFinder.findRequiredViewAsType(source, R.id.collectionYearEndSep, "field 'collectionYearEndSep'", MyTextView.class);
        target.cardExpiryLayout = ViewFinder.findRequiredViewAsType(source, R.id.cardExpiryLayout, "field 'cardExpiryLayout'", LinearLayout.class);
        target.cardExpirySep = ViewFinder.findRequiredViewAsType(source, R.id.cardExpirySep, "field 'cardExpirySep'", MyTextView.class);
        target.tierPointModuleSep = ViewFinder.findRequiredViewAsType(source, R.id.tierPointModuleSep, "field 'tierPointModuleSep'", MyTextView.class);
    }

    @Override
    public void unbind() {
        MyAccountExecFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes any later unbind fail at the guard above before it reaches
        // the listener cleanup.
        this.target = null;

        target.cardThumbnail = null;
        target.expandIcon = null;
        target.memberNumber = null;
        target.aviosPoints = null;
        target.accountName = null;
        target.ecTier = null;
        target.tierPoints = null;
        target.lifetimeTierPoints = null;
        target.householdPoints = null;
        target.tierPointModule = null;
        target.retainedView = null;
        target.cardExpiry = null;
        target.collectionYearEndDate = null;
        target.emailAddress = null;
        target.lifeMessage = null;
        target.tierPointsLayout = null;
        target.lifetimePointsLayout = null;
        target.lifetimePointsSep = null;
        target.householdPointsLayout = null;
        target.householdPointsSep = null;
        target.collectionYearEndLayout = null;
        target.collectionYearEndSep = null;
        target.cardExpiryLayout = null;
        target.cardExpirySep = null;
        target.tierPointModuleSep = null;

        // Listeners are detached through the stored views because the fragment fields that pointed
        // to them were just cleared; both stored views are non-null here since the constructor
        // always sets them.
        cardThumbnailView.setOnClickListener(null);
        cardThumbnailView = null;
        expandIconView.setOnClickListener(null);
        expandIconView = null;
    }
}
