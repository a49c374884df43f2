/*
 * Looks up fourteen views in the given layout source and assigns them to fields of the target
 * fragment, then nulls every one of those fields in unbind. Because target is set to null before
 * the fields are cleared, a repeated unbind hits the guard and throws instead of running again. No
 * click listeners are attached, so unbind only has references to clear.
 */
package com.ba.mobile.activity.account.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.ba.mobile.R;
import com.ba.mobile.ui.MyTextView;

import unnamed.ViewFinder;

public class MyAccountECCardFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind and is null afterwards, which is what the guard in unbind
     * checks.
     */
    private MyAccountECCardFragment target;

    public MyAccountECCardFragment_ViewBinding(MyAccountECCardFragment target, View source) {
        this.target = target;

        target.backgroundLayout = ViewFinder.findRequiredViewAsType(source, R.id.backgroundLayout, "field 'backgroundLayout'", RelativeLayout.class);
        target.accountName = ViewFinder.findRequiredViewAsType(source, R.id.accountName, "field 'accountName'", MyTextView.class);
        target.cardValidLabel = ViewFinder.findRequiredViewAsType(source, R.id.cardValid, "field 'cardValidLabel'", MyTextView.class);
        target.cardValidDate = ViewFinder.findRequiredViewAsType(source, R.id.cardValidDate, "field 'cardValidDate'", MyTextView.class);
        target.memberNumber = ViewFinder.findRequiredViewAsType(source, R.id.memberNumber, "field 'memberNumber'", MyTextView.class);
        target.ecCardLayout = ViewFinder.findRequiredViewAsType(source, R.id.ecCardLayout, "field 'ecCardLayout'", RelativeLayout.class);
        target.ecBarcode = ViewFinder.findRequiredViewAsType(source, R.id.ecBarcode, "field 'ecBarcode'", ImageButton.class);
        // Found without a type argument, so the background field receives the view as a plain
        // View.
        target.background = ViewFinder.findRequiredView(source, R.id.background, "field 'background'");
        target.shineLayout = ViewFinder.findRequiredViewAsType(source, R.id.shineLayout, "field 'shineLayout'", RelativeLayout.class);
        // The layout id shine fills the shineImage field; ids and field names also differ for
        // avios below, so keep both in step when renaming either.
        target.shineImage = ViewFinder.findRequiredViewAsType(source, R.id.shine, "field 'shineImage'", ImageView.class);
        target.ecCard = ViewFinder.findRequiredViewAsType(source, R.id.ecCard, "field 'ecCard'", ImageView.class);
        target.ecLogo = ViewFinder.findRequiredViewAsType(source, R.id.ecLogo, "field 'ecLogo'", ImageView.class);
        target.aviosPoints = ViewFinder.findRequiredViewAsType(source, R.id.aviosPoints, "field 'aviosPoints'", MyTextView.class);
        target.aviosLabel = ViewFinder.findRequiredViewAsType(source, R.id.avios, "field 'aviosLabel'", MyTextView.class);
    }

    @Override
    public void unbind() {
        MyAccountECCardFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing releases the fragment's hold on the same set of views the constructor assigned;
        // a field added above needs a matching line here.
        target.backgroundLayout = null;
        target.accountName = null;
        target.cardValidLabel = null;
        target.cardValidDate = null;
        target.memberNumber = null;
        target.ecCardLayout = null;
        target.ecBarcode = null;
        target.background = null;
        target.shineLayout = null;
        target.shineImage = null;
        target.ecCard = null;
        target.ecLogo = null;
        target.aviosPoints = null;
        target.aviosLabel = null;
    }
}
