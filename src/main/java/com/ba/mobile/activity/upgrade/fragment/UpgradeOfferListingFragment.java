/*
 * Lists the upgrade offers held by the shared UpgradeManager and sends a tap on to the ticket
 * change page. Positions below the offer count pick one offer, and a position equal to the offer
 * count is the combined entry covering the offers together. On a tap, updateCabinSelection stores
 * the cabin type in UpgradeManager and reports whether the first two offers share a cabin. A
 * combined tap across different cabins first shows a confirmation built by
 * buildConfirmationMessage. navigateToTicketChange then records the chosen index in UpgradeManager
 * and passes it in a bundle to UpgradeActivity.
 */
package com.ba.mobile.activity.upgrade.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ba.mobile.R;
import com.ba.mobile.activity.upgrade.UpgradeActivity;
import com.ba.mobile.connect.xml.upgrade.POUOfferDetail;
import com.ba.mobile.enums.IntentExtraEnum;
import com.ba.mobile.enums.UpgradeCabinTypeEnum;
import com.ba.mobile.enums.UpgradeEnum;

import java.util.ArrayList;
import java.util.List;

import unnamed.AmountFormatter;
import unnamed.DialogHelper;
import unnamed.ErrorLogger;
import unnamed.ListingFragmentBase;
import unnamed.OfferListAdapter;
import unnamed.ResourceHelper;
import unnamed.AppScreen;
import unnamed.TrackingPage;
import unnamed.UpgradeManager;

public class UpgradeOfferListingFragment extends ListingFragmentBase implements AdapterView.OnItemClickListener {

    //--------------------------------------------------------------------------
    // Members

    /**
     * Formats price formats for us for use on price labels
     */
    public AmountFormatter amountFormatter;

    //--------------------------------------------------------------------------
    // Ui Rendering

    /**
     * Build a confirmation message for the upgrades selected.
     * <p>
     * When the combined entry is selected, both offers are described; otherwise only the selected offer.
     *
     * @param isPosition
     * @return
     */
    public final String buildConfirmationMessage(int isPosition) {
        StringBuilder message = new StringBuilder();

        List<POUOfferDetail> messageOffers = new ArrayList<>();
        // A position equal to the offer count is the combined entry, so every offer is described;
        // with two offers, position 2 takes this branch and positions 0 and 1 take the other.
        if(isPosition == UpgradeManager.getInstance().getPouOffers().size()){
            messageOffers.addAll(UpgradeManager.getInstance().getPouOffers());
        } else {
            messageOffers.add(UpgradeManager.getInstance().getPouOffers().get(isPosition));
        }

        // Only the first two offers are described, joined by a space; any further offers add
        // nothing to the message.
        if (messageOffers.size() > 1) {
            POUOfferDetail offer = messageOffers.get(0);
            message.append(getActivity().getResources().getString(R.string.upgrade_ticket_change_confirmation_1,
                    offer.getUpgradeCabinType().getUpgradeCabinDisplayName(),
                    amountFormatter.format(offer.getPriceBreakdown().getBaseAmount()), amountFormatter.format(offer.getPriceBreakdown().getTotalAmount())));
          message.append(" ");

            offer = messageOffers.get(1);
            message.append(getActivity().getResources().getString(R.string.upgrade_ticket_change_confirmation_2,
                    offer.getUpgradeCabinType().getUpgradeCabinDisplayName(),
                    amountFormatter.format(offer.getPriceBreakdown().getBaseAmount()), amountFormatter.format(offer.getPriceBreakdown().getTotalAmount())));
        } else {
            POUOfferDetail offer = messageOffers.get(0);
            message.append(getActivity().getResources().getString(R.string.upgrade_ticket_change_confirmation_1,
                    offer.getUpgradeCabinType().getUpgradeCabinDisplayName(),
                    amountFormatter.format(offer.getPriceBreakdown().getBaseAmount()), amountFormatter.format(offer.getPriceBreakdown().getTotalAmount())));
        }

        // The closing text is appended in every case, after the one or two offer descriptions.
        message.append(ResourceHelper.getStringValue(R.string.upgrade_ticket_change_confirmation_ok));

        return message.toString();
    }

    /**
     * Presents the listing details with a single adapter and view
     */
    public final void setupList(View view) {
        // Any failure here is logged and swallowed, so the fragment still returns its view,
        // possibly without a populated list.
        try {
            ListView list = (ListView) view.findViewById(R.id.upgrade_offer_list);
            OfferListAdapter adapter = new OfferListAdapter(getActivity());

            // The adapter is refreshed before it is attached, so the list shows current data on
            // first layout.
            adapter.refresh();

            list.setAdapter(adapter);
            // The fragment itself handles taps, which lead to onItemClick.
            list.setOnItemClickListener(this);

            animateListIn(getActivity(), list);
        } catch (Exception e) {
            ErrorLogger.logError(e);
        }
    }

    //--------------------------------------------------------------------------
    // Events

    /**
     * Sets the animation flag, stores the selected position and shows the ticket change page
     *
     * @param position
     */
    public final void navigateToTicketChange(int position) {
        // Sets the shared animation flag before moving to the ticket change page.
        UpgradeBaseFragment.setAnimationPlayed(true);
        // The index is stored both in UpgradeManager and in the bundle, so the next fragment can
        // read it from either.
        UpgradeManager.getInstance().setSelectedOfferIndex(position);

        Bundle bundle = new Bundle();
        bundle.putInt(IntentExtraEnum.UPGRADE_POSITION_SELECTED.key, position);
        ((UpgradeActivity) getActivity()).showFragment(UpgradeEnum.TICKET_CHANGE, bundle);
    }

    /**
     * Adapter listener executes on item click.
     * <p>
     * If the combined entry is selected and the offers are for different cabins,
     * prompt the user with a confirmation dialog before continuing.
     * <p>
     * Otherwise execute the {navigateToTicketChange) method
     *
     * @param parent
     * @param view
     * @param position
     * @param id
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

        // updateCabinSelection is evaluated first and always runs, so the cabin type is stored
        // even when the position is not the combined entry. The dialog appears only for the
        // combined entry when the cabins differ or the cabin check failed.
        if (!updateCabinSelection(position) && position == UpgradeManager.getInstance().getPouOffers().size()) {
            // Marks a confirmation as pending while the dialog is open; the direct path clears
            // this flag.
            UpgradeManager.getInstance().setConfirmationPending(true);
            DialogHelper.showConfirmDialog(getActivity(), null, buildConfirmationMessage(position), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Navigation goes ahead only when the dialog's click hands over a non-null
                    // view.
                    if (v != null) {
                        navigateToTicketChange(position);
                    }
                }
            });

        } else {
            UpgradeManager.getInstance().setConfirmationPending(false);
            navigateToTicketChange(position);
        }

    }

    /**
     * Stores the selected cabin type for the given position and returns whether
     * the first two offers share the same cabin type
     */
    public final boolean updateCabinSelection(int position) {

        UpgradeCabinTypeEnum cabinType1 = null;
        UpgradeCabinTypeEnum cabinType2 = null;
        UpgradeCabinTypeEnum upgradeCabinTypeEnum = null;

        try {

            // With two or more offers, the higher cabin id of the first two wins, and on equal ids
            // the first offer's cabin is kept. For example, ids 2 and 3 choose the cabin with id
            // 3.
            if (UpgradeManager.getInstance().getPouOffers().size() > 1) {
                cabinType1 = UpgradeManager.getInstance().getPouOffers().get(0).getUpgradeCabinType();
                cabinType2 = UpgradeManager.getInstance().getPouOffers().get(1).getUpgradeCabinType();

                if (cabinType2.getId() > cabinType1.getId()) {
                    upgradeCabinTypeEnum = cabinType2;
                } else {
                    upgradeCabinTypeEnum = cabinType1;
                }
            } else {
                // With one offer both cabin variables hold the same value, so the method returns
                // true and a tap never leads to a dialog.
                cabinType1 = UpgradeManager.getInstance().getPouOffers().get(0).getUpgradeCabinType();
                cabinType2 = UpgradeManager.getInstance().getPouOffers().get(0).getUpgradeCabinType();
                upgradeCabinTypeEnum = cabinType1;
            }

            // The combined entry stores the higher cabin chosen above.
            if (UpgradeManager.getInstance().getPouOffers().size() == position) {
                UpgradeManager.getInstance().setSelectedCabinType(upgradeCabinTypeEnum);
            } else {
                // Both branches store the tapped offer's own cabin type; with cabin ids 2 and 3, a
                // tap on position 0 stores the id 2 cabin.
                if (UpgradeManager.getInstance().getPouOffers().get(position).getUpgradeCabinType() == upgradeCabinTypeEnum) {
                    UpgradeManager.getInstance().setSelectedCabinType(upgradeCabinTypeEnum);
                } else {
                    UpgradeManager.getInstance().setSelectedCabinType(UpgradeManager.getInstance().getPouOffers().get(position).getUpgradeCabinType());
                }
            }

        } catch (Exception e) {
            // An empty offer list or any other failure lands here, is logged, and counts as
            // different cabins.
            ErrorLogger.logError(e);
            return false;
        }

        // True only when both cabins are set and are the same constant, compared by reference.
        return (cabinType1 != null && cabinType2 != null && (cabinType1 == cabinType2)) ? true : false;
    }

    //--------------------------------------------------------------------------
    // Activity / Overidden methods

    /**
     * Gets the current activity screen, in this instance POU_OFFER_LISTING
     *
     * @return
     */
    @Override
    public AppScreen getScreenName() {
        return AppScreen.POU_OFFER_LISTING;
    }

    @Override
    public TrackingPage getTrackingPage() {
        return TrackingPage.UPGRADE;
    }

    /**
     * Used for overall presentation
     *
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // UpgradeActivity's cabin type is updated from UpgradeManager before the list is built.
        View view = inflater.inflate(R.layout.upgrade_offer_listing_frag, container, false);
        ((UpgradeActivity) getActivity()).updateCabinType(UpgradeManager.getInstance().getSelectedCabinType());
        // Initialise & Render List
        setupList(view);
        return view;
    }

    @Override
    public void onResume() {
        // Sets the title again on resume, because other upgrade fragments replace it.
        super.onResume();
        ((UpgradeActivity) getActivity()).setScreenTitle(UpgradeEnum.OFFER_LISTINGS.getName());
    }

    //--------------------------------------------------------------------------
    // Factory

    public static UpgradeOfferListingFragment newInstance() {
        UpgradeOfferListingFragment listingFragment = new UpgradeOfferListingFragment();

        return listingFragment;
    }


}
