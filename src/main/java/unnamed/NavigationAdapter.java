/*
 * Renders navigation menu rows from a list of NavigationItem and picks a title layout or a plain
 * row layout by comparing each item's title with two title strings. getView inflates a fresh row
 * on every call and sets its label. It then handles the log-out and bookings entries, highlights
 * the current plain item, and fills the subtitle and separator of title rows from account state
 * read through CheckInHelper and AccountManager.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.ba.mobile.enums.MembershipEnum;
import com.ba.mobile.enums.NavigationItemEnum;
import com.ba.mobile.ui.view.disruptionalert.DisruptionAlertIcon;

import java.util.List;

/**
 * Adapter for the rows of the navigation menu, including its title rows.
 */
public class NavigationAdapter extends ArrayAdapter<NavigationItem> {

    public LayoutInflater inflater;
    public final List<NavigationItem> items;
    public final Resources resources;

    public NavigationAdapter(Context context, List<NavigationItem> list) {
        super(context, LayoutIds3.navigation_row, list);
        inflater = LayoutInflater.from(context);
        this.items = list;
        this.resources = context.getResources();
    }

    public final View inflateRow(ViewGroup parent, NavigationItem item) {
        return isTitleItem(item)
                ? inflater.inflate(LayoutIds3.navigation_row_title, parent, false)
                : inflater.inflate(LayoutIds3.navigation_row, parent, false);
    }

    public final boolean isTitleItem(NavigationItem item) {
        // Title rows are identified by text, not by type, so an ordinary item whose title equals
        // either title string is treated as a title row.
        return item.getTitle().equals(resources.getString(StringResourceIds.nav_my_account_title_bar))
                || item.getTitle().equals(resources.getString(StringResourceIds.nav_title_bar));
    }

    @Override
    public int getCount() {
        // A null list reports zero rows.
        return items != null ? items.size() : 0;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {

        NavigationItem item = items.get(position);
        // convertView is not reused; each call inflates a new row.
        View rowView = inflateRow(parent, item);

        TextView textView = rowView.findViewById(ViewIds.label);
        TextView subTitle = rowView.findViewById(ViewIds.sub_label);
        View titleSeparator = rowView.findViewById(ViewIds.navigation_title_separator);

        textView.setText(item.getTitle());

        // When feature N applies, the log-out entry shows the nav_exit_booking string, but the
        // item's own title does not change.
        if (item.getTitle().equals(resources.getString(StringResourceIds.nav_log_out))
                && CheckInHelper.canUseAccountFeatureN()) {
            textView.setText(resources.getString(StringResourceIds.nav_exit_booking));
        }

        // The bookings row is recognised by its enum label and must contain the alert view, which
        // is enabled here together with an accessibility label.
        if (item.getTitle().equals(getContext().getString(NavigationItemEnum.MY_BOOKINGS.labelResource))) {
            DisruptionAlertIcon disruptionAlertIcon = rowView.findViewById(ViewIds.alert);
            disruptionAlertIcon.setEnabled(true);
            AccessibilityUtils.setAccessibilityLabel(rowView, resources.getString(StringResourceIds.menu_bookings_with_alerts_click_label));
        }

        // A current plain item is highlighted and returned at once, skipping the title handling
        // below; title rows never take this branch.
        if (item.isCurrent() && !isTitleItem(item)) {
            textView.setTextAppearance(getContext(), StyleIds.DL_Text_Body_HighlightBlue);
            return rowView;
        }

        // Title rows show the subtitle unless neither account feature applies. The separator
        // height changes only in the W branch, but the separator's parameters are written back in
        // every title case.
        if (isTitleItem(item)) {
            subTitle.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = titleSeparator.getLayoutParams();
            String membershipTitle;

            if (CheckInHelper.canUseAccountFeatureW()) {

                layoutParams.height = resources.getDimensionPixelSize(DimenResources.dl_divider_small_3);
                String membershipSubtitle;
                int colorId;

                // Subtitle and separator colour are chosen in a fixed order. Feature X shows the
                // login in grey. Otherwise a premier member gets the tier plus the member label,
                // and the gold guest list uses the gold colour. Anyone else gets the tier with the
                // membership colour.
                if (CheckInHelper.canUseAccountFeatureX()) {

                    membershipSubtitle = AccountManager.getInstance().getUserLogin2();
                    colorId = ColorRes2.dl_grey_25;
                }
                else if (AccountManager.getInstance().isPremier()) {

                    membershipSubtitle = CheckInHelper.getMembershipTierName() + " "
                            + resources.getString(StringResourceIds.nav_prem_member);
                    colorId = CheckInHelper.getMembershipColor();
                }
                else if (AccountManager.getInstance().getMembershipType() == MembershipEnum.GOLD_GUEST_LIST) {

                    membershipSubtitle = resources.getString(StringResourceIds.acc_ec_member_type, CheckInHelper.getMembershipTierName());
                    colorId = MembershipEnum.GOLD.colorResource;
                }
                else {
                    membershipSubtitle = resources.getString(StringResourceIds.acc_ec_member_type, CheckInHelper.getMembershipTierName());
                    colorId = CheckInHelper.getMembershipColor();
                }
                membershipTitle = CheckInHelper.getUserDisplayName();
                subTitle.setText(membershipSubtitle);
                titleSeparator.setBackground(ContextCompat.getDrawable(getContext(), colorId));
            }
            else if (CheckInHelper.canUseAccountFeatureN()) {

                membershipTitle = CheckInHelper.getFormattedName();
                subTitle.setText(resources.getString(StringResourceIds.nav_booking_reference) + " "
                        + BookingManager.getInstance().getSingleBookingReference());
            }
            else {
                membershipTitle = resources.getString(StringResourceIds.nav_title_bar);
                subTitle.setVisibility(View.GONE);
            }
            textView.setText(membershipTitle);
            titleSeparator.setLayoutParams(layoutParams);
        }
        return rowView;
    }
}
