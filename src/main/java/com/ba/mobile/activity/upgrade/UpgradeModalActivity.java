/*
 * Shows one detail modal of the upgrade flow (price breakdown, baggage allowance, terms or
 * summary) over UpgradeActivity. The modal type arrives as a serializable launch extra. onCreate
 * uses it to choose the toolbar title and the fragment, and replaceFragment puts that fragment
 * into the container. Back and any options-menu item close the modal with a slide-down animation.
 */
package com.ba.mobile.activity.upgrade;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.ba.mobile.R;
import com.ba.mobile.activity.upgrade.fragment.UpgradeBaggageAllowanceFragment;
import com.ba.mobile.activity.upgrade.fragment.UpgradePriceBreakdownFragment;
import com.ba.mobile.activity.upgrade.fragment.UpgradeSummaryModalFragment;
import com.ba.mobile.activity.upgrade.fragment.UpgradeTermsAndCondtionsFragment;
import com.ba.mobile.enums.IntentExtraEnum;
import com.ba.mobile.enums.UpgradeModalTypeEnum;

import java.util.HashMap;

import unnamed.BaseModalActivity;
import unnamed.ErrorLogger;

/**
 * Shows the upgrade modals.
 */
public class UpgradeModalActivity extends BaseModalActivity {

    /**
     * The modal titles.
     */
    public HashMap<UpgradeModalTypeEnum, String> modalTitles = new HashMap<>();

    /**
     * The close animation runs right after finish and pairs with the slide-up used to open the
     * summary modal.
     */
    public final void closeModal() {
        finish();
        overridePendingTransition(R.anim.upgrade_slide_in_down, R.anim.upgrade_slide_out_down);
    }

    /**
     * This method replaces the content of the modal fragment container with new fragment
     *
     * @param fragment  the fragment
     * @param modalType the modal enum
     */
    public final void replaceFragment(final Fragment fragment, final UpgradeModalTypeEnum modalType) {
        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The fragment is tagged with the modal type's message text.
        transaction.replace(R.id.upgrade_fragment_container, fragment, modalType.getMessage());
        // showModalFragment records the type before calling here. The first modal makes the size 1
        // and stays off the back stack, so Back is never needed to pop it.
        if (modalTitles.size() > 1) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    /**
     * Show a modal based on the enum passed to it
     *
     * @param modalType the modal enum
     */
    public void showModal(final UpgradeModalTypeEnum modalType) {
        showModalFragment(modalType, null);
    }

    /**
     * This method shows a modal based on the type requested by the caller
     *
     * @param modalType the modal enum
     * @param bundle    the bundle
     */
    public void showModalFragment(final UpgradeModalTypeEnum modalType, final Bundle bundle) {
        if (modalType != null) {
            // The type is recorded before the swap so replaceFragment's size check includes it.
            modalTitles.put(modalType, modalType.getMessage());

            switch (modalType) {
                case PRICE_BREAKDOWN:
                    UpgradeModalTypeEnum upgradeModalTypeEnum = UpgradeModalTypeEnum.PRICE_BREAKDOWN;
                    // The first three modal fragments receive their own type as an argument; only
                    // SUMMARY gets the caller's bundle, which is null when reached through
                    // showModal.
                    replaceFragment(UpgradePriceBreakdownFragment.newInstance(upgradeModalTypeEnum), upgradeModalTypeEnum);
                    break;

                case BAGGAGE_ALLOWANCE:
                    upgradeModalTypeEnum = UpgradeModalTypeEnum.BAGGAGE_ALLOWANCE;
                    replaceFragment(UpgradeBaggageAllowanceFragment.newInstance(upgradeModalTypeEnum), upgradeModalTypeEnum);
                    break;

                case TERMS_AND_CONDITIONS:
                    upgradeModalTypeEnum = UpgradeModalTypeEnum.TERMS_AND_CONDITIONS;
                    replaceFragment(UpgradeTermsAndCondtionsFragment.newInstance(upgradeModalTypeEnum), upgradeModalTypeEnum);
                    break;
                case SUMMARY:
                    upgradeModalTypeEnum = UpgradeModalTypeEnum.SUMMARY;
                    replaceFragment(UpgradeSummaryModalFragment.newInstance(bundle), upgradeModalTypeEnum);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        closeModal();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Window features must be requested before super.onCreate and setContentView, or the
        // framework rejects the request.
        getWindow().requestFeature(Window.FEATURE_PROGRESS);

        super.onCreate(savedInstanceState);

        try {
            setContentView(R.layout.upgrade_modal_act);
            final Bundle extras = getIntent().getExtras();
            if (extras != null) {
                // This title is kept when the extras carry no modal type.
                int modalTitle = R.string.ttl_fs_flight_details;

                final Object object = extras.get(IntentExtraEnum.FS_MODAL_TYPE.key);
                if (object != null) {
                    // The extra is cast straight to the enum; an extra of another type throws, and
                    // the catch below only logs it.
                    final UpgradeModalTypeEnum modalType = (UpgradeModalTypeEnum) object;
                    modalTitle = modalType.getTitle();
                    showModal(modalType);
                }

                setTitleRes(modalTitle);
                // The map is emptied after the first modal is shown, so the next modal shown in
                // this activity again counts as the first and is not stacked.
                modalTitles.clear();
            }
        } catch (final Exception ex) {
            ErrorLogger.log(ex);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.fs_full_flight_details, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        try {
            // Every menu item closes the modal, whichever one was chosen.
            closeModal();
        } catch (final Exception ex) {
            ErrorLogger.log(ex);
        }

        return super.onOptionsItemSelected(item);
    }

}
