/*
 * A custom module view that shows one of several eligibility states for the digital bag tag. It
 * takes its four texts and its starting state from XML attributes and binds its child views once
 * they are inflated. Every setter, and a change of model, calls updateView, which hides the whole
 * view unless meetsEligibility holds and otherwise configures the children for the current state.
 * A tap is forwarded to the listener only in the available and unavailable states. Once a model is
 * set, featureSettings must already be assigned, because meetsEligibility reads it.
 */
package com.ba.mobile.digitalbagtag.eligibility.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ba.mobile.R;
import com.ba.mobile.connect.xml.sub.AppSwitches;
import com.ba.mobile.ui.MyImageView;
import com.ba.mobile.ui.MyTextView;

import unnamed.AppResources;
import unnamed.BaseModuleView;
import unnamed.AppInfo;
import unnamed.DigitalBagTagModel;
import unnamed.ExceptionLogger;
import unnamed.Logger;
import unnamed.OnDBTViewEligibilityClickListener;
import unnamed.ViewClickListener;

public class EligibilityDBTModule extends BaseModuleView {

    @BindView(R.id.digital_bag_tag_chevron)
    MyImageView digitalBagTagChevron;

    @BindView(R.id.digital_bag_tag_icon)
    MyImageView digitalBagTagIcon;

    @BindView(R.id.digital_bag_tag_progress)
    ProgressBar digitalBagTagProgressBar;

    @BindView(R.id.digital_bag_tag_text)
    MyTextView digitalBagTagText;

    @BindView(R.id.digital_bag_tag_more_info)
    MyTextView digitalBagTagMoreInfo;

    /**
     * The view itself; updateView toggles its visibility through this reference.
     */
    private BaseModuleView self = this;
    private OnDBTViewEligibilityClickListener clickListener;
    private DigitalBagTagModel digitalBagTagModel;
    /**
     * Public and assigned from outside the view; meetsEligibility reads it only after the model
     * has been found non-null.
     */
    public AppSwitches featureSettings;

    /**
     * Holds an EligibilityState value (0 to 3) and is set from the attributes in the constructor,
     * so unboxing it in getViewEligibilityState does not meet null afterwards.
     */
    private Integer eligibilityState;
    private String inProgressText;
    private String availableText;
    private String unavailableText;
    private String moreInfoText;

    /**
     * Each stateValue equals the constant's ordinal, and updateView indexes values() by the stored
     * int, so the declaration order must stay in step with these numbers.
     */
    public enum EligibilityState {
        INPROGRESS(0),
        AVAILABLE(1),
        UNAVAILABLE(2),
        UNKNOWN(3);

        private final int stateValue;
        private EligibilityState(int value) {this.stateValue = value;}
        public int getValue() { return stateValue; }
    }

    public String getMoreInfoText() {
        return moreInfoText;
    }

    /**
     * Each text setter redraws at once, so changing one text after binding updates the visible
     * label.
     */
    public void setMoreInfoText(String moreInfoText) {
        this.moreInfoText = moreInfoText;
        updateView(getViewEligibilityState());
    }

    public String getInProgressText() {
        return inProgressText;
    }

    public void setInProgressText(String inProgressText) {
        this.inProgressText = inProgressText;
        updateView(getViewEligibilityState());
    }

    public String getAvailableText() {
        return availableText;
    }

    public void setAvailableText(String availableText) {
        this.availableText = availableText;
        updateView(getViewEligibilityState());
    }

    public String getUnavailableText() {
        return unavailableText;
    }

    public void setUnavailableText(String unavailableText) {
        this.unavailableText = unavailableText;
        updateView(getViewEligibilityState());
    }

    public int getViewEligibilityState() {
        return eligibilityState;
    }

    /**
     * Takes a raw int rather than the enum. For example, 2 maps to UNAVAILABLE and shows the
     * unavailable text with more-info visible; 3 hides the whole view.
     */
    public void setViewEligibilityState(int eligible) {
        this.eligibilityState = eligible;
        updateView(getViewEligibilityState());
    }

    public EligibilityDBTModule(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Taps with no listener, or in the in-progress or unknown state, do nothing.
        this.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (clickListener != null) {
                    if (getViewEligibilityState() == EligibilityState.UNAVAILABLE.getValue()) {
                        clickListener.onUnavailableClick(v);
                    } else if (getViewEligibilityState() == EligibilityState.AVAILABLE.getValue()) {
                        clickListener.onAvailableClick(v);
                    }
                }
            }
        });

        // The TypedArray is recycled in finally so it goes back to the pool even if a read throws.
        TypedArray attributes = context.getTheme().obtainStyledAttributes(
                attrs,
                AppResources.Styleable.EligibilityDBTModule,
                0, 0
        );

        // Styleable indices: 0 available, 1 in progress, 2 more info, 3 unavailable, 4 state
        try {
            // With no state attribute the module starts as AVAILABLE (1); missing text attributes
            // give null strings.
            eligibilityState = attributes.getInteger(4, EligibilityState.AVAILABLE.getValue());
            inProgressText = attributes.getString(1);
            availableText = attributes.getString(0);
            unavailableText = attributes.getString(3);
            moreInfoText = attributes.getString(2);
        } finally {
            attributes.recycle();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding happens only when children exist. Until then the bound fields are null, which is
        // why every view helper below checks for null before touching its view.
        if (getChildCount() > 0) {
            ButterKnife.bind(this);
            updateView(getViewEligibilityState());
        }
    }

    /**
     * Example: state 0 with a model, the switch enabled and API 21 or higher makes the view
     * visible and indexes INPROGRESS, so the spinner shows. Because UNKNOWN fails
     * meetsEligibility, the default branch only receives UNAVAILABLE.
     */
    private void updateView(int state) {
        if (meetsEligibility()) {
            self.setVisibility(VISIBLE);
            switch(EligibilityState.values()[state]) {
                case AVAILABLE: showAvailable(); break;
                case INPROGRESS: showInProgress(); break;
                default: showUnavailable(); break;
            }
        } else {
            Logger.debug("Eligibility module does not meet eligibility criteria.");
            self.setVisibility(GONE);
        }
        // Both calls are needed because text and visibility changes can alter the content as well
        // as the size.
        invalidate();
        requestLayout();
    }

    /**
     * The spinner takes the place of the icon; the chevron and more-info are hidden, and the view
     * ignores taps in this state.
     */
    private void showInProgress() {
        this.setTitleText(inProgressText);
        this.setIconVisible(false);
        this.setChevronVisible(false);
        this.setProgressVisible(true);
        this.setMoreInfo(getMoreInfoText(), false);
    }

    /**
     * The chevron appears only here, matching the one state whose tap reaches onAvailableClick.
     */
    private void showAvailable() {
        this.setTitleText(availableText);
        this.setIconVisible(true);
        this.setChevronVisible(true);
        this.setProgressVisible(false);
        this.setMoreInfo(getMoreInfoText(), false);
    }

    /**
     * The only state that shows the more-info text; its tap goes to onUnavailableClick.
     */
    private void showUnavailable() {
        this.setTitleText(unavailableText);
        this.setIconVisible(true);
        this.setChevronVisible(false);
        this.setProgressVisible(false);
        this.setMoreInfo(getMoreInfoText(), true);
    }

    /**
     * The icon uses INVISIBLE so it keeps its space in the layout, while the chevron, spinner and
     * more-info use GONE and collapse.
     */
    private void setIconVisible(Boolean visible) {
        if (digitalBagTagIcon != null) {
            digitalBagTagIcon.setVisibility(visible ? VISIBLE : INVISIBLE);
        }
    }

    private void setChevronVisible(Boolean visible) {
        if (digitalBagTagChevron != null) {
            digitalBagTagChevron.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    private void setProgressVisible(Boolean visible) {
        if (digitalBagTagProgressBar != null) {
            digitalBagTagProgressBar.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    private void setTitleText(String title) {
        if (digitalBagTagText != null) {
            digitalBagTagText.setText(title);
        }
    }

    private void setMoreInfo(String title, Boolean visible) {
        if (digitalBagTagMoreInfo != null) {
            digitalBagTagMoreInfo.setText(title);
            digitalBagTagMoreInfo.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    /**
     * The model stays assigned even if logging or the update throws; the exception is logged
     * instead of reaching the caller.
     */
    public void setDigitalBagTagModel(DigitalBagTagModel model) {
        try {
            this.digitalBagTagModel = model;
            if (AppInfo.isDebugModeEnabled()) {
                Logger.debug("Display Digital Bag Tag Module %s", this.digitalBagTagModel);
            }
            updateView(getViewEligibilityState());
        } catch (Exception e) {
            ExceptionLogger.logException(e);
        }
    }

    /**
     * Needs all four: API 21 or higher, a non-null model, the feature switch enabled, and a known
     * state. Short-circuiting checks the model before featureSettings is read.
     */
    public boolean meetsEligibility() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
            && digitalBagTagModel != null
            && featureSettings.isDigitalBagTagEnabled()
            && getViewEligibilityState() != EligibilityState.UNKNOWN.getValue()) {
            return true;
        }
        return false;
    }

    public void setOnDBTViewEligibilityClickListener(OnDBTViewEligibilityClickListener listener) {
        this.clickListener = listener;
    }
}
