/*
 * Shows the tax warning row for one leg, reading the journey direction once from the launching
 * activity's intent and the text from that direction's search session at each bind.
 */
package unnamed;

import android.app.Activity;

import com.ba.mobile.R;
import com.ba.mobile.enums.IntentExtraEnum;
import com.ba.mobile.ui.view.ViewType;

/**
 * The tax warning over a leg's prices: the search's own text, else the general one.
 */
public class AvailabilityWarningItem extends AvailabilityTextItem {
    private final boolean inbound;

    public AvailabilityWarningItem(Activity activity, boolean taxWarning) {
        super(activity);
        // A missing extra gives false, so the outbound session is used.
        inbound = activity.getIntent().getBooleanExtra(IntentExtraEnum.FS_IS_INBOUND_FLIGHT.key, false);
    }

    @Override
    public String getText() {
        String text = SearchSession.getInstance(inbound).getTaxWarningText();
        // A null or empty session text both fall back to the resource string.
        return text != null && !text.isEmpty() ? text : context.getString(R.string.nfs3_availability_tax_warning);
    }

    @Override
    public int getViewType() {
        return ViewType.AVAILABILITY_TAX_WARNING_VIEW.ordinal();
    }
}
