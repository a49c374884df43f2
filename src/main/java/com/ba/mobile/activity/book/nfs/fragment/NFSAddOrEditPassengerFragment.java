/*
 * Shows a single passenger details form, either blank for a new passenger or filled from passed
 * data, and fades it in once built. initData reads the type and data from the arguments and sets
 * isNew. buildItems adds the form row, creates the adapter and starts fadeIn; when the fade ends,
 * the fragment is marked ready and loading is cleared. onContinue validates the row, adds and
 * selects a new passenger in the booking session, then goes back, or it shows an error dialog
 * instead.
 */
package com.ba.mobile.activity.book.nfs.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ba.mobile.activity.book.nfs.NFSPassengerListActivity;
import com.ba.mobile.enums.IntentExtraEnum;
import com.ba.mobile.enums.PassengerTypeLegacy;
import com.ba.mobile.ui.view.PassengerDetailsRow;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import unnamed.BookingSession;
import unnamed.DialogHelper;
import unnamed.ErrorReporter;
import unnamed.LayoutResources;
import unnamed.PassengerData;
import unnamed.R_id;
import unnamed.RowItem;
import unnamed.RowRecyclerAdapter;
import unnamed.AppScreen;
import unnamed.AppSection;
import unnamed.StringResources;

public class NFSAddOrEditPassengerFragment extends NFSRecyclerBaseFragment {

    public PassengerData passengerData;
    public PassengerTypeLegacy passengerType;
    public boolean isNew;

    /**
     * Passing null passenger data opens the screen for adding a passenger of the given type.
     */
    public static NFSAddOrEditPassengerFragment newInstance(PassengerTypeLegacy type, PassengerData passengerData) {
        NFSAddOrEditPassengerFragment fragment = new NFSAddOrEditPassengerFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable(IntentExtraEnum.FS_PASSENGER_TYPE.key, type);
        arguments.putSerializable(IntentExtraEnum.FS_PASSENGER_DATA.key, passengerData);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public AppScreen getScreenState() {
        if (isNew) {
            return AppScreen.ADD_PASSENGER;
        } else {
            return AppScreen.EDIT_PASSENGER;
        }
    }
    @Override
    public void initData() {
        passengerType = (PassengerTypeLegacy) getArguments().getSerializable(IntentExtraEnum.FS_PASSENGER_TYPE.key);
        passengerData = (PassengerData) getArguments().getSerializable(IntentExtraEnum.FS_PASSENGER_DATA.key);
        // isNew is decided here, so getScreenState gives the right state only after initData has
        // run.
        if (passengerData == null) {
            isNew = true;
            // The blank record is built for the passenger type read from the arguments.
            passengerData = new PassengerData(passengerType, true);

        } else {
            isNew = false;
        }

        super.initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutResources.nfs_recycler_fragment, container, false);
    }

    @Override
    public AppSection getScreenSection() {
        return AppSection.BOOK;
    }

    @Override
    public void buildItems() {
        // rows is not cleared here, so each call adds another details row.
        rows.add(new PassengerDetailsRow(getActivity(), passengerData, passengerType, listener, isNew));

        // The list is hidden before the adapter is set, so it only appears through the fade
        // started below.
        recyclerView = (RecyclerView) requireView().findViewById(R_id.fragmentList);
        recyclerView.setVisibility(View.GONE);

        adapter = new RowRecyclerAdapter(getActivity(), recyclerView, rows);

        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(adapter);
            fadeIn(recyclerView, 650);
        }
    }

    @Override
    public boolean checkFields(boolean honestly, List<String> missingFields) {
        if (missingFields == null) {
            missingFields = new ArrayList<String>();
        }
        if (getActivity() != null) {
            for (final RowItem formRow : rows) {
                formRow.addMissingFields(missingFields);
            }
        }

        super.checkFields(honestly, missingFields);

        return (missingFields.size() == 0);
    }

    @Override
    public void onContinue() {
        super.onContinue();
        final List<String> missingFields = new ArrayList<String>();
        if (checkFields(false, missingFields) == true) {
            for (final RowItem formRow : rows) {
                formRow.addInvalidFields(missingFields);
            }
            if (missingFields.size() == 0) {
                // Only new passengers are added and selected; an edited record is not passed to
                // the session here.
                if (isNew) {
                    BookingSession.getInstance().addPassenger(passengerData, passengerType);
                    BookingSession.getInstance().selectPassenger(passengerData, passengerType);
                }
                // Returns to the previous screen once the form has no missing or invalid fields.
                getActivity().onBackPressed();
            } else if (missingFields.size() < 4) {
                DialogHelper.showDialog(getActivity(), null, StringUtils.join(missingFields, "\n"));
            } else {
                DialogHelper.showDialog(getActivity(), null, getString(StringResources.fs_missing_fields_generic_error));
            }
        } else {
            // The heading is put first, so two missing fields give a three-line message: the
            // heading, then each field.
            if (missingFields.size() < 4) {
                missingFields.add(0, getString(StringResources.fs_empty_fields_error));
                DialogHelper.showDialog(getActivity(), null, StringUtils.join(missingFields, "\n"));
            } else {
                DialogHelper.showDialog(getActivity(), null, getString(StringResources.fs_missing_fields_generic_error));
            }
        }
    }

    /**
     * The fade starts after a delay equal to its duration. With 650 ms, the list appears 650 ms
     * after the call and is fully opaque about 1300 ms after it.
     */
    public final void fadeIn(final View v, final long fadeTime) {
        try {
            AnimatorSet set = new AnimatorSet();

            final ObjectAnimator fadeInAnimation = ObjectAnimator.ofFloat(v, View.ALPHA,
                    0f, 1f);
            fadeInAnimation.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // The view is made visible only when the animation starts, which keeps it
                    // hidden during the delay.
                    v.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The fragment is marked ready, and loading stops, only after the fade ends.
                    setReady(true);
                    listener.setLoading(false);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }
            });
            fadeInAnimation.setInterpolator(new LinearInterpolator());

            set.setDuration(fadeTime);
            set.setStartDelay(fadeTime);
            set.play(fadeInAnimation);
            set.start();

        } catch (Exception e) {
            // If the animation cannot be set up, the same ready and loading state is set straight
            // away, so the screen is not left loading.
            ErrorReporter.report(e);
            setReady(true);
            listener.setLoading(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume while this form is shown, turning off the passenger list.
        NFSPassengerListActivity.setListEnabled(false);
    }
}
