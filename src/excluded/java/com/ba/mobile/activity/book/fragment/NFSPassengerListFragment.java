/*
 * Shows the passengers of one type for the user to pick, then moves the booking on to the next
 * passenger type or to the payer view. setupViews loads the type from the arguments and the
 * matching passengers and required count from PaymentCardManager, then builds a header list
 * (summary item and title) and a main list (one row per passenger, then a footer). selectionItems
 * holds the items of both lists. The header fades in when rows are built, and showList reveals the
 * main list, sliding or fading it depending on a flag kept by NFSPassengerListActivity.
 * refreshList reports whether the selection is complete, and submitForm enforces the maximum and
 * picks the next screen.
 */
package com.ba.mobile.activity.book.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.ba.mobile.R;
import com.ba.mobile.activity.book.NFSPassengerListActivity;
import com.ba.mobile.connect.json.nfs.FlightOrderLine;
import com.ba.mobile.enums.IntentExtraEnum;
import com.ba.mobile.enums.PassengerTypeEnum;
import com.ba.mobile.ui.view.ViewType;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResourceHelper;
import unnamed.AlertDialogHelper;
import unnamed.OrderManager;
import unnamed.PaymentCardManager;
import unnamed.SelectablePassenger;
import unnamed.ValidatableItem;
import unnamed.SectionAdapter;
import unnamed.PassengerListFooter;
import unnamed.PassengerListRow;
import unnamed.PassengerListItem;
import unnamed.PassengerListTitle;
import unnamed.HeaderFadeListener;
import unnamed.ListSlideRunnable;
import unnamed.ListFadeListener;
import unnamed.ContextDataKey;
import unnamed.AnalyticsTracker;
import unnamed.ErrorReporter;

public class NFSPassengerListFragment extends NFSListBaseFragment {

    /**
     * Read from the arguments in setupViews; it drives the rows, the analytics event, validation
     * and the next screen.
     */
    public PassengerTypeEnum passengerType;
    public List<SelectablePassenger> passengers;
    public FlightOrderLine flightOrderLine;
    /**
     * How many passengers of this type the booking needs. The selection must reach this number to
     * be complete and must not exceed it on submit.
     */
    public int passengerCount;
    /**
     * Header ListView and Adapter
     */
    public List<ValidatableItem> headerItems = new ArrayList<ValidatableItem>();
    public ListView headerList;
    public RelativeLayout animationLayout;
    /**
     * Every item of both lists in display order: the header items first, then the passenger rows
     * and the footer.
     */
    public List<ValidatableItem> selectionItems = new ArrayList<ValidatableItem>();
    /**
     * The header fade animation; animateListFade uses its own local animator of the same name.
     */
    protected ObjectAnimator fadeAnimator;
    protected SectionAdapter adapter2;
    /**
     * True until showList first runs. It stops setupViews from clearing the lists and makes the
     * first delayed slide wait longer.
     */
    private boolean firstLoad;
    private Animation slideAnimation;

    /**
     * Creates a new instance for the given passenger type
     */
    public static NFSPassengerListFragment newInstance(PassengerTypeEnum passengerType) {
        NFSPassengerListFragment homeFragment = new NFSPassengerListFragment();
        Bundle b = new Bundle();
        b.putSerializable(IntentExtraEnum.FS_PASSENGER_TYPE.key,
                passengerType);
        homeFragment.setArguments(b);
        return homeFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        slideAnimation = AnimationUtils.loadAnimation(getActivity(),
                R.anim.slide_in_up);
        firstLoad = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.nfs_list_passenger_fragment, container,
                false);
    }

    @Override
    protected void setupViews() {
        // get data
        passengerType = (PassengerTypeEnum) getArguments().getSerializable(
                IntentExtraEnum.FS_PASSENGER_TYPE.key);
        passengers = PaymentCardManager.getInstance().getPassengers(passengerType);
        flightOrderLine = OrderManager.getInstance(false).getFlightOrder().getFlightOrderLine();
        passengerCount = PaymentCardManager.getInstance().getPassengerCount(
                passengerType);

        // On a later setup the three lists still hold the previous rows, so they are emptied
        // before buildRows adds them again.
        if (!firstLoad) {
            rowItems.clear();
            selectionItems.clear();
            headerItems.clear();
        }

        buildRows();
    }

    @Override
    protected void loadData() {
        switch (passengerType) {
            case ADULT:
                AnalyticsTracker.trackEvent(ContextDataKey.NFS_SELECT_ADULT_PASSENGERS_SCREEN_SHOWN);
                break;
            case YOUNG_ADULT:
                AnalyticsTracker.trackEvent(ContextDataKey.NFS_SELECT_YOUNG_ADULT_PASSENGERS_SCREEN_SHOWN);
                break;
            case CHILD:
                AnalyticsTracker.trackEvent(ContextDataKey.NFS_SELECT_CHILD_PASSENGERS_SCREEN_SHOWN);
                break;
            case INFANT:
                AnalyticsTracker.trackEvent(ContextDataKey.NFS_SELECT_INFANT_PASSENGERS_SCREEN_SHOWN);
                break;
            case ALL:
                AnalyticsTracker.trackEvent(ContextDataKey.NFS_SELECT_PERSON_PAYING_SCREEN_SHOWN);
                break;
            default:
                break;
        }
    }

    @Override
    protected void buildRows() {
        // The summary item and the title go into the header list, not rowItems; both also go into
        // selectionItems so it keeps every item in order.
        PassengerListItem passengerListItem = new PassengerListItem(
                getActivity(), passengerType, host);
        headerItems.add(passengerListItem);
        selectionItems.add(passengerListItem);

        PassengerListTitle nfsPassengerListTitle = new PassengerListTitle(
                getActivity(), passengerType);
        headerItems.add(nfsPassengerListTitle);
        selectionItems.add(nfsPassengerListTitle);

        for (SelectablePassenger passenger : passengers) {
            PassengerListRow passengerListRow = new PassengerListRow(
                    getActivity(), passenger, passengerType, host);

            rowItems.add(passengerListRow);

            selectionItems.add(passengerListRow);
        }

        PassengerListFooter nfsPassengerListFooter = new PassengerListFooter(
                getActivity(), passengerType, host);
        rowItems.add(nfsPassengerListFooter);
        selectionItems.add(nfsPassengerListFooter);

        host.setLoading(false);

        /**
         * Header ListView and Adapter
         */
        headerList = (ListView) getActivity().findViewById(R.id.fragmentListHeader);
        animationLayout = (RelativeLayout) getActivity().findViewById(R.id.layoutAnimationRL);
        adapter2 = new SectionAdapter(getActivity(), headerList,
                headerItems);

        // When the activity has no header list view, the header adapter is never attached.
        if (headerList != null)
            headerList.setAdapter(adapter2);

        listView = (ListView) getActivity().findViewById(R.id.fragmentList);
        adapter = new SectionAdapter(getActivity(), listView, rowItems);

        // animate header
        animateHeader();
    }

    /**
     * Hides the header layout and runs a 650 ms fade from alpha 0 to 1 on a decelerating curve,
     * with HeaderFadeListener given this fragment. Any exception is logged and not rethrown.
     */
    private void animateHeader() {
        try {
            AnimatorSet animator = new AnimatorSet();
            animationLayout.setVisibility(View.GONE);

            fadeAnimator = ObjectAnimator.ofFloat(animationLayout,
                    View.ALPHA, new float[]{0.0f,
                    1.0f});

            if (fadeAnimator != null) {

                fadeAnimator.addListener(new HeaderFadeListener(this));
                fadeAnimator
                        .setInterpolator(new DecelerateInterpolator());


                animator.setDuration(650L);
                animator.play(fadeAnimator);
                animator.start();
            }
        } catch (Exception e) {
            ErrorReporter.logException(e, false);
        }
    }

    // Sets the list adapter and reveals the list, sliding it in or fading it in
    private void showList() {

        if (listView != null) {
            listView.setAdapter(adapter);

            // The flag is kept by NFSPassengerListActivity, so it outlasts this fragment: the
            // first list shown while it is false fades in and sets it, and later lists slide in.
            if (NFSPassengerListActivity.getPassengerFlag()) // slide
            {
                animateListDelayed();
            } else // fade
            {
                NFSPassengerListActivity.setPassengerFlag(true);

                animateListFade();
            }
        }

        // Cleared only after the animation choice, so animateListDelayed above still sees the
        // first-load value.
        firstLoad = false;
    }

    private void animateListDelayed() {
        listView.setVisibility(View.GONE);

        // The list stays hidden until ListSlideRunnable runs, 800 ms later on first load and 100
        // ms later otherwise.
        listView.postDelayed(new ListSlideRunnable(this), firstLoad ? 800L : 100L);
    }

    private void animateListFade() {

        listView.setVisibility(View.GONE);

        AnimatorSet animator = new AnimatorSet();

        // A local animator, separate from the header's fadeAnimator field, fades the hidden list
        // from alpha 0 to 1 over 650 ms, with ListFadeListener given this fragment.
        ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat(listView,
                View.ALPHA, new float[]{0.0f,
                1.0f});

        fadeAnimator.addListener(new ListFadeListener(this));
        fadeAnimator.setInterpolator(new DecelerateInterpolator());

        animator.setDuration(650L);
        animator.play(fadeAnimator);
        animator.start();
    }

    /**
     * Counts the passengers marked as selected, and returns 0 when passengers was never loaded.
     */
    public int getSelectedPassengerCount() {
        int listCount = 0;

        if (passengers != null) {
            for (SelectablePassenger passenger : passengers) {
                listCount = passenger.isSelected() ? listCount + 1
                        : listCount;
            }
        }

        return listCount;
    }

    @Override
    public void submitForm() {
        super.submitForm();


        // Too many selected: the alert text gets the required count, the lower-cased type name,
        // singular or plural wording chosen by that count, and the type's full description. No
        // navigation happens in this case.
        if (getSelectedPassengerCount() > getPassengerCount()) {
            AlertDialogHelper.showAlert(getActivity(), null, String
                    .format(ResourceHelper.getString(R.string.fs_select_pax_exceeded),
                            getPassengerCount(), passengerType.getDisplayName()
                            .toLowerCase(), getPassengerCount() > 1 ? ResourceHelper.getString(R.string.fs_passengers)
                            : ResourceHelper.getString(R.string.fs_passenger),
                            passengerType.getFullPaxDesc()));
        } else if (passengerType
                == PassengerTypeEnum.ADULT) {
            // Each type moves on to the next later type with a nonzero count, in the order adult,
            // young adult, child, infant, and otherwise to the payer view. Example: an adult
            // screen with no young adults and 2 children goes to CHILD.
            if (PaymentCardManager.getInstance().getYoungAdultCount() > 0)
                navigateToPassengerSelection(PassengerTypeEnum.YOUNG_ADULT);
            else if (PaymentCardManager.getInstance()
                    .getChildCount() > 0)
                navigateToPassengerSelection(PassengerTypeEnum.CHILD);
            else if (PaymentCardManager.getInstance()
                    .getInfantCount() > 0)
                navigateToPassengerSelection(PassengerTypeEnum.INFANT);
            else
                navigateToPaymentSelection();
        } else if (passengerType == PassengerTypeEnum.YOUNG_ADULT) {
            if (PaymentCardManager.getInstance().getChildCount() > 0)
                navigateToPassengerSelection(PassengerTypeEnum.CHILD);
            else if (PaymentCardManager.getInstance().getInfantCount() > 0)
                navigateToPassengerSelection(PassengerTypeEnum.INFANT);
            else
                navigateToPaymentSelection();
        } else if (passengerType == PassengerTypeEnum.CHILD) {
            if (PaymentCardManager.getInstance().getInfantCount() > 0)
                navigateToPassengerSelection(PassengerTypeEnum.INFANT);
            else
                navigateToPaymentSelection();
        } else
            navigateToPaymentSelection();
    }

    /**
     * Reopens the passenger selection view for the given type with the same flight order line; the
     * parameter hides the field of the same name.
     */
    private void navigateToPassengerSelection(PassengerTypeEnum passengerType) {
        host.showFragmentView(ViewType.PASSENGER_SELECTION_VIEW,
                passengerType, null, flightOrderLine);
    }

    @Override
    public boolean refreshList(boolean reset) {
        boolean valid = false;

        // INFANT and YOUNG_ADULT, or any type once the manager reports pre-processing, also need
        // the details of each selected passenger; other types only need enough selections. The
        // base refresh runs in both cases, and the computed result is returned.
        boolean preProcessed = PaymentCardManager.getInstance().isPreProcessed();
        if (preProcessed || passengerType == PassengerTypeEnum.INFANT
                || passengerType == PassengerTypeEnum.YOUNG_ADULT)
            valid = allPassengersValid(preProcessed) && hasEnoughPassengers(preProcessed);
        else
            valid = hasEnoughPassengers(preProcessed);

        super.refreshList(reset);
        return valid;
    }

    /**
     * The result is the same whichever value preProcessed has: true exactly when the selected
     * count is at least the required count. Example: 2 required and 1 selected gives false.
     */
    private boolean hasEnoughPassengers(boolean preProcessed) {
        boolean hasEnoughPassengers = true;

        if (preProcessed) {
            if (getSelectedPassengerCount() < getPassengerCount())
                hasEnoughPassengers = false;
        } else {
            if (getSelectedPassengerCount() < getPassengerCount())
                hasEnoughPassengers = false;
        }
        return hasEnoughPassengers;
    }

    /**
     * Opens the passenger selection view for type ALL, whose screen is tracked as choosing the
     * person paying.
     */
    private void navigateToPaymentSelection() {
        host.showFragmentView(ViewType.PASSENGER_SELECTION_VIEW,
                PassengerTypeEnum.ALL, null, flightOrderLine);
    }

    /**
     * Returns false when no passenger is selected. Each selected passenger needs a date of birth
     * and additional details when preProcessed, and a date of birth for the infant and young adult
     * types; the first failure returns false, and unselected passengers are ignored.
     */
    public boolean allPassengersValid(boolean preProcessed) {
        boolean valid = false;

        for (SelectablePassenger passenger : passengers) {
            if (!passenger.isSelected())
                continue;

            valid = true;

            if (preProcessed && (passenger.getDateOfBirth() == null
                    || passenger.getAdditionalDetails() == null)) {
                valid = false;
                break;
            }

            if ((passengerType == PassengerTypeEnum.INFANT ||
                    passengerType == PassengerTypeEnum.YOUNG_ADULT)
                    && passenger.getDateOfBirth() == null) {
                valid = false;
                break;
            }
        }

        return valid;
    }

    public int getPassengerCount() {
        return passengerCount;
    }


}
