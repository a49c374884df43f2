/*
 * Shows the passengers of one traveller type during booking, checks how many are selected, and
 * moves on to the next type's page or to the payer page. initRecycler reads the type from the
 * arguments, and the passengers and required count from NFSBookingManager. buildItems then splits
 * the rows: header rows go to a separate ListView, and passenger rows go to the RecyclerView.
 * animateHeaderIn fades the header in, and when that ends it calls initRecyclerView, which either
 * fades the list in or plays a slide layout animation. Both animations end by swapping rows to
 * allItems, so the headers scroll with the list, and by hiding the header ListView. onContinue
 * walks adult, young adult, child and infant in that order; when a voucher model exists and
 * vouchers are cached, the payer page opens only after an eligibility check reports SUCCESS.
 */
package com.ba.mobile.activity.book.nfs.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LayoutAnimationController;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ba.mobile.activity.book.nfs.NFSPassengerListActivity;
import com.ba.mobile.common.errorhandling.Errors;
import com.ba.mobile.connect.json.nfs.availability.FlightOrderLine;
import com.ba.mobile.enums.IntentExtraEnum;
import com.ba.mobile.enums.PassengerTypeLegacy;
import com.ba.mobile.selling.voucher.model.network.PassengerType;
import com.ba.mobile.selling.voucher.model.network.PassengersItem;
import com.ba.mobile.selling.voucher.model.network.Voucher;
import com.ba.mobile.selling.voucher.model.network.VoucherEligibilityRequest;
import com.ba.mobile.ui.view.ViewType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import org.apache.commons.lang3.StringUtils;

import unnamed.AddPassengerRow;
import unnamed.AnimationResources;
import unnamed.AppSection;
import unnamed.AppLogger;
import unnamed.ContextDataKey;
import unnamed.DeviceInfo;
import unnamed.DialogUtils;
import unnamed.ErrorLogger;
import unnamed.FeatureFlags;
import unnamed.LayoutResources;
import unnamed.ListUtils;
import unnamed.NFSBookingManager;
import unnamed.PageType;
import unnamed.PassengerCountRow;
import unnamed.PassengerRow;
import unnamed.PassengerTypeHeaderRow;
import unnamed.PassengerData;
import unnamed.PassengerListFragmentBase;
import unnamed.R_id;
import unnamed.Resource;
import unnamed.RestrictionsViewModel;
import unnamed.RestrictionsViewModelFactory;
import unnamed.RouteRestrictionMessages;
import unnamed.RowItem;
import unnamed.RowListAdapter;
import unnamed.RowRecyclerAdapter;
import unnamed.AvailabilitySession;
import unnamed.StringResources;
import unnamed.TranslationWrapper;
import unnamed.ViewModelFactory;
import unnamed.VoucherCache;
import unnamed.VoucherErrorUIHandler;
import unnamed.VoucherViewModel;

public class NFSPassengerListFragment extends PassengerListFragmentBase {

    /**
     * Rows shown in the fixed header ListView until the list animation ends.
     */
    public List<RowItem> headerItems;
    /**
     * Every row in display order (type header, count, each passenger, add row); copied into rows
     * when the list animation ends.
     */
    public List<RowItem> allItems;
    public RowListAdapter headerAdapter;
    public FlightOrderLine flightOrderLine;

    /**
     * Looked up from the activity, so it may be null; every use checks for that.
     */
    public ListView headerList;
    public RelativeLayout layoutAnimationRL;

    public ObjectAnimator fadeAnimator;

    public List<PassengerData> passengers;

    public PassengerTypeLegacy passengerType;

    /**
     * Comes from NFSBookingManager for this type. checkFields needs at least this many selected, and
     * onContinue blocks if more than this are selected.
     */
    public int requiredPassengerCount = 0;

    /**
     * Slide-in animation loaded in onCreate; animateListWithLayout shows nothing when it is null.
     */
    public Animation entryAnimation;

    /**
     * Set true in onCreate and cleared by the first list animation; while true, initRecycler skips
     * clearing and animateListWithLayout waits 800 ms instead of 100 ms.
     */
    public boolean firstRun;

    public DeviceInfo deviceInfo;
    public ViewModelFactory viewModelFactory;
    public VoucherViewModel voucherViewModel;
    public VoucherErrorUIHandler navigator;
    public FeatureFlags featureFlags;

    public RestrictionsViewModelFactory legalViewModelFactory;
    public RestrictionsViewModel restrictionsViewModel;

    public RouteRestrictionMessages restrictionsDialog;
    /**
     * Read from the arguments in onCreate; together with the feature flag it decides whether route
     * restriction messages are loaded.
     */
    public boolean showLegalRestrictions;

    public NFSPassengerListFragment() {

        headerItems = new ArrayList<>();
        allItems = new ArrayList<>();

    }

    public int getRequiredPassengerCount() {
        return requiredPassengerCount;
    }

    @Override
    public PageType getPageType() {
        // ALL is the person-paying page opened by openPaymentSelection; any other value gives
        // null.
        switch (this.passengerType) {
            case ADULT:
                return PageType.SELECT_ADULT_PASSENGER;
            case YOUNG_ADULT:
                return PageType.SELECT_YOUNG_ADULT_PASSENGER;
            case CHILD:
                return PageType.SELECT_CHILD_PASSENGER;
            case INFANT:
                return PageType.SELECT_INFANT_PASSENGER;
            case ALL:
                return PageType.SELECT_PERSON_PAYING;
            default:
                return null;
        }
    }

    /**
     * The type is read back in initRecycler and the legal flag in onCreate, so both need these
     * arguments set.
     */
    public static NFSPassengerListFragment newInstance(PassengerTypeLegacy type, boolean showLegalMessages) {
        NFSPassengerListFragment fragment = new NFSPassengerListFragment();
        Bundle args = new Bundle();
        args.putSerializable(IntentExtraEnum.FS_PASSENGER_TYPE.key, type);
        args.putBoolean(IntentExtraEnum.FS_SHOW_LEGAL_RESTRICTIONS.key, showLegalMessages);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public AppSection getScreenSection() {
        return AppSection.BOOK;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutResources.nfs_list_passenger_fragment, container, false);
    }

    @Override
    public void initRecycler() {

        // Holds the arguments set by newInstance, not saved state; getArguments must be non-null
        // here.
        Bundle savedInstanceState = getArguments();
        this.passengerType = (PassengerTypeLegacy) savedInstanceState.getSerializable(IntentExtraEnum.FS_PASSENGER_TYPE.key);
        this.passengers = NFSBookingManager.getInstance().getPassengersForType(this.passengerType);
        this.flightOrderLine = AvailabilitySession.getSession(false).getSearchResult().getFlightOrderLine();
        this.requiredPassengerCount = NFSBookingManager.getInstance().getRequiredCount(this.passengerType);

        // On a refresh the lists still hold the previous rows, so they are emptied first;
        // otherwise buildItems would add every row twice.
        if(!firstRun) { // if refreshing
            rows.clear();
            allItems.clear();
            headerItems.clear();
        }

        buildItems();
    }

    @Override
    public void buildItems() {

        // Header rows go into both headerItems and allItems, while passenger rows go into rows and
        // allItems. For example, 3 passengers give headerItems 2 rows, rows 4 and allItems 6.
        PassengerTypeHeaderRow passengerTypeRow = new PassengerTypeHeaderRow(getActivity(), passengerType, listener);
        headerItems.add(passengerTypeRow);

        allItems.add(passengerTypeRow);

        PassengerCountRow passengerCountRow = new PassengerCountRow(getActivity(), passengerType);
        headerItems.add(passengerCountRow);

        allItems.add(passengerCountRow);

        for(PassengerData passenger : passengers) {

            PassengerRow passengerRow = new PassengerRow(getActivity(), passenger, this.passengerType, listener);
            rows.add(passengerRow);

            allItems.add(passengerRow);

        }

        AddPassengerRow addPassengerRow = new AddPassengerRow(getActivity(), this.passengerType, listener);
        rows.add(addPassengerRow);

        allItems.add(addPassengerRow);

        // Loading is turned off as soon as the rows exist, before any animation runs.
        listener.setLoading(false);

        // The header views come from the activity, not from this fragment's view, so they can be
        // absent; the adapter is attached only when headerList is found.
        headerList = getActivity().findViewById(R_id.fragmentListHeader);
        layoutAnimationRL = getActivity().findViewById(R_id.layoutAnimationRL);

        headerAdapter = new RowListAdapter(this.getActivity(), headerList, headerItems);

        if(headerList != null) headerList.setAdapter(headerAdapter);


        // The adapter is created here but attached later, in initRecyclerView, once the header
        // fade ends.
        recyclerView = requireView().findViewById(R_id.fragmentList);

        this.adapter = new RowRecyclerAdapter(this.getActivity(), recyclerView, rows);

        animateHeaderIn();

    }

    // If vouchers are applied, perform an eligibility check to identify any applicable restrictions before continuing
    public final void sendPassengerData() {
        // The result arrives through the LiveData observers registered in onCreate, at
        // handleVoucherEligibility or handleVoucherStatus.
        if (voucherViewModel != null
                && !VoucherCache.INSTANCE.getVouchers().isEmpty()) {
            List<PassengersItem> passengerRequestList = new ArrayList<>();
            List<String> voucherCodeList = new ArrayList<>();

            //Get selected Passengers
            List<PassengerData> passengerList = NFSBookingManager.getInstance().getSelectedPassengers(true, true, true);
            for (PassengerData passenger : passengerList) { //Passengers
                String strPassType = passenger.getPassengerType().getDisplayName();
                // Each selected passenger is sent as last name plus type. PassengerType.valueOf
                // throws IllegalArgumentException if the network enum has no constant with the
                // legacy type's name.
                passengerRequestList.add(new PassengersItem(passenger.lastName, PassengerType.valueOf(passenger.getPassengerType().name())));
            }

            //Get vouchers
            for (Voucher voucher : VoucherCache.INSTANCE.getVouchers()) {
                voucherCodeList.add(voucher.getIdentifier());
            }
            VoucherEligibilityRequest eligibilityRequest = new VoucherEligibilityRequest(passengerRequestList,voucherCodeList);
            voucherViewModel.checkEligibility(eligibilityRequest);
        }
    }

    public final void animateListIn() {

        // The list stays hidden until the fade starts; onAnimationStart shows it but keeps it
        // disabled until the swap in onAnimationEnd is done.
        recyclerView.setVisibility(View.GONE);
        AnimatorSet listAnimatorSet = new AnimatorSet();

        Animator listAnimator = ObjectAnimator.ofFloat( recyclerView, View.ALPHA, 0.0f, 1f);
        listAnimator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

                try {

                    // Replaces rows with allItems so the header rows move into the recycler, then
                    // headerList is hidden. After buildItems, rows always holds at least the
                    // add row.
                    if (rows.size() > 0) {
                        rows.clear();
                        rows.addAll(allItems);
                    }

                    try {

                        // A fresh adapter is set because rows now holds the header rows too.
                        adapter = new RowRecyclerAdapter(NFSPassengerListFragment.this.getActivity(), recyclerView, rows);
                        recyclerView.setAdapter(adapter);

                        if (headerList != null) headerList.setVisibility(View.GONE);

                        recyclerView.setEnabled(true);

                        listener.setLoading(false);

                    } catch(Exception ex) {

                        ErrorLogger.logException(ex);

                    }

                } catch(Exception ex) {

                    ErrorLogger.logException(ex);

                }

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationStart(Animator animation) {

                recyclerView.setVisibility(View.VISIBLE);
                recyclerView.setEnabled(false);

            }

        });

        listAnimator.setInterpolator(new DecelerateInterpolator());
        // The set's duration applies to its child animator, so the fade lasts 650 ms.
        listAnimatorSet.setDuration(650);

        listAnimatorSet.play(listAnimator);

        listAnimatorSet.start();

    }

    public final void loadLegalMessages() {
        // The result arrives at showRouteRestrictions, or at logLegalDownloadError on failure.
        restrictionsViewModel.loadRestrictionMessages(AvailabilitySession.getSession(false).getSearchResult().getFlightOrderLine().toFlightSegments(), "FLIGHT_SELLING");
    }

    public int getSelectedPassengerCount() {
        // Counts only this type's list; a null list gives 0.
        int returnCount = 0;
        if(this.passengers != null) {
            for(PassengerData passenger : passengers) {
                if(passenger.isSelected()) returnCount++;
            }
        }
        return returnCount;
    }

    @Override
    public boolean checkFields(boolean showErrors) {

        // For example, on an unlocked adult screen with 2 required and 2 selected, the result is
        // true; on an infant screen with one selected infant lacking a date of birth, it is false.
        boolean isValid = false;

        boolean isRestricted = NFSBookingManager.getInstance().isSelectionLocked();

        // infant and young adult screens, or a locked selection, also require valid details on each selected passenger
        if(!isRestricted && (this.passengerType != PassengerTypeLegacy.INFANT && this.passengerType != PassengerTypeLegacy.YOUNG_ADULT))
            isValid = hasEnoughPassengers(isRestricted);
        else
            isValid = allPassengersValid(isRestricted) && hasEnoughPassengers(isRestricted);

        // The super call runs for its effect with showErrors; the value returned comes only from
        // the checks above.
        super.checkFields(showErrors);

        return isValid;
    }

    /**
     * Observer of the voucher model's errors: it clears the spinner and passes the error to the
     * navigator for display.
     */
    public final void handleVoucherEligibility(Errors eligibilityResult) {
        hideLoading();
        navigator.showError(getActivity(), eligibilityResult);
    }
    
    @Override
    public void onContinue() {
        super.onContinue();

        // For example, with 2 required and 3 selected, the dialog is formatted with 2, the
        // lower-cased type name, the plural word and the full description, and navigation stops.
        if (getSelectedPassengerCount() > getRequiredPassengerCount())
            DialogUtils.showDialog(getActivity(), null, String.format(getString(StringResources.fs_select_pax_exceeded),
                    getRequiredPassengerCount(), this.passengerType.getDisplayName().toLowerCase(),
                    getRequiredPassengerCount() > 1 ? getString(StringResources.fs_passengers) : getString(StringResources.fs_passenger),
                    this.passengerType.getFullPaxDesc()));
        else {

            if(this.passengerType == PassengerTypeLegacy.ADULT) {

                // if we have young adults, next page is young adult, otherwise child, then infant, else continue

                if(NFSBookingManager.getInstance().countYoungAdults() > 0) {

                    this.openPassengerSelection(PassengerTypeLegacy.YOUNG_ADULT);

                } else if(NFSBookingManager.getInstance().countChildren() > 0) {

                    this.openPassengerSelection(PassengerTypeLegacy.CHILD);

                } else if(NFSBookingManager.getInstance().countInfants() > 0) {

                    this.openPassengerSelection(PassengerTypeLegacy.INFANT);

                } else {

                    proceedToNextPassengerType();
                }

            } else if(this.passengerType == PassengerTypeLegacy.YOUNG_ADULT) {

                if(NFSBookingManager.getInstance().countChildren() > 0) {

                    this.openPassengerSelection(PassengerTypeLegacy.CHILD);

                } else if(NFSBookingManager.getInstance().countInfants() > 0) {

                    this.openPassengerSelection(PassengerTypeLegacy.INFANT);

                } else {

                    proceedToNextPassengerType();

                }

            } else if(this.passengerType == PassengerTypeLegacy.CHILD) {

                if(NFSBookingManager.getInstance().countInfants() > 0) {

                    this.openPassengerSelection(PassengerTypeLegacy.INFANT);

                } else {

                    proceedToNextPassengerType();

                }

            } else {

                // INFANT and ALL have no later passenger type, so they go straight on.
                proceedToNextPassengerType();

            }

        }
    }

    public final void proceedToNextPassengerType() {
        // If vouchers are applied, perform an eligibility check to identify any applicable restrictions before continuing
        if (voucherViewModel != null
                && !VoucherCache.INSTANCE.getVouchers().isEmpty()) {
            sendPassengerData();
        } else {
            // Without vouchers the payer page opens at once; with them, it opens only when
            // handleVoucherStatus receives SUCCESS.
            openPaymentSelection();
        }
    }

    public boolean allPassengersValid(boolean details) {
        // Stays false unless at least one selected passenger passes, so no selection gives false.
        // With details set, each selected passenger needs both a date of birth and contact
        // details; infant and young adult screens need a date of birth either way.
        boolean returnValue = false;
        for(PassengerData passenger : this.passengers) {
            if(!passenger.isSelected()) continue;

            if(details && (passenger.getDateOfBirth() == null || passenger.getContactDetails() == null))
                return false;

            if((this.passengerType == PassengerTypeLegacy.INFANT || this.passengerType == PassengerTypeLegacy.YOUNG_ADULT)
                    && passenger.getDateOfBirth() == null) return false;

            else returnValue = true;
        }
        return returnValue;
    }

    public final boolean hasEnoughPassengers(boolean details) {
        if (details) {
            // True once at least requiredPassengerCount are selected; for example, 2 selected
            // against 2 required gives true.
            return(getSelectedPassengerCount() >= getRequiredPassengerCount());
        } else {
            return(getSelectedPassengerCount() >= getRequiredPassengerCount());
        }
    }

    public final void initRecyclerView() {
        if (this.recyclerView != null) {
            this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            this.recyclerView.setAdapter(this.adapter);

            // The enabled flag is kept by the activity: the first time it is off, this turns it on
            // and fades the list in; every later time uses the slide layout animation.
            if(NFSPassengerListActivity.isListEnabled()) {
                animateListWithLayout();
            } else {
                NFSPassengerListActivity.setListEnabled(true);

                animateListIn();
                // Clearing firstRun here makes a later initRecycler call clear the old rows before
                // rebuilding.
                firstRun = false;

            }
        }
    }

    public final void animateHeaderIn() {

        try {

            AnimatorSet headerAnimatorSet = new AnimatorSet();

            // Kept hidden until onAnimationStart, so it does not flash at full opacity before the
            // fade.
            layoutAnimationRL.setVisibility(View.GONE);

            fadeAnimator = ObjectAnimator.ofFloat(layoutAnimationRL, View.ALPHA, 0.0f, 1f);

            if(fadeAnimator != null) {

                fadeAnimator.addListener(new Animator.AnimatorListener() {

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {

                        try {

                            // The recycler is set up only when the header fade ends, so list
                            // animations always follow the header.
                            initRecyclerView();

                        } catch(Exception ex) {

                            ErrorLogger.logException(ex);

                        }

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        layoutAnimationRL.setVisibility(View.VISIBLE);
                    }

                });

                fadeAnimator.setInterpolator(new DecelerateInterpolator());
                // Any exception in building the animation is only logged, and then
                // initRecyclerView is not reached.
                headerAnimatorSet.setDuration(650);

                headerAnimatorSet.play(fadeAnimator);

                headerAnimatorSet.start();
            }

        } catch(Exception ex) {

            ErrorLogger.logException(ex);

        }

    }

    public final void animateListWithLayout() {

        recyclerView.setVisibility(View.GONE);

        // The delay is 800 ms while firstRun is true, and 100 ms after that.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {

                try {

                    if(entryAnimation != null) {

                        firstRun = false;

                        entryAnimation.setInterpolator(new DecelerateInterpolator());
                        // Each row slides in over 300 ms through the LayoutAnimationController,
                        // and the list stays disabled until the swap below.
                        entryAnimation.setDuration(300);

                        LayoutAnimationController controller = new LayoutAnimationController(entryAnimation);

                        recyclerView.setLayoutAnimation(controller);
                        recyclerView.setVisibility(View.VISIBLE);
                        recyclerView.setEnabled(false);

                        recyclerView.setLayoutAnimationListener(new Animation.AnimationListener() {

                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {

                                if (rows.size() > 0) {
                                    rows.clear();
                                    // This path also empties headerItems, since the header rows
                                    // now live only in the recycler.
                                    headerItems.clear();
                                    rows.addAll(allItems);
                                }

                                recyclerView.clearAnimation();

                                // use handler and delay to ensure the list items update after the recycler view layout is complete.
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        try {

                                            if (headerList != null) headerList.setVisibility(View.GONE);
                                            adapter = new RowRecyclerAdapter(NFSPassengerListFragment.this.getActivity(), recyclerView, rows);
                                            recyclerView.setAdapter(adapter);
                                            recyclerView.setEnabled(true);
                                            // The fragment is marked ready and loading is cleared
                                            // even when setting the adapter throws.
                                            setReady(true);
                                            listener.setLoading(false);

                                        } catch(Exception ex) {
                                            ErrorLogger.logException(ex);
                                            setReady(true);
                                            listener.setLoading(false);
                                        }
                                    }
                                }, 300);

                            }


                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }

                        });

                    }

                } catch(Exception ex) {
                    ErrorLogger.logException(ex);
                }
            }
        }, firstRun ? 800 : 100);

    }

    public final void openPassengerSelection(PassengerTypeLegacy passengerType) {
        // Reuses the passenger selection view with the next type and the same flight order line.
        listener.showFragmentDefault(ViewType.PASSENGER_SELECTION_VIEW, passengerType, null, flightOrderLine);

    }

    public final void openPaymentSelection() {

        // The ALL type makes the passenger selection view show the person-paying page.
        listener.showFragment(ViewType.PASSENGER_SELECTION_VIEW, PassengerTypeLegacy.ALL, null, flightOrderLine, false);

    }

    public final void showRouteRestrictions(List<TranslationWrapper> routeRestrictions) {
        AppLogger.debug("Found %d route restriction messages", routeRestrictions.size());

        // The dialog appears only for a non-empty list, and its callback finishes the activity.
        if(!ListUtils.isEmpty(routeRestrictions)) {
            restrictionsDialog.showLegalRouteRestrictionMessages(routeRestrictions, getActivity(), null, AppSection.BOOK, null, () -> finishActivity());
        }
    }

    /**
     * Returns Unit.INSTANCE so it fits the callback passed to the dialog.
     */
    private Unit finishActivity() {
        getActivity().finish();
        return Unit.INSTANCE;
    }

    /**
     * Static so onCreate can pass it as a method reference to the error observer.
     */
    public static void logLegalDownloadError(Throwable throwable) {
        AppLogger.error("Failed to download legal messages %s", throwable.getMessage());
    }

    public final void handleVoucherStatus(Resource<String> statusResult) {
        // A null status is ignored. SUCCESS clears the spinner and opens the payer page, and
        // LOADING shows the spinner.
        if (statusResult.getStatus() != null) {
            FragmentActivity activity = getActivity();
            switch (statusResult.getStatus()) {
                case "SUCCESS":
                    hideLoading();
                    openPaymentSelection();
                    return;
                case "LOADING":
                    showLoading();
                    return;
                case "NO_INTERNET":
                    hideLoading();
                    DialogUtils.showNoInternet(activity);
            }
            AppLogger.warn("Voucher eligibility response, Unknown status : %s", statusResult.getStatus());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        this.showLegalRestrictions = args.getBoolean(IntentExtraEnum.FS_SHOW_LEGAL_RESTRICTIONS.key, false);

        // featureFlags, viewModelFactory and legalViewModelFactory must be non-null by the time
        // onCreate runs.
        if (featureFlags.isVoucherEnabled()) {
            voucherViewModel = new ViewModelProvider(this, viewModelFactory).get(VoucherViewModel.class);
            voucherViewModel.getErrors().observe(this, this::handleVoucherEligibility);
            voucherViewModel.getEligibilityResult().observe(this, this::handleVoucherStatus);
        }

        if (featureFlags.isRouteRestrictionsEnabled() && showLegalRestrictions) {
            restrictionsViewModel = new ViewModelProvider(this, legalViewModelFactory).get(RestrictionsViewModel.class);
            restrictionsViewModel.getRestrictionMessages().observe(this, this::showRouteRestrictions);
            restrictionsViewModel.getRestrictionError().observe(this, NFSPassengerListFragment::logLegalDownloadError);
            // Restrictions are requested as soon as the fragment is created, before its view
            // exists.
            loadLegalMessages();
        }

        this.entryAnimation = AnimationUtils.loadAnimation(getActivity(), AnimationResources.slide_in_up);

        // Setting this here means the first initRecycler call does not clear, and the first slide
        // waits 800 ms.
        this.firstRun = true;
    }

    @Override
    public Map<String, Object> getAnalyticsContext() {
        Map<String, Object> contextData = super.getAnalyticsContext();

        String eVoucherEVar = ContextDataKey.EVOUCHER_EVAR.contextDataKey;
        if (!ListUtils.isEmpty(VoucherCache.INSTANCE.getVouchers())) {
            contextData.put(eVoucherEVar, ContextDataKey.EVOUCHER_APPLIED.contextDataKey);
        } else {
            contextData.put(eVoucherEVar, ContextDataKey.EVOUCHER_NOT_APPLIED.contextDataKey);
        }

        List<Voucher> vouchers = VoucherCache.INSTANCE.getVouchers();
        // For example, three cached vouchers of types A, B and A give a count of 3 and the type
        // string "A + B". Null types are skipped, and repeated types are listed once.
        if (!vouchers.isEmpty()) {
            //Voucher Number
            contextData.put(ContextDataKey.EVOUCHER_COUNT.contextDataKey, vouchers.size());
            //Voucher Type
            List<String> voucherTypes = new ArrayList<>();
            for (Voucher voucher : vouchers) {
                String type = voucher.getVoucherType();
                if (type != null && !voucherTypes.contains(type)) {
                    voucherTypes.add(type);
                }
            }

            if (!voucherTypes.isEmpty()) {
                StringBuilder stringBuilder = new StringBuilder(voucherTypes.get(0));
                for (int i = 1; i < voucherTypes.size(); i++) {
                    stringBuilder.append(" + ");
                    stringBuilder.append(voucherTypes.get(i));
                }
                contextData.put(ContextDataKey.EVOUCHER_TYPE.contextDataKey, stringBuilder.toString());
            }
        }
        return contextData;
    }
}
