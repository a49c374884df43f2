/*
 * Runs the contact-details step of a booking flow, which shows a header row, a customer-details
 * row and a contact-people row built from the lead passenger and stored contact data. initData
 * loads the passenger data and type, and then the base class drives buildItems. buildItems binds
 * the header and customer lists and slides the list up. When the slide ends and the type is ALL,
 * the contact-people list fades in, then all rows are merged into one list in the refresh layout
 * and the continue button is enabled. onContinue validates the rows and then opens a payment
 * screen or shows the errors.
 */
package com.ba.mobile.activity.book.nfs.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ba.mobile.activity.book.nfs.NFSPaymentActivityLegacy;
import com.ba.mobile.enums.IntentExtraEnum;
import com.ba.mobile.enums.PassengerTypeLegacy;
import com.ba.mobile.selling.payments.ui.PaymentActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import unnamed.PageType;
import unnamed.TextUtils2;
import unnamed.CrashReporter;
import unnamed.CustomerDetailsRow;
import unnamed.RowRecyclerAdapter;
import unnamed.RowItem;
import unnamed.AppSection;
import unnamed.RowListAdapter;
import unnamed.NFSBookingManager;
import unnamed.DialogUtils;
import unnamed.AppLogger;
import unnamed.AnimResources;
import unnamed.R_id;
import unnamed.PassengerTypeHeaderRow;
import unnamed.PassengerData;
import unnamed.PassengerListFragmentBase;
import unnamed.FeatureFlags;
import unnamed.StringResources;
import unnamed.ContactPeopleRow;
import unnamed.LayoutResources;

public class NFSContactDetailsFragment extends PassengerListFragmentBase {

    public LinearLayout fullLayout, refreshLayout, detailsListLayout;
    public RecyclerView listRefreshView, contactDetailsView;
    /**
     * Holds every row in build order (header, customer, contact people); after the fade-in it
     * replaces the contents of rows.
     */
    public List<RowItem> allRows = new ArrayList<>();
    /**
     * Holds only the header row, which headerListView shows apart from the scrolling list.
     */
    public List<RowItem> headerRows = new ArrayList<>();
    public RowListAdapter headerAdapter;
    public RowRecyclerAdapter contactDetailsAdapter;
    public Animation slideInAnimation;
    public ListView headerListView;
    public PassengerTypeLegacy passengerType;


    /**
     * Decides in onContinue whether the legacy or the new payment screen is opened; this class
     * never assigns it.
     */
    public FeatureFlags featureFlags;
    public PassengerData bookingData;

    /**
     * Use this factory. initData reads the passenger type back from the arguments and fails if
     * there are none.
     */
    public static NFSContactDetailsFragment newInstance(final PassengerTypeLegacy passengerType) {
        NFSContactDetailsFragment fragment = new NFSContactDetailsFragment();
        Bundle args = new Bundle();
        // initData reads the value back under the same key.
        args.putSerializable(IntentExtraEnum.FS_PASSENGER_TYPE.key, passengerType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        // The flag is set again at the end of the contact-details fade-in.
        ready = true;
        //Getting BookingData
        bookingData = NFSBookingManager.getInstance().getLeadPassenger();
        //Getting PassengerType
        passengerType = (PassengerTypeLegacy) getArguments().getSerializable(IntentExtraEnum.FS_PASSENGER_TYPE.key);

        // These fields are set before super.initData(). buildItems reads bookingData, and the
        // slide-in callback reads passengerType.
        super.initData();
    }

    @Override
    public void buildItems() {
        // Create the header
        PassengerTypeHeaderRow header = new PassengerTypeHeaderRow(getActivity(), PassengerTypeLegacy.ALL, listener);
        // The header goes into headerRows for the header list and into allRows for the merged
        // list.
        headerRows.add(header);
        allRows.add(header);

            // rows is the list that checkFields and onContinue validate; at first it holds only
            // this customer row.
            CustomerDetailsRow customerRow = new CustomerDetailsRow(getActivity(), null, listener);
            rows.add(customerRow);
            allRows.add(customerRow);

        ContactPeopleRow  contactPeople = new ContactPeopleRow(
                getActivity(),
                bookingData,
                listener, NFSBookingManager.getInstance().getContactDetailsData());
            // The contact-people row is held in cachedRows and shown only after the slide-in ends.
            cachedRows.add(contactPeople);
            allRows.add(contactPeople);

        // These views are looked up in the activity, but recyclerView comes from the fragment's
        // own view, so requireView throws if the view does not exist yet.
        fullLayout = (LinearLayout) getActivity().findViewById(R_id.contactDetailsFullLayout);
        refreshLayout = (LinearLayout) getActivity().findViewById(R_id.contactRefreshLayout);
        detailsListLayout = (LinearLayout) getActivity().findViewById(R_id.contactDetailsListLayout);
        this.headerListView = (ListView) getActivity().findViewById(R_id.fragmentListHeader);
        this.recyclerView = (RecyclerView) requireView().findViewById(R_id.fragmentList);
        this.listRefreshView = (RecyclerView) getActivity().findViewById(R_id.fragmentListRefresh);
        this.contactDetailsView = (RecyclerView) getActivity().findViewById(R_id.fragmentListContactDetails);

        // Any failure while binding is logged, and the binding steps after it are skipped.
        try {
            headerAdapter = new RowListAdapter(getActivity(), headerListView, headerRows);
            if (this.headerListView != null) {
                this.headerListView.setAdapter(headerAdapter);
            }

                adapter = new RowRecyclerAdapter(getActivity(), recyclerView, rows);
                if (recyclerView != null) {
                    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    recyclerView.setAdapter(adapter);
                    // The list stays hidden until onAnimationStart shows it, so it doesn't flash
                    // in place before the slide.
                    recyclerView.setVisibility(View.GONE);


                    // Slide the list up from near the bottom of the screen
                    slideInAnimation = new TranslateAnimation(0.0f, 0.0f,
                            RowItem.getScreenHeight() - TextUtils2.dpToPx(140), 0.0f);
                    slideInAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationEnd(Animation animation) {
                            try {
                                //Handle PassengerType.ALL case only
                                if (passengerType.equals(PassengerTypeLegacy.ALL)) {
                                    // Only the ALL type binds cachedRows and goes on to the
                                    // fade-in. In this class, that fade-in is the only place that
                                    // enables the continue button.
                                    contactDetailsAdapter = new RowRecyclerAdapter(getActivity(), contactDetailsView, cachedRows);
                                    if (contactDetailsView != null) {
                                        contactDetailsView.setLayoutManager(new LinearLayoutManager(getActivity()));
                                        contactDetailsView.setAdapter(contactDetailsAdapter);
                                        animateContactDetailsIn();
                                    }
                                }

                            } catch (Exception e) {
                                // A failure here is only logged, so the contact list may stay
                                // unbound.
                                AppLogger.error("onAnimationEnd %s", e.getMessage());
                            }
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }

                        @Override
                        public void onAnimationStart(Animation animation) {
                            recyclerView.setVisibility(View.VISIBLE);
                        }
                    });
                    // The animation runs on the layout that holds the list. For example, if the
                    // screen height is 2000 and dpToPx(140) gives 420, the layout starts 1580
                    // pixels below its place and moves up to 0 over 300 ms.
                    detailsListLayout.setAnimation(slideInAnimation);
                    slideInAnimation.setDuration(300);
                    slideInAnimation.start();
                }

        } catch (Exception e) {
            AppLogger.error("setupListView %s", e.getMessage());
        }
    }

    @Override
    public boolean checkFields(boolean triggerTappedFlow, List<String> errorStrings) {
        // A null list is replaced by a local one, so the result still counts errors, but the
        // caller cannot read them.
        List<String> errorStrings2 = errorStrings != null ? errorStrings : new ArrayList<String>();

        // Without an activity the rows add nothing, and only the base class can add errors.
        if (getActivity() != null) {
            for (RowItem row : rows) {
                row.addMissingFields(errorStrings2);
            }
        }
        super.checkFields(triggerTappedFlow, errorStrings2);
        // Returns true only when neither the rows nor the base class added a message; for example,
        // two missing fields give size 2 and false.
        return errorStrings2.size() == 0;
    }

    /**
     * Fades contactDetailsView from transparent to opaque over 250 ms. When the fade ends, it
     * merges all rows into listRefreshView and enables continuing.
     */
    public final void animateContactDetailsIn() {
        AnimatorSet animatorSet = new AnimatorSet();

        Animator contactDetailsAnim = ObjectAnimator.ofFloat(contactDetailsView, View.ALPHA, 0f, 1f);

        contactDetailsAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                contactDetailsView.setVisibility(View.VISIBLE);
                // The view is disabled while it fades in, so it cannot take input mid-animation.
                contactDetailsView.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                try {
                    // Swap to the single list holding every row
                    if(rows.size()>0) {
                        // If rows held only the customer row, it becomes header, customer and
                        // contact people. After this, checkFields and onContinue walk all three
                        // rows.
                        rows.clear();
                        rows.addAll(allRows);
                    }
                    // Hides the original layout and shows the refresh layout, whose list now holds
                    // the merged rows.
                    fullLayout.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                    adapter = new RowRecyclerAdapter(getActivity(), listRefreshView, rows);
                    if(adapter!=null){
                        listRefreshView.setLayoutManager(new LinearLayoutManager(getActivity()));
                        listRefreshView.setAdapter(adapter);
                    }

                    // Continuing is enabled only once the merged list is in place.
                    listener.updateContinueButton(true);
                    ready = true;

                }catch (Exception e){
                    // Failures are reported instead of thrown, because this runs inside an
                    // animator callback.
                    CrashReporter.logException(e);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        // A linear interpolator gives the alpha an even change across the 250 ms.
        contactDetailsAnim.setInterpolator(new LinearInterpolator());

        animatorSet.setDuration(250);
        animatorSet.play(contactDetailsAnim);

        animatorSet.start();
    }


    @Override
    public void onContinue() {
        // The base class runs first, before any validation here.
        super.onContinue();
        List<String> errors = new ArrayList<String>();
        // checkFields collects missing fields. Only when there are none are invalid values
        // collected into the same list.
        if (checkFields(false, errors)) {
            for (RowItem row : rows) {
                row.addInvalidFields(errors);
            }
            if (errors.size() == 0) {
                try {
                    // With the flag off, the legacy activity opens through its factory intent;
                    // otherwise PaymentActivity opens through an explicit intent.
                    if(!featureFlags.isNewPaymentEnabled()) {
                        requireActivity().startActivity(NFSPaymentActivityLegacy.createStartIntent(requireActivity()));
                    }else{
                        Intent intent = new Intent(requireContext(), PaymentActivity.class);
                        requireActivity().startActivity(intent);
                    }
                    // The fade transition applies to the activity that was just started.
                    requireActivity().overridePendingTransition(AnimResources.fade_in,AnimResources.fade_out);
                }catch (Exception e){
                    CrashReporter.logException(e);
                }
            } else {
                // Fewer than four messages are shown one per line; for example, three invalid
                // fields give three lines. Four or more give one generic message.
                if (errors.size() < 4) {
                    DialogUtils.showMessage(getActivity(), null, StringUtils.join(errors, "\n"));
                } else {
                    DialogUtils.showMessage(getActivity(), null, getString(StringResources.fs_missing_fields_generic_error));
                }
            }
        } else {
            if (errors.size() < 4) {
                // An empty-fields heading is put first, so three missing fields show as four
                // lines.
                errors.add(0, getString(StringResources.fs_empty_fields_error));
                DialogUtils.showMessage(getActivity(), null, StringUtils.join(errors, "\n"));
            } else {
                DialogUtils.showMessage(getActivity(), null, getString(StringResources.fs_missing_fields_generic_error));
            }
        }
    }

    @Override
    public AppSection getScreenSection() {
        // Puts this screen in the booking section.
        return AppSection.BOOK;
    }

    @Override
    public PageType getPageType() {
        // Identifies the screen as the person-paying details page.
        return PageType.PERSON_PAYING_DETAILS;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching, because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(LayoutResources.nfs_list_contact_details_fragment, container, false);
    }


}
