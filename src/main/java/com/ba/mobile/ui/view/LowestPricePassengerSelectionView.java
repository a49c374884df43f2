/*
 * TYPES and the three id arrays are parallel: index i names a passenger type, its count text and
 * its two buttons. counts holds the number for each index, so each getter reads a fixed position.
 * Every change goes through setCount, which clamps the count to the type's range, shows it, and
 * enables each button only while it can still move the count.
 */
package com.ba.mobile.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TableLayout;
import android.widget.TextView;

import com.ba.mobile.R;
import com.ba.mobile.enums.PassengerTypeEnum;

/**
 * The lowest-price flow's passenger counts: one row per passenger type with a count between the
 * type's minimum and maximum and a plus/minus pair. resetCounts starts again from one adult.
 */
public class LowestPricePassengerSelectionView extends TableLayout {
    /**
     * The order here must match COUNT_IDS, ADD_IDS, MINUS_IDS and the getters' indexes. Reordering
     * one array alone wires buttons to the wrong row.
     */
    private static final PassengerTypeEnum[] TYPES = {
            PassengerTypeEnum.ADULT, PassengerTypeEnum.YOUNG_ADULT, PassengerTypeEnum.CHILD, PassengerTypeEnum.INFANT};
    private static final int[] COUNT_IDS = {R.id.adultCount, R.id.youngAdultCount, R.id.childCount, R.id.infantCount};
    private static final int[] ADD_IDS = {R.id.adultAddButton, R.id.youngAdultAddButton, R.id.childAddButton, R.id.infantAddButton};
    private static final int[] MINUS_IDS = {R.id.adultMinusButton, R.id.youngAdultMinusButton, R.id.childMinusButton, R.id.infantMinusButton};

    private final int[] counts = new int[TYPES.length];

    public LowestPricePassengerSelectionView(Context context) {
        this(context, null);
    }

    public LowestPricePassengerSelectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The inflated layout must contain every id in the three arrays, or findViewById returns
        // null and wiring the listeners fails.
        inflate(context, R.layout.passenger_selection_view, this);
        for (int i = 0; i < TYPES.length; i++) {
            final int type = i;
            // Each click reads counts[type] at the moment it happens, so a press always steps from
            // the value on screen.
            findViewById(ADD_IDS[i]).setOnClickListener(v -> setCount(type, counts[type] + 1));
            findViewById(MINUS_IDS[i]).setOnClickListener(v -> setCount(type, counts[type] - 1));
        }
        // Runs after the listeners are wired, and sets each row's text and button states from the
        // minimums.
        resetCounts();
    }

    /** Every type back to its minimum: one adult and no one else. */
    public void resetCounts() {
        for (int i = 0; i < TYPES.length; i++) {
            setCount(i, TYPES[i].getMinNumber());
        }
    }

    private void setCount(int type, int count) {
        // Clamps into the type's range. If a type's range were 0 to 9, a request for -1 would stay
        // 0 and one for 10 would stay 9.
        counts[type] = Math.max(TYPES[type].getMinNumber(), Math.min(TYPES[type].getMaxNumber(), count));
        ((TextView) findViewById(COUNT_IDS[type])).setText(String.valueOf(counts[type]));
        // The add button is disabled at the maximum and the minus button at the minimum, so only
        // valid steps can be pressed.
        findViewById(ADD_IDS[type]).setEnabled(counts[type] < TYPES[type].getMaxNumber());
        findViewById(MINUS_IDS[type]).setEnabled(counts[type] > TYPES[type].getMinNumber());
    }

    public int getAdultPassengerCount() {
        return counts[0];
    }

    public int getYoungAdultPassengerCount() {
        return counts[1];
    }

    public int getChildPassengerCount() {
        return counts[2];
    }

    public int getInfantPassengerCount() {
        return counts[3];
    }
}
