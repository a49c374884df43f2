/*
 * Shows the ticket-change step of the upgrade flow: it asks the server for an incremental upgrade
 * price for the chosen offers, lists the product attributes it gets back, and lets the user go on
 * to payee selection. When the view is created with no cached response, a fade-in of the loading
 * text starts the request. A successful reply is stored both in the response field and in the
 * UpgradeManager singleton, and showContent fills the list. If isAnimationPlayed() is true and the
 * current and target cabins differ, showContent runs a timed chain of fades ending with the
 * ticket-change layout; otherwise it shows the layout at once. The host activity is cast to
 * UpgradeActivity throughout, so it must be one.
 */
package com.ba.mobile.activity.upgrade.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.ba.mobile.R;
import com.ba.mobile.activity.MyActivity;
import com.ba.mobile.activity.upgrade.UpgradeActivity;
import com.ba.mobile.connect.ServerCallHelper;
import com.ba.mobile.connect.ServerServiceEnum;
import com.ba.mobile.connect.ServiceTaskListener;
import com.ba.mobile.connect.task.UpgradeAsyncTaskHelper;
import com.ba.mobile.connect.xml.upgrade.GetMobileUpgradeIncrementalPriceResponse;
import com.ba.mobile.connect.xml.upgrade.POUOfferDetail;
import com.ba.mobile.enums.IntentExtraEnum;
import com.ba.mobile.enums.UpgradeEnum;
import com.ba.mobile.ui.AnimatedExpandableListView;
import com.ba.mobile.ui.MyButton;
import com.ba.mobile.ui.MyTextView;

import java.util.ArrayList;
import java.util.List;

import com.ba.mobile.activity.fragment.BaseFragment;
import unnamed.DebouncedClickListener;
import unnamed.Logger;
import unnamed.PageType;
import unnamed.ResourceHelper;
import unnamed.TicketType;
import unnamed.UpgradeAdapter;
import unnamed.UpgradeFragmentContract;
import unnamed.UpgradeManager;
import unnamed.UpgradeRequestFactory;

public class UpgradeTicketChangeFragment extends UpgradeBaseFragment implements UpgradeFragmentContract
{
    public View rootView;

    public AnimatedExpandableListView expandableListView;
    public UpgradeAdapter adapter;

    /**
     * Cached quote; when it is already set as the view is recreated, onCreateView shows the
     * content straight away instead of sending the request again.
     */
    public GetMobileUpgradeIncrementalPriceResponse response;

    public RelativeLayout fragmentLayout;

    public LinearLayout continueButtonLayout;
    public LinearLayout topContentLayout;

    public MyButton continueButton;

    /**
     * Index into the UpgradeManager POU offers, read from the fragment arguments. A value equal to
     * the offer count means every offer is chosen.
     */
    public int selectedPosition;

    public ImageView backgroundImage;
    public RelativeLayout ticketChangeLayout;
    public MyTextView loadingTitle;
    public ProgressBar loadingBar;

    /**
     * Gets the incremental-price reply from the loader started in requestIncrementalPrice and
     * routes it to the error display or to showContent.
     */
    public ServiceTaskListener responseListener = new ServiceTaskListener<GetMobileUpgradeIncrementalPriceResponse>()
    {
        @Override
        public void onSuccess(GetMobileUpgradeIncrementalPriceResponse getMobileUpgradeIncrementalPriceResponse)
        {
            // A reply with no quote summary is treated like a missing reply, because showContent
            // reads getQuoteSummary() without a null check.
            if (getMobileUpgradeIncrementalPriceResponse == null || getMobileUpgradeIncrementalPriceResponse.getQuoteSummary() == null)
            {
                showDefaultError();
            }
            else
            {
                response = getMobileUpgradeIncrementalPriceResponse;
                UpgradeManager.getInstance().setIncrementalPriceResponse(getMobileUpgradeIncrementalPriceResponse);

                response = getMobileUpgradeIncrementalPriceResponse;
                showContent();
            }
        }

        @Override
        public void onError(ServerCallHelper errorObject)
        {
            showServerError(errorObject);
        }
    };

    public static UpgradeTicketChangeFragment newInstance(Bundle bundle)
    {
        UpgradeTicketChangeFragment fragment = new UpgradeTicketChangeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Enables the button unless cardDeclined is true and enabled is false. For example, (false,
     * false) and (true, true) both enable it with the blue background, while (false, true)
     * disables it and makes it grey.
     */
    @Override
    public void setContinueButtonEnabled(boolean enabled, boolean cardDeclined)
    {
        if (!cardDeclined)
        {
            continueButton.setClickable(true);
            continueButton.setEnabled(true);

            continueButton.setBackgroundColor(ResourceHelper.getColor(R.color.link_blue));
        }
        else if (enabled)
        {
            continueButton.setClickable(true);
            continueButton.setEnabled(true);

            continueButton.setBackgroundColor(ResourceHelper.getColor(R.color.link_blue));
        }
        else
        {
            continueButton.setClickable(false);
            continueButton.setEnabled(false);

            continueButton.setBackgroundColor(ResourceHelper.getColor(R.color.grey));
        }
    }

    @Override
    public TicketType getTicketType()
    {
        return TicketType.UPGRADE;
    }

    /**
     * Needs bindViews to have run and response to hold a quote summary. The adapter is filled
     * before it is attached, so the list first draws with its items.
     */
    public final void showContent()
    {
        adapter.setItems(response.getQuoteSummary().getProductAttributes());
        expandableListView.setAdapter(adapter);

        continueButtonLayout.setVisibility(View.VISIBLE);
        topContentLayout.setVisibility(View.VISIBLE);

        fragmentLayout.setBackgroundColor(getResources().getColor(R.color.black_opacity30));

        // Cabins are compared by id; when they match, or the check is false, the fade chain is
        // skipped and only the current cabin's blurred image is set.
        if(UpgradeBaseFragment.isAnimationPlayed() && UpgradeManager.getInstance().getCurrentCabin().getId() != UpgradeManager.getInstance().getTargetCabin().getId())
        {
            // Waits 650 ms before the first fade.
            showBlurredBackground(650);
        }
        else
        {
            loadingBar.setVisibility(View.GONE);
            loadingTitle.setVisibility(View.GONE);

            backgroundImage.setVisibility(View.GONE);
            ticketChangeLayout.setVisibility(View.VISIBLE);

            ((UpgradeActivity) getActivity()).showSummary(true);
            ((UpgradeActivity) getActivity()).setBackgroundImage(UpgradeManager.getInstance().getCurrentCabin().getBgBlurImgId());
        }
    }

    /**
     * Builds the offer list from selectedPosition and starts the async loader, whose result
     * arrives in responseListener. For example, with three offers a position of 3 sends all three,
     * and a position of 1 sends only the second offer. Any exception, including an index past the
     * end of the list or a failed cast, is logged and shown as the default error.
     */
    public final void requestIncrementalPrice()
    {
        try
        {
            List<POUOfferDetail> selectedOffers = new ArrayList<POUOfferDetail>();

            // User has selected all options
            if (selectedPosition == UpgradeManager.getInstance().getPouOffers().size())
            {
                selectedOffers.addAll(UpgradeManager.getInstance().getPouOffers());
            }
            else
            {
                // Only the offer at the selected position
                selectedOffers.add(UpgradeManager.getInstance().getPouOffers().get(selectedPosition));
            }

            loadingTitle.setText(ResourceHelper.getString(R.string.upgrade_applying_ticket_changes));

            UpgradeAsyncTaskHelper helper = new UpgradeAsyncTaskHelper();
            // forceLoad makes the loader start fetching now instead of waiting for a loader
            // manager to start it.
            helper.new UpgradeIncrementalPriceTaskLoader(MyActivity.getActivityFromContext(UpgradeTicketChangeFragment.this.getContext()),
                    ServerServiceEnum.GET_UPGRADE_INCREMENTAL_PRICE,
                    UpgradeRequestFactory.buildIncrementalPriceRequest(selectedOffers, ((UpgradeActivity) UpgradeTicketChangeFragment.this.getActivity()).getUpgradeFlight()),
                    responseListener).forceLoad();

        }
        catch (Exception e)
        {
            Logger.e(e);
            showDefaultError();
        }
    }

    /**
     * Looks up every view the other methods use and wires the button and list listeners. Any
     * exception is only logged, so a layout lookup failure leaves fields null for later calls.
     */
    public final void bindViews(View view)
    {
        try
        {
            ticketChangeLayout = (RelativeLayout) view.findViewById(R.id.ticketChange);

            backgroundImage = (ImageView) view.findViewById(R.id.upgradeBgImageViewLoader);

            fragmentLayout = (RelativeLayout) view.findViewById(R.id.ticketChangeFragment);

            topContentLayout = (LinearLayout) view.findViewById(R.id.topContentLL);

            continueButtonLayout = (LinearLayout) view.findViewById(R.id.upgradeAgreeContinueButtonLL);

            continueButton = (MyButton) view.findViewById(R.id.upgradeAgreeContinueButton);
            // The button starts disabled and stays so until setContinueButtonEnabled turns it on.
            continueButton.setClickable(false);
            continueButton.setEnabled(false);

            // The listener is built with a debounce value of 2000, so quick repeated taps do not
            // each open the next screen.
            continueButton.setOnClickListener(new DebouncedClickListener(2000)
            {
                @Override
                public void onDebouncedClick(View v)
                {
                    // The target cabin must be recorded as the selected cabin before the payee
                    // selector opens.
                    UpgradeManager.getInstance().setSelectedCabinType(UpgradeManager.getInstance().getTargetCabin());

                    ((UpgradeActivity) getActivity()).showFragment(UpgradeEnum.PAYEE_SELECTOR);
                }
            });

            expandableListView = (AnimatedExpandableListView) view.findViewById(R.id.expandableListView);
            adapter = new UpgradeAdapter(getActivity(), this);

            expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener()
            {

                @Override
                public boolean onGroupClick(ExpandableListView parent, View v,
                                            int groupPosition, long id)
                {

                    // Clicking a group toggles it with the animated expand or collapse of
                    // AnimatedExpandableListView.
                    if (expandableListView.isGroupExpanded(groupPosition))
                    {
                        expandableListView.collapseGroupWithAnimation(groupPosition);
                    }
                    else
                    {
                        expandableListView.expandGroupWithAnimation(groupPosition);
                    }

                    // Returning true marks the click as handled, so ExpandableListView does not
                    // also run its own unanimated expand or collapse.
                    return true;
                }
            });

            loadingTitle = (MyTextView) view.findViewById(R.id.loadingProgressBarTitle);
            loadingBar = (ProgressBar) view.findViewById(R.id.loadingProgressBar);

            Drawable mDrawable = ResourceHelper.getDrawable(R.drawable.progress_spinner);
            loadingBar.setProgressDrawable(mDrawable);
        }
        catch (Exception e)
        {
            Logger.e(e);
        }
    }

    /**
     * Fades the blurred image of the target cabin in over the given duration, then hides the
     * overlay and fades in the ticket-change layout.
     */
    public final void fadeInBackground(long duration)
    {
        AnimatorSet mLoggedHeaderAnimatorSet = new AnimatorSet();
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(backgroundImage, View.ALPHA, 0.0f, 1.0f);

        fadeIn.addListener(new Animator.AnimatorListener()
        {
            @Override
            public void onAnimationStart(Animator animation)
            {
                backgroundImage.setVisibility(View.VISIBLE);

                // The activity background gets the same blurred image id at the start of the fade,
                // so once the overlay view is hidden at the end, that image is still shown behind
                // the layout.
                backgroundImage.setImageResource(UpgradeManager.getInstance().getTargetCabin().getBgBlurImgId());
                if (getActivity() != null)
                {
                    ((UpgradeActivity) getActivity()).setBackgroundImage(UpgradeManager.getInstance().getTargetCabin().getBgBlurImgId());
                }
            }

            @Override
            public void onAnimationEnd(Animator animation)
            {
                backgroundImage.setVisibility(View.GONE);
                ticketChangeLayout.setVisibility(View.VISIBLE);

                // Last link of the chain, a short 100 ms fade.
                fadeInTicketChange(100);
            }

            @Override
            public void onAnimationCancel(Animator animation)
            {

            }

            @Override
            public void onAnimationRepeat(Animator animation)
            {

            }
        });

        fadeIn.setInterpolator(new DecelerateInterpolator());
        mLoggedHeaderAnimatorSet.setDuration(duration);
        mLoggedHeaderAnimatorSet.play(fadeIn);
        mLoggedHeaderAnimatorSet.start();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.upgrade_ticket_change_frag, container, false);

        ((UpgradeActivity) getActivity()).showSummary(false);

        if (getArguments() != null)
        {
            // Defaults to 0 when the key is absent; without arguments the field keeps its default
            // of 0 as well.
            selectedPosition = getArguments().getInt(IntentExtraEnum.UPGRADE_POSITION_SELECTED.key, 0);
        }

        bindViews(rootView);

        // Either the content is shown from the cached reply, or the loading text fade begins, and
        // its end sends the price request.
        if (response != null)
        {
            showContent();
        }
        else
        {
            fadeInText(loadingTitle, 1000);
        }

        return rootView;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();

        ((UpgradeActivity) getActivity()).showSummary(false);
    }

    @Override
    public void onResume()
    {
        super.onResume();

        ((UpgradeActivity) getActivity()).setScreenTitle(UpgradeEnum.TICKET_CHANGE.getName());
    }

    /**
     * Fades the plain (not blurred) image of the target cabin in over the current cabin's image,
     * then moves on to the blurred fade after 1000 ms if the fragment is still attached.
     */
    public final void fadeInLoading(long duration)
    {
        AnimatorSet mLoggedHeaderAnimatorSet = new AnimatorSet();
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(backgroundImage, View.ALPHA, 0.0f, 1.0f);

        fadeIn.addListener(new Animator.AnimatorListener()
        {
            @Override
            public void onAnimationStart(Animator animation)
            {
                backgroundImage.setVisibility(View.VISIBLE);
                loadingTitle.setText(ResourceHelper.getString(R.string.upgrade_applying_ticket_changes));
                backgroundImage.setImageResource(UpgradeManager.getInstance().getTargetCabin().getBgImgId());
            }

            @Override
            public void onAnimationEnd(Animator animation)
            {
                // The next step is skipped when the fragment has been detached during the fade,
                // which leaves the chain stopped here.
                if (getActivity() != null)
                {
                    fadeInBackground(1000);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation)
            {

            }

            @Override
            public void onAnimationRepeat(Animator animation)
            {

            }
        });

        fadeIn.setInterpolator(new DecelerateInterpolator());
        mLoggedHeaderAnimatorSet.setDuration(duration);
        mLoggedHeaderAnimatorSet.play(fadeIn);
        mLoggedHeaderAnimatorSet.start();
    }

    /**
     * Hides the loading bar and title as soon as the layout starts fading in, and shows the
     * activity summary once the fade ends.
     */
    public final void fadeInTicketChange(long duration)
    {
        AnimatorSet mLoggedHeaderAnimatorSet = new AnimatorSet();
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(ticketChangeLayout, View.ALPHA, 0.0f, 1.0f);

        fadeIn.addListener(new Animator.AnimatorListener()
        {
            @Override
            public void onAnimationStart(Animator animation)
            {
                loadingBar.setVisibility(View.GONE);
                loadingTitle.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animator animation)
            {
                ticketChangeLayout.setVisibility(View.VISIBLE);

                if (getActivity() != null)
                {
                    ((UpgradeActivity) getActivity()).showSummary(true);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation)
            {

            }

            @Override
            public void onAnimationRepeat(Animator animation)
            {

            }
        });

        fadeIn.setInterpolator(new LinearInterpolator());
        mLoggedHeaderAnimatorSet.setDuration(duration);
        mLoggedHeaderAnimatorSet.play(fadeIn);
        mLoggedHeaderAnimatorSet.start();
    }

    /**
     * Fades the given text in, then sends the price request once the fade ends. The request
     * therefore starts only after the fade has fully run.
     */
    public final void fadeInText(final MyTextView textView, long duration)
    {
        AnimatorSet mLoggedHeaderAnimatorSet = new AnimatorSet();
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(textView, View.ALPHA, 0.0f, 1.0f);

        fadeIn.addListener(new Animator.AnimatorListener()
        {
            @Override
            public void onAnimationStart(Animator animation)
            {
                textView.setVisibility(View.VISIBLE);
                textView.setText(ResourceHelper.getString(R.string.upgrade_applying_ticket_changes));

                // The handler is created during an animator callback and so posts to that thread's
                // looper; the loading bar appears 1000 ms after the fade starts.
                Handler handler = new Handler();

                handler.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        loadingBar.setVisibility(View.VISIBLE);
                    }
                }, 1000);
            }

            @Override
            public void onAnimationEnd(Animator animation)
            {
                requestIncrementalPrice();
            }

            @Override
            public void onAnimationCancel(Animator animation)
            {

            }

            @Override
            public void onAnimationRepeat(Animator animation)
            {

            }
        });

        fadeIn.setInterpolator(new LinearInterpolator());
        mLoggedHeaderAnimatorSet.setDuration(duration);
        mLoggedHeaderAnimatorSet.play(fadeIn);
        mLoggedHeaderAnimatorSet.start();
    }

    /**
     * Shows the current cabin's plain image on both the overlay and the activity background, then
     * starts fadeInLoading after the given delay if the fragment is still attached.
     */
    public final void showBlurredBackground(final long time)
    {
        backgroundImage.setImageResource(UpgradeManager.getInstance().getCurrentCabin().getBgImgId());
        ((UpgradeActivity) getActivity()).setBackgroundImage(UpgradeManager.getInstance().getCurrentCabin().getBgImgId());

        Handler handler = new Handler();

        handler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                if (getActivity() != null)
                {
                    fadeInLoading(1000);
                }
            }
        }, time);
    }

    @Override
    public PageType getPageType()
    {
        return PageType.POU_TICKET_CHANGE;
    }
}
