/*
 * Runs the passenger-details step of a booking in one fragment container, switching among a
 * passenger selection list, an add/edit passenger form and a contact details form. currentFragment
 * holds the fragment on screen: the continue button forwards to it, and the title and continue
 * button state are set from its type. On start, a fully logged-in user with stored passenger data
 * that is missing or due for refresh has it fetched first, with a captcha callback where needed,
 * and serviceCallback then shows the list. Back presses pop the fragment back stack and rebuild
 * the title and button state for the fragment revealed.
 */
package com.ba.mobile.activity.book.nfs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.StringRes;

import com.ba.mobile.activity.book.nfs.fragment.NFSAddOrEditPassengerFragment;
import com.ba.mobile.activity.book.nfs.fragment.NFSBaseFragment;
import com.ba.mobile.activity.book.nfs.fragment.NFSContactDetailsFragment;
import com.ba.mobile.activity.book.nfs.fragment.NFSPassengerListFragment;
import com.ba.mobile.connect.ServerServiceEnum;
import com.ba.mobile.connect.json.nfs.availability.FlightOrderLine;
import com.ba.mobile.connect.oauth.OAuthCaptchaManager;
import com.ba.mobile.connect.task.NFSAsyncTaskHelper;
import com.ba.mobile.enums.IntentExtraEnum;
import com.ba.mobile.enums.ModalTypeEnum;
import com.ba.mobile.enums.PassengerTypeLegacy;
import com.ba.mobile.ui.dlcomponents.NoInternetDlDialog;
import com.ba.mobile.ui.view.ViewType;

import java.util.HashMap;

import unnamed.AccountSummary;
import unnamed.AnimResources;
import unnamed.CaptchaGate;
import unnamed.CaptchaResponse;
import unnamed.CaptchaServerCallback;
import unnamed.DebouncedClickListener;
import unnamed.DialogHelper;
import unnamed.DrawableResources;
import unnamed.LayoutResources;
import unnamed.LegacyCustomerStorage;
import unnamed.NFSBookingManager;
import unnamed.AvailabilitySession;
import unnamed.NetworkMonitor;
import unnamed.PassengerData;
import unnamed.R_id;
import unnamed.R_string;
import unnamed.RowCallbacks;
import unnamed.ServiceUpdateUtils;
import unnamed.TaskListener;
import unnamed.VoucherCache;

public class NFSPassengerListActivity extends NFSBaseActivity
{
    /**
     * Reached through CaptchaGate registration in loadPassengerSelection; a successful result
     * starts the passenger details fetch.
     */
    public CaptchaServerCallback<CaptchaResponse> oauthListener = new CaptchaServerCallback<CaptchaResponse>()
    {
        @Override
        public void onSuccess(CaptchaResponse successResult)
        {
            NFSPassengerListActivity.this.loadPassengerDetails();
        }

        @Override
        public void onCaptchaRequired()
        {
            // Registers this same listener with the captcha manager, so a solved captcha comes
            // back to onSuccess and the fetch starts.
            OAuthCaptchaManager.getInstance().registerCallback(NFSPassengerListActivity.this, this);
        }

        @Override
        public void onError(String errorResultCode, String errorResultMessage)
        {
            // The code form of the dialog is used only when the server gave a code; otherwise only
            // the message is shown.
            if (errorResultCode != null)
            {
                DialogHelper.showErrorWithCode(NFSPassengerListActivity.this, errorResultMessage, errorResultCode);
            } else
            {
                DialogHelper.showError(errorResultMessage, NFSPassengerListActivity.this);
            }
        }

    };

    /**
     * Receives the result of loadPassengerDetails. Both outcomes hide the progress bar shown in
     * loadPassengerSelection.
     */
    public TaskListener<String> serviceCallback = new TaskListener<String>()
    {
        @Override
        public void onSuccess(String o)
        {
            NFSPassengerListActivity.this.hideProgressBar();
            // Opens the selection list for adults, with the passenger type list shown.
            showFragment(ViewType.PASSENGER_SELECTION_VIEW, PassengerTypeLegacy.ADULT, null, flightOrderLine, true);
        }

        @Override
        public void onFailure(String errorCode, String message)
        {
            hideProgressBar();
            // With no connection, the no-internet dialog is shown instead of a retry dialog, and
            // closing it finishes the activity through finishOnDismiss.
            if (!networkMonitor.isConnected())
            {
                NoInternetDlDialog.newInstance(NFSPassengerListActivity.this).showSafely(getSupportFragmentManager(),
                        this::finishOnDismiss, NFSPassengerListActivity.class.getSimpleName());
                return;
            }
            DialogHelper.showErrorWithRetry(NFSPassengerListActivity.this, null,
                    message, this::retryFromDialog);
        }

        private void retryFromDialog(View v)
        {
            // Retry shows the selection view directly without calling loadPassengerData again.
            showFragment(ViewType.PASSENGER_SELECTION_VIEW, PassengerTypeLegacy.ADULT, null, flightOrderLine, true);
        }

        // The callback arguments are ignored; any dismissal ends the activity.
        private void finishOnDismiss(int requestCode, int resultCode, Bundle bundle)
        {
            finish();
        }
    };

    public Button continueButton;

    public FlightOrderLine flightOrderLine;

    /**
     * Fragments put here must be both a RowCallbacks and an NFSBaseFragment, because showFragment
     * and onBackPressed cast them both ways. The continue button calls onContinue on it, so it
     * must be set before the button is used.
     */
    public RowCallbacks currentFragment;

    /**
     * A static flag shared by every instance and kept for the whole process. Inside this class it
     * is read only through isListEnabled and written only through setListEnabled.
     */
    public static boolean enabled = true;

    public NetworkMonitor networkMonitor;

    public static Intent createIntent(Context context)
    {
        return new Intent(context, NFSPassengerListActivity.class);
    }

    public static boolean isListEnabled()
    {
        return enabled;
    }

    public static void setListEnabled(boolean enabled)
    {
        NFSPassengerListActivity.enabled = enabled;
    }

    /**
     * Set by onEditPassenger and passed to every fragment that showFragment creates afterwards.
     */
    public PassengerData editedPassenger;

    @Override
    public void openModal(PassengerTypeLegacy requestType)
    {
        Intent intent = new Intent(this, NFSModalActivity.class);
        intent.putExtra(IntentExtraEnum.FS_PASSENGER_TYPE.key, requestType);
        intent.putExtra(IntentExtraEnum.FS_FLIGHT_ORDER_LINE.key, flightOrderLine);
        startActivity(intent);
        overridePendingTransition(AnimResources.slide_in_up, AnimResources.slide_out_up);
    }

    @Override
    public void onBackPressed()
    {
        // With a single back stack entry, the visible fragment is the first one, so back leaves
        // the activity instead of emptying the container.
        int entriesCount = getSupportFragmentManager().getBackStackEntryCount();
        if (entriesCount == 1)
        {
            finish();
        } else
        {
            // The pop is immediate so that findFragmentById then returns the fragment now
            // revealed, not the one being removed.
            getSupportFragmentManager().popBackStackImmediate();
            currentFragment = (RowCallbacks) getSupportFragmentManager().findFragmentById(R_id.fragment_container);
            if (currentFragment != null)
            {
                NFSBaseFragment nfsBaseFragment = (NFSBaseFragment) currentFragment;
                // The passenger type comes from the revealed fragment's own arguments, so the
                // title matches that fragment.
                PassengerTypeLegacy passengerTypeLegacy = (PassengerTypeLegacy) nfsBaseFragment.getArguments().getSerializable(IntentExtraEnum.FS_PASSENGER_TYPE.key);
                if (!(currentFragment instanceof NFSContactDetailsFragment))
                {
                    // Unsaved changes are kept only when going back to the contact details form.
                    NFSBookingManager.getInstance().clearUnsavedChanges();
                }
                // False means checkFields receives true.
                updateContinueButton(false);
                updateTitle(currentFragment, passengerTypeLegacy);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.nfs_list_act);

        setBackNavigation(true, false);
        setScreenTitle(getResources().getString(R_string.ttl_fs_pax_details));

        continueButton = findViewById(R_id.continueButton);
        continueButton.setOnClickListener(new DebouncedClickListener()
        {
            @Override
            public void onDebouncedClick(View v)
            {
                currentFragment.onContinue();
            }
        });

        // Without a search result, flightOrderLine stays null and no fragment is put in the
        // container.
        if (AvailabilitySession.getSession(false).getSearchResult() != null)
        {
            flightOrderLine = AvailabilitySession.getSession(false).getSearchResult().getFlightOrderLine();
            loadPassengerSelection();
        }
    }

    /**
     * Example: a fully logged-in user whose stored passenger is present and not due for an update
     * gets account passengers prefilled and the list shown at once. A guest or a partial login
     * gets the list without prefill. Otherwise the details are fetched first.
     */
    public final void loadPassengerSelection()
    {
        if (AccountSummary.getInstance().isLoggedIn() && !AccountSummary.getInstance().isPartialLogin())
        {

            if (LegacyCustomerStorage.getFsPassenger() == null ||
                    ServiceUpdateUtils.needsUpdate(ServerServiceEnum.FS_GET_PAX_DETAILS))
            {

                showProgressBar();
                // When CaptchaGate reports that no captcha is required, the listener is registered
                // and the fetch waits for its onSuccess; otherwise the fetch starts here directly.
                if (!CaptchaGate.isCaptchaRequired())
                {
                    CaptchaGate.register(oauthListener);
                } else
                {
                    loadPassengerDetails();
                }
            } else
            {
                NFSBookingManager.getInstance().prefillAccountPassengers();
                showFragment(ViewType.PASSENGER_SELECTION_VIEW, PassengerTypeLegacy.ADULT, null, flightOrderLine, true);
            }
        } else
        {
            showFragment(ViewType.PASSENGER_SELECTION_VIEW, PassengerTypeLegacy.ADULT, null, flightOrderLine, true);
        }
    }

    public final void loadPassengerDetails()
    {
        NFSAsyncTaskHelper helper = new NFSAsyncTaskHelper();

        HashMap<String, Object> parameters = new HashMap<String, Object>();

        // The request takes an empty parameter map; the result reaches serviceCallback, and the
        // two string resources are passed in for the wait display.
        helper.new GetPassengerDetailsTaskLoader(this, serviceCallback,
                ServerServiceEnum.FS_GET_PAX_DETAILS, parameters, null,
                R_string.please_wait, R_string.loading).startLoading();
    }

    @StringRes
    public final int getPersonTitleResId()
    {
        // When a voucher covers the whole balance, the "booking" title is used instead of the
        // "paying" one.
        if (VoucherCache.isVoucherCoveringBalance())
        {
            return R_string.ttl_fs_person_booking;
        }
        return R_string.ttl_fs_person_paying;
    }

    /**
     * resetButtonState is inverted before it reaches checkFields, so false means
     * checkFields(true).
     */
    @Override
    public void updateContinueButton(boolean resetButtonState)
    {
        // The list showing every passenger type has no continue button at all.
        if (currentFragment instanceof NFSPassengerListFragment && ((NFSPassengerListFragment) currentFragment).passengerType.equals(PassengerTypeLegacy.ALL))
        {
            getContinueButton().setVisibility(View.GONE);
        } else
        {
            if (currentFragment instanceof NFSAddOrEditPassengerFragment ||
                    currentFragment instanceof NFSContactDetailsFragment ||
                    currentFragment instanceof NFSPassengerListFragment)
            {

                // For the three form or list fragments, the button is enabled only when the fields
                // pass and the fragment is ready.
                if (currentFragment.checkFields(!resetButtonState) && currentFragment.isReady())
                {
                    setContinueEnabled(true);
                } else if (currentFragment.checkFields(!resetButtonState) && !currentFragment.isReady())
                {
                    setContinueEnabled(false);
                } else if (currentFragment instanceof NFSAddOrEditPassengerFragment ||
                        currentFragment instanceof NFSContactDetailsFragment)
                {
                    // Failed fields on the add/edit or contact form leave the button clickable but
                    // with the disabled background, so a tap still reaches onContinue.
                    continueButton.setEnabled(true);
                    continueButton.setBackgroundResource(DrawableResources.button_action_secondary_disabled);
                } else
                {
                    setContinueEnabled(false);
                }
            } else if (currentFragment.checkFields(!resetButtonState))
            {
                setContinueEnabled(true);
            } else
            {
                setContinueEnabled(false);
            }

        }
    }

    public Button getContinueButton()
    {
        return continueButton;
    }

    /**
     * Background and enabled state are always set together, so they match.
     */
    public final void setContinueEnabled(boolean enabled)
    {
        getContinueButton().setBackgroundResource(enabled ? DrawableResources.button_action_secondary_normal : DrawableResources.button_action_secondary_disabled);
        getContinueButton().setEnabled(enabled);
    }

    /**
     * Example: a list fragment of type ADULT gets the passenger details title and a visible but
     * disabled continue button, while type ALL hides the button and uses the person title. The
     * contact form keeps the button's current visibility, and any other fragment hides it and
     * shows the payment details title.
     */
    public void updateTitle(RowCallbacks currentFragment, PassengerTypeLegacy passengerType)
    {
        if (currentFragment instanceof NFSPassengerListFragment)
        {

            if (!passengerType.equals(PassengerTypeLegacy.ALL))
            {
                showTitle(R_string.ttl_fs_pax_details);
                setContinueEnabled(false);
                getContinueButton().setVisibility(View.VISIBLE);
            } else
            {
                getContinueButton().setVisibility(View.GONE);
                showTitle(getPersonTitleResId());
            }

        } else if (currentFragment instanceof NFSAddOrEditPassengerFragment)
        {
            showTitle(R_string.ttl_fs_pax_details);
            setContinueEnabled(false);
            getContinueButton().setVisibility(View.VISIBLE);

        } else if (currentFragment instanceof NFSContactDetailsFragment)
        {
            showTitle(getPersonTitleResId());
            getPersonTitleResId();
            setContinueEnabled(false);
        } else
        {
            getContinueButton().setVisibility(View.GONE);
            showTitle(R_string.ttl_fs_payment_details);
        }
    }

    public void showTitle(@StringRes int titleResId)
    {
        setScreenTitle(getString(titleResId));
    }

    @Override
    public void onContactDetailsSaved(PassengerData paxDetails, boolean segmentEnd)
    {
        // Always opens the contact details view for all passengers, with the passenger type list
        // off.
        showFragmentDefault(ViewType.PASSENGER_CONTACT_DETAILS_VIEW, PassengerTypeLegacy.ALL, null, flightOrderLine);
    }

    @Override
    public void showFragmentDefault(ViewType viewType, PassengerTypeLegacy passengerType, ModalTypeEnum modalType, FlightOrderLine flightOrderItem)
    {
        showFragment(viewType, passengerType, modalType, flightOrderItem, false);
    }

    @Override
    public void showFragment(ViewType viewType, PassengerTypeLegacy passengerType, ModalTypeEnum modalType, FlightOrderLine flightOrderItem, boolean showPassengerTypeList)
    {
        // With a passenger type, the fragment gets the flight order line and the title is updated.
        // Without one, it gets only the modal type, and the title is left unchanged.
        if (passengerType != null)
        {
            currentFragment = (RowCallbacks) createFragmentForType(viewType, passengerType, editedPassenger, null, flightOrderItem, showPassengerTypeList);

            replaceFragment((NFSBaseFragment) currentFragment);

            updateTitle(currentFragment, passengerType);

        } else
        {
            currentFragment = (RowCallbacks) createFragmentForType(viewType, null, editedPassenger, modalType, null, showPassengerTypeList);

            replaceFragment((NFSBaseFragment) currentFragment);
        }
    }

    @Override
    public void onEditPassenger(PassengerTypeLegacy passengerType, PassengerData passenger)
    {
        // Must be stored before the form is shown, since showFragment passes editedPassenger to
        // the new fragment.
        editedPassenger = passenger;
        showFragmentDefault(ViewType.PASSENGER_ADD_EDIT_VIEW, passengerType, null, flightOrderLine);
    }

    @Override
    public void submitCurrentFragment()
    {
        // Does the same as a tap on the continue button, so currentFragment must already be set.
        currentFragment.onContinue();
    }

}
