/*
 * Collects the paying person's contact details on a screen made of several stacked lists: a header
 * with the passenger summary, the contact row, and a footer built from the lead passenger and the
 * stored contact details. buildRows fills the item lists, looks up the screen's list views through
 * the activity, replaces the base adapter, and slides the details area up from near the bottom of
 * the screen. The static accessors give code outside the class, such as the animation listeners
 * this class constructs, access to private layouts, the passenger type and the fade-in step.
 * Submitting checks required fields first and then field values, and opens NFSPaymentActivity with
 * a fade transition once no errors remain.
 */
package com.ba.mobile.activity.book.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ba.mobile.R;
import com.ba.mobile.activity.book.NFSPaymentActivity;
import com.ba.mobile.enums.IntentExtraEnum;
import com.ba.mobile.enums.PassengerTypeEnum;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import unnamed.AlertDialogHelper;
import unnamed.AnalyticsTracker;
import unnamed.ContactDetailsListener;
import unnamed.ContactFadeListener;
import unnamed.ContactItem;
import unnamed.FormatUtils;
import unnamed.Passenger;
import unnamed.PassengerFooterItem;
import unnamed.PassengerListItem;
import unnamed.PaymentCardManager;
import unnamed.SectionAdapter;
import unnamed.ValidatableItem;
import unnamed.ContextDataKey;

public class NFSContactDetailsFragment extends NFSListBaseFragment {

    /**
     * Holds the items from the header, the row list and the footer together, whereas validate only
     * checks rowItems.
     */
    public List<ValidatableItem> allItems = new ArrayList<ValidatableItem>();

    /**
     * Shown in headerList through headerAdapter, separate from the main rowItems list.
     */
    protected List<ValidatableItem> headerItems = new ArrayList<ValidatableItem>();

    public ListView contactList;
    protected ListView headerList;

    public SectionAdapter contactAdapter;
    protected SectionAdapter headerAdapter;

    private Passenger passengerInfo;

    private PassengerTypeEnum passengerType;

    private LinearLayout detailsListLayout;
    private LinearLayout refreshLayout;
    private LinearLayout fullLayout;
    private ListView refreshList;

    /**
     * The static accessors below let callers outside the class reach private state without
     * widening its access.
     */
    public static PassengerTypeEnum getPassengerType(NFSContactDetailsFragment fragment) {
        return fragment.passengerType;
    }

    public static void startFadeIn(NFSContactDetailsFragment fragment) {
        fragment.fadeInContactList();
    }

    public static LinearLayout getFullLayout(NFSContactDetailsFragment fragment) {
        return fragment.fullLayout;
    }

    public static LinearLayout getRefreshLayout(NFSContactDetailsFragment fragment) {
        return fragment.refreshLayout;
    }

    public static ListView getRefreshList(NFSContactDetailsFragment fragment) {
        return fragment.refreshList;
    }

    public static NFSContactDetailsFragment newInstance(PassengerTypeEnum passengerType) {

        NFSContactDetailsFragment fragment = new NFSContactDetailsFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable(IntentExtraEnum.FS_PASSENGER_TYPE.key, passengerType);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.nfs_list_contact_details_fragment, container, false);
        return rootView;
    }

    @Override
    protected void setupViews() {
        // Set before super.setupViews so observeAdapter registers the list observer.
        observeData = true;

        // Fetched before the super call because super.setupViews runs buildRows, which passes the
        // lead passenger to the footer row.
        passengerInfo = PaymentCardManager.getInstance().getLeadPassenger();

        // The passenger type is only exposed through getPassengerType; this class does not branch
        // on it.
        passengerType = (PassengerTypeEnum)getArguments().getSerializable(IntentExtraEnum.FS_PASSENGER_TYPE.key);
        
        super.setupViews();
    }
    
    @Override
    protected void loadData() {
        AnalyticsTracker.trackEvent(ContextDataKey.NFS_PERSON_PAYING_DETAILS_SHOWN);
    }

    // Layout to show a person's details and contact details

    @Override
    protected void buildRows() {

        // One PassengerListItem object goes into both headerItems and allItems, so both lists
        // refer to the same instance.
        PassengerListItem passengerListItem = new PassengerListItem(getActivity(), PassengerTypeEnum.ALL, host);
        headerItems.add(passengerListItem);
        allItems.add(passengerListItem);

        ContactItem contactItem= new ContactItem(getActivity(), null, host);
        rowItems.add(contactItem);
        allItems.add(contactItem);

        PassengerFooterItem footerItem= new PassengerFooterItem(getActivity(), passengerInfo, host, PaymentCardManager.getInstance().getContactDetails());
        footerItems.add(footerItem);
        allItems.add(footerItem);
        
        // These ids come from nfs_list_contact_details_fragment; the activity can find them
        // because onActivityCreated runs after the fragment's view is attached.
        fullLayout = (LinearLayout) getActivity().findViewById(R.id.contactDetailsFullLayout);
        refreshLayout = (LinearLayout) getActivity().findViewById(R.id.contactRefreshLayout);
        detailsListLayout = (LinearLayout) getActivity().findViewById(R.id.contactDetailsListLayout);
        headerList = (ListView) getActivity().findViewById(R.id.fragmentListHeader);
        // Assigns listView again with the same id the base class already used, so the base field
        // points at this layout's list.
        listView = (ListView) getActivity().findViewById(R.id.fragmentList);
        refreshList = (ListView) getActivity().findViewById(R.id.fragmentListRefresh);
        contactList = (ListView) getActivity().findViewById(R.id.fragmentListContactDetails);

        try {
            headerAdapter = new SectionAdapter(getActivity(), headerList, headerItems);

            if (headerList != null) {
                headerList.setAdapter(headerAdapter);
            }

            // Replaces the adapter the base setupViews created, now bound to the list found above.
            adapter = new SectionAdapter(getActivity(), listView, rowItems);

            if (listView != null) {
                listView.setAdapter(adapter);

                // The list starts GONE, taking up no space, while its layout slides in.
                listView.setVisibility(View.GONE);

                // The slide starts below its final position by the screen height minus 140dp and
                // ends at 0; on a 1920 px screen at density 3, 140dp is 420 px, so it starts 1500
                // px down.
                slideIn = new TranslateAnimation(0, 0, (ValidatableItem.getScreenHeight()-FormatUtils.dpToPx(140)), 0);

                if (slideIn != null) {
                    // ContactDetailsListener receives this fragment so it can act on the slide's
                    // animation callbacks.
                    slideIn.setAnimationListener(new ContactDetailsListener(this));
                    detailsListLayout.setAnimation(slideIn);
                    slideIn.setDuration(300);
                    slideIn.start();
                }
            }
        } catch (Exception ex) {
            // Any failure here is only printed, leaving whichever adapters and views were set up
            // before it.
            ex.printStackTrace();
        }

    }

    /**
     * Fades contactList from fully transparent to opaque in a straight line; the set's 250 ms
     * duration applies to every animation in the set, and ContactFadeListener receives the fade's
     * callbacks.
     */
    private void fadeInContactList() {
        AnimatorSet fadeSet = new AnimatorSet();

        ObjectAnimator fade = ObjectAnimator.ofFloat(contactList, View.ALPHA, 0.0f, 1.0f);
        fade.addListener(new ContactFadeListener(this));
        fade.setInterpolator(new LinearInterpolator());

        fadeSet.setDuration(250);
        fadeSet.play(fade);
        fadeSet.start();

    }

    /**
     * Set in buildRows; null until the list view has been found.
     */
    Animation slideIn;

    @Override
    public boolean validate(boolean shouldRefresh, List<String> errors) {
        if (errors == null) {
            errors = new ArrayList<String>();
        }

        if (getActivity() != null) {
            for (ValidatableItem item : rowItems) {
                item.checkRequiredFields(errors);
            }
        }

        super.validate(shouldRefresh, errors);

        // With no activity nothing is checked, and the result is true.
        return (errors.size() == 0);


    }

    @Override
    public void submitForm() {
        super.submitForm();
        List<String> errors = new ArrayList<String>();

        // Value checks run only once every required field is present.
        if (validate(false, errors)) {

            for (ValidatableItem item : rowItems) {
                item.checkFieldValues(errors);
            }

            if (errors.size() == 0) {
                try {
                    getActivity().startActivity(NFSPaymentActivity.newIntent(getActivity()));
                    // Called straight after startActivity so that the fade animations apply to
                    // this transition.
                    getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                } catch (Exception ex) {
                    AnalyticsTracker.logException(ex, true);
                }

            } else if (errors.size() < 4) {
                // One to three value errors are shown one per line.
                AlertDialogHelper.showAlert(getActivity(), null, StringUtils.join(errors, "\n"));

            } else {
                // Four or more value errors show the generic message.
                AlertDialogHelper.showAlert(getActivity(), null, getString(R.string.fs_missing_fields_generic_error));
            }
        } else if (errors.size() < 4) {
            // The empty-fields heading goes first, so two missing fields give a three-line alert.
            errors.add(0, getString(R.string.fs_empty_fields_error));
            AlertDialogHelper.showAlert(getActivity(), null, StringUtils.join(errors, "\n"));
        } else {
            // 4 or more missing fields show the generic message.
            AlertDialogHelper.showAlert(getActivity(), null, getString(R.string.fs_missing_fields_generic_error));
        }
    }
}
