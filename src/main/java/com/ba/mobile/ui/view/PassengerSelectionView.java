/*
 * Shows a passenger counter with a number and plus/minus buttons for each of four passenger types,
 * keeping each count only as the text of its count view and reading it back with Integer.parseInt.
 * updateCounts fills the counts from one of three sources chosen by the mode flags, and the
 * buttons are enabled or disabled against each type's minimum and maximum. Construction fills from
 * ClickStreamTracker, because neither flag is set yet. enableFlightFinderMode and applyWhiteTheme
 * set a flag afterwards, then re-run the fill, enable-all and button-state steps in that order.
 */
package com.ba.mobile.ui.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.ba.mobile.R;
import com.ba.mobile.enums.PassengerTypeEnum;
import com.ba.mobile.enums.UrlEnum;
import com.ba.mobile.ui.MyImageView;
import com.ba.mobile.ui.MyTextView;

import java.util.Locale;

import unnamed.ClickListener;
import unnamed.ClickStreamTracker;
import unnamed.ErrorReporter;
import unnamed.FeatureFlags;
import unnamed.ResourceStrings;
import unnamed.RewardFlightTracker;

public class PassengerSelectionView extends TableLayout {
    private MyTextView adultCount, youngAdultCount, childCount, infantCount;
    TableRow youngAdultRow;
    MyTextView adultAgeDesc;
    /**
     * When set, updateCounts resets every counter to its type's minimum. It is checked before
     * flightFinderMode, so it wins if both are set, and only applyWhiteTheme sets it.
     */
    private boolean fixedPassengerMode;
    /**
     * When set and fixedPassengerMode is not, counts come from RewardFlightTracker instead of
     * ClickStreamTracker.
     */
    private boolean flightFinderMode;

    public PassengerSelectionView(final Context context) {
        super(context);
        initViews();
    }

    public PassengerSelectionView(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews();
    }

    /**
     * Inflates the layout into this view, finds the count views, and fills the counts and button
     * states. It then wires the info link and the eight plus/minus buttons. Any exception here is
     * reported and swallowed, so a failed inflate leaves a view whose fields may still be null.
     */
    private void initViews() {
        try {
            inflate(getContext(), R.layout.passenger_selection_view, this);
            adultCount = (MyTextView) findViewById(R.id.adultCount);
            youngAdultCount = (MyTextView) findViewById(R.id.youngAdultCount);
            childCount = (MyTextView) findViewById(R.id.childCount);
            infantCount = (MyTextView) findViewById(R.id.infantCount);
            youngAdultRow = (TableRow) findViewById(R.id.youngAdultRow);
            adultAgeDesc = (MyTextView) findViewById(R.id.adultAgeDesc);

            // Counts must be set before updateButtonStates, which parses them as integers.
            updateCounts();
            updateButtonStates();

            findViewById(R.id.infoLink).setOnClickListener(new ClickListener() {

                @Override
                public void doClick(View clickedView) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Locale locale = Locale.getDefault();
                    String url = UrlEnum.YOUNG_ADULT_INFO.getUrl();
                    String language = locale.getLanguage().toString();
                    // French devices get the French version of the info page
                    if (language.equals("fr") && url.contains("en_gb")) {
                        url = url.replace("en_gb", "fr_gb");
                    } else if (language.equals("fr") && url.contains("en-gb")) {
                        url = url.replace("en-gb", "fr-gb");
                    }
                    intent.setData(Uri.parse(url));
                    PassengerSelectionView.this.getContext().startActivity(intent);
                }

            });

            // Each button passes its partner, so a step away from a limit can re-enable the
            // opposite button.
            findViewById(R.id.adultAddButton).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(final View v) {
                    changePassengerCount(adultCount, v, findViewById(R.id.adultMinusButton), PassengerTypeEnum.ADULT, true);

                }
            });

            findViewById(R.id.adultMinusButton).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(final View v) {
                    changePassengerCount(adultCount, v, findViewById(R.id.adultAddButton), PassengerTypeEnum.ADULT, false);

                }
            });

            findViewById(R.id.youngAdultAddButton).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(final View v) {
                    changePassengerCount(youngAdultCount, v, findViewById(R.id.youngAdultMinusButton), PassengerTypeEnum.YOUNG_ADULT, true);

                }
            });

            findViewById(R.id.youngAdultMinusButton).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(final View v) {
                    changePassengerCount(youngAdultCount, v, findViewById(R.id.youngAdultAddButton), PassengerTypeEnum.YOUNG_ADULT, false);
                }
            });

            findViewById(R.id.childAddButton).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(final View v) {
                    changePassengerCount(childCount, v, findViewById(R.id.childMinusButton), PassengerTypeEnum.CHILD, true);
                }
            });

            findViewById(R.id.childMinusButton).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(final View v) {
                    changePassengerCount(childCount, v, findViewById(R.id.childAddButton), PassengerTypeEnum.CHILD, false);
                }
            });

            findViewById(R.id.infantAddButton).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(final View v) {
                    changePassengerCount(infantCount, v, findViewById(R.id.infantMinusButton), PassengerTypeEnum.INFANT, true);
                }
            });

            findViewById(R.id.infantMinusButton).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(final View v) {
                    changePassengerCount(infantCount, v, findViewById(R.id.infantAddButton), PassengerTypeEnum.INFANT, false);
                }
            });

        } catch (Exception e) {
            ErrorReporter.report(e, false);
        }

    }

    /**
     * Checks each type twice, once treating plus as the clicked button and once minus, so a count
     * at its maximum disables plus and one at its minimum disables minus. It never re-enables a
     * button for a count sitting at a limit, so callers that change the counts run
     * enableAllButtons first to clear disabled states left from earlier counts.
     */
    private void updateButtonStates() {
        updateButtonsEnabled(adultCount, findViewById(R.id.adultAddButton), findViewById(R.id.adultMinusButton),
                PassengerTypeEnum.ADULT.getMinNumber(), PassengerTypeEnum.ADULT.getMaxNumber(), true);
        updateButtonsEnabled(adultCount, findViewById(R.id.adultMinusButton), findViewById(R.id.adultAddButton),
                PassengerTypeEnum.ADULT.getMinNumber(), PassengerTypeEnum.ADULT.getMaxNumber(), false);
        updateButtonsEnabled(youngAdultCount, findViewById(R.id.youngAdultAddButton), findViewById(R.id.youngAdultMinusButton),
                PassengerTypeEnum.YOUNG_ADULT.getMinNumber(), PassengerTypeEnum.YOUNG_ADULT.getMaxNumber(), true);
        updateButtonsEnabled(youngAdultCount, findViewById(R.id.youngAdultMinusButton), findViewById(R.id.youngAdultAddButton),
                PassengerTypeEnum.YOUNG_ADULT.getMinNumber(), PassengerTypeEnum.YOUNG_ADULT.getMaxNumber(), false);
        updateButtonsEnabled(childCount, findViewById(R.id.childAddButton), findViewById(R.id.childMinusButton),
                PassengerTypeEnum.CHILD.getMinNumber(), PassengerTypeEnum.CHILD.getMaxNumber(), true);
        updateButtonsEnabled(childCount, findViewById(R.id.childMinusButton), findViewById(R.id.childAddButton),
                PassengerTypeEnum.CHILD.getMinNumber(), PassengerTypeEnum.CHILD.getMaxNumber(), false);
        updateButtonsEnabled(infantCount, findViewById(R.id.infantAddButton), findViewById(R.id.infantMinusButton),
                PassengerTypeEnum.INFANT.getMinNumber(), PassengerTypeEnum.INFANT.getMaxNumber(), true);
        updateButtonsEnabled(infantCount, findViewById(R.id.infantMinusButton), findViewById(R.id.infantAddButton),
                PassengerTypeEnum.INFANT.getMinNumber(), PassengerTypeEnum.INFANT.getMaxNumber(), false);

    }

    /**
     * Fills the four count texts. The branch order gives fixedPassengerMode priority, and with
     * neither flag set the ClickStreamTracker values are used.
     */
    private void updateCounts() {
        if (fixedPassengerMode) {
            setCountText(adultCount, PassengerTypeEnum.ADULT.getMinNumber());
            setCountText(youngAdultCount, PassengerTypeEnum.YOUNG_ADULT.getMinNumber());
            setCountText(childCount, PassengerTypeEnum.CHILD.getMinNumber());
            setCountText(infantCount, PassengerTypeEnum.INFANT.getMinNumber());
        } else if (flightFinderMode) {
            // With the feature flag off, the young-adult row is hidden and the adult age text
            // switches to its other string. youngAdultCount is still filled below and still
            // returned by its getter.
            if (!FeatureFlags.getBoolean("DATA_FILE_AVIOS_FLIGHT_FINDER_APD_ENABLED")) {
                youngAdultRow.setVisibility(View.GONE);
                adultAgeDesc.setText(ResourceStrings.getString(R.string.age_adults_ya_off));
            }
            setCountText(adultCount, RewardFlightTracker.getAdultCount());
            setCountText(youngAdultCount, RewardFlightTracker.getYoungAdultCount());
            setCountText(childCount, RewardFlightTracker.getChildCount());
            setCountText(infantCount, RewardFlightTracker.getInfantCount());
        } else {
            setCountText(adultCount, ClickStreamTracker.getAdultCount());
            setCountText(youngAdultCount, ClickStreamTracker.getYoungAdultCount());
            setCountText(childCount, ClickStreamTracker.getChildCount());
            setCountText(infantCount, ClickStreamTracker.getInfantCount());
        }
    }

    /**
     * Steps the count first, so the button states are worked out from the new value.
     */
    private void changePassengerCount(final MyTextView passengerCountTV, final View clickedButton, final View otherButton,
            PassengerTypeEnum passType, boolean isAdd) {
        stepCount(passengerCountTV, passType.getMinNumber(), passType.getMaxNumber(), isAdd);
        updateButtonsEnabled(passengerCountTV, clickedButton, otherButton, passType.getMinNumber(), passType.getMaxNumber(), isAdd);
    }

    /**
     * Changes the shown count by one within the limits, and a press at a limit leaves the text as
     * it was. The text must hold a plain integer or parseInt throws, and nothing on the click path
     * catches that.
     */
    private void stepCount(final MyTextView passengerCountTV, final int minNumber, final int maxNumber,
            final boolean isAdd) {
        final int passengerCount = Integer.parseInt(passengerCountTV.getText().toString());

        if (isAdd) {
            if (passengerCount < maxNumber) {
                passengerCountTV.setText(String.valueOf(passengerCount + 1));
            }
        } else {
            if (passengerCount > minNumber) {
                passengerCountTV.setText(String.valueOf(passengerCount - 1));
            }
        }
    }

    /**
     * For a type whose limits were 0 and 9: plus at 8 shows 9, which equals the maximum, so plus
     * is disabled and minus stays enabled. Minus then shows 8, strictly between the limits, so
     * both are enabled again. Counts outside the limits fall through every branch and change
     * nothing.
     */
    private void updateButtonsEnabled(final MyTextView passengerCountTV, final View clickedButton, final View otherButton,
            final int minNumber, final int maxNumber, final boolean isAdd) {
        final int passengerCount = Integer.parseInt(passengerCountTV.getText().toString());
        if (passengerCount < maxNumber && passengerCount > minNumber) {
            setButtonEnabled(clickedButton, true);
            setButtonEnabled(otherButton, true);
        } else if (isAdd && passengerCount == maxNumber) {
            setButtonEnabled(clickedButton, false);
        } else if (!isAdd && passengerCount == minNumber) {
            setButtonEnabled(clickedButton, false);
        }
    }

    /**
     * Casts to Button, so the view passed must be a Button or a ClassCastException is thrown.
     */
    private void setButtonEnabled(final View clickedButton, final boolean shouldEnable) {
        final Button pressedButton = (Button) clickedButton;
        if (shouldEnable) {
            pressedButton.setEnabled(true);
        } else {
            pressedButton.setEnabled(false);
        }
    }

    private void setCountText(final MyTextView countTV, final int count) {
        countTV.setText(String.valueOf(count));
    }

    /**
     * Each getter parses the shown text, so it returns whatever the last step or fill displayed.
     */
    public int getAdultPassengerCount() {
        return Integer.parseInt(adultCount.getText().toString());
    }

    public int getYoungAdultPassengerCount() {
        return Integer.parseInt(youngAdultCount.getText().toString());
    }

    public int getChildPassengerCount() {
        return Integer.parseInt(childCount.getText().toString());
    }

    public int getInfantPassengerCount() {
        return Integer.parseInt(infantCount.getText().toString());
    }

    /**
     * Re-fills the counts from RewardFlightTracker. All buttons are enabled first because
     * updateButtonStates only disables at limits, so buttons disabled under the earlier counts
     * would otherwise stay disabled.
     */
    public void enableFlightFinderMode() {
        flightFinderMode = true;
        updateCounts();
        enableAllButtons();
        updateButtonStates();
    }

    /**
     * Besides switching the counters to white icons and text, this sets fixedPassengerMode, so
     * every count is reset to its minimum before the restyle. A restyling error is reported and
     * skips the restyle steps after it.
     */
    public void applyWhiteTheme() {
        fixedPassengerMode = true;
        updateCounts();
        enableAllButtons();
        updateButtonStates();
        try {
            setButtonIcon(findViewById(R.id.adultAddButton), true);
            setButtonIcon(findViewById(R.id.adultMinusButton), false);
            setButtonIcon(findViewById(R.id.youngAdultAddButton), true);
            setButtonIcon(findViewById(R.id.youngAdultMinusButton), false);
            setButtonIcon(findViewById(R.id.childAddButton), true);
            setButtonIcon(findViewById(R.id.childMinusButton), false);
            setButtonIcon(findViewById(R.id.infantAddButton), true);
            setButtonIcon(findViewById(R.id.infantMinusButton), false);
            ((MyImageView) findViewById(R.id.infoLink)).setImageDrawable(ResourceStrings.getDrawable(R.drawable.info_white));
            setTextColour(findViewById(R.id.adultRow));
            setTextColour(findViewById(R.id.adultRowLabel));
            setTextColour(findViewById(R.id.youngAdultRow));
            setTextColour(findViewById(R.id.youngAdultRowLabel));
            setTextWhite((MyTextView) findViewById(R.id.youngAdultAgeDesc));
            setTextColour(findViewById(R.id.childRow));
            setTextColour(findViewById(R.id.childRowLabel));
            setTextColour(findViewById(R.id.infantRow));
            setTextColour(findViewById(R.id.infantRowLabel));
        } catch (Exception e) {
            ErrorReporter.report(e, false);
        }
    }

    private void enableAllButtons() {
        setButtonEnabled(findViewById(R.id.adultAddButton), true);
        setButtonEnabled(findViewById(R.id.adultMinusButton), true);
        setButtonEnabled(findViewById(R.id.youngAdultAddButton), true);
        setButtonEnabled(findViewById(R.id.youngAdultMinusButton), true);
        setButtonEnabled(findViewById(R.id.childAddButton), true);
        setButtonEnabled(findViewById(R.id.childMinusButton), true);
        setButtonEnabled(findViewById(R.id.infantAddButton), true);
        setButtonEnabled(findViewById(R.id.infantMinusButton), true);
    }

    /**
     * Whitens only the direct MyTextView children of the given group, not nested ones. Each child
     * has its own try, so one failure is reported and the loop goes on.
     */
    private void setTextColour(View v) {
        final ViewGroup vg = (ViewGroup) v;
        for (int i = 0; i < vg.getChildCount(); i++) {
            try {
                final View view = vg.getChildAt(i);
                if (view instanceof MyTextView) {
                    setTextWhite((MyTextView) view);
                }
            } catch (Exception e) {
                ErrorReporter.report(e, false);
            }
        }
    }

    private void setTextWhite(MyTextView mv) {
        mv.setTextColor(ResourceStrings.getColor(R.color.white));
    }

    /**
     * Uses the white plus drawable for add buttons and the white minus drawable otherwise, set as
     * the view's background.
     */
    private void setButtonIcon(View v, boolean isAdd) {
        setBackgroundCompat(v, isAdd ? ResourceStrings.getDrawable(R.drawable.plus_button_white) : ResourceStrings
                .getDrawable(R.drawable.minus_button_white));
    }

    @SuppressWarnings("deprecation")
    private void setBackgroundCompat(View v, Drawable d) {
        // setBackground exists only from API 16 (Jelly Bean), so older devices fall back to the
        // deprecated setBackgroundDrawable.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            v.setBackgroundDrawable(d);
        } else {
            v.setBackground(d);
        }
    }
}
