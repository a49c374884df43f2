package com.ba.mobile.ui.wheelview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

import unnamed.OnWheelChangedListener;
import unnamed.OnWheelScrollListener;
import unnamed.TextArrayWheelAdapter;

/**
 * A vertical picker wheel over the items of a TextArrayWheelAdapter: the platform NumberPicker
 * shows the adapter's texts, and its value is the wheel's current item. Changing listeners hear
 * every change of the current item; scrolling listeners hear when a drag or fling starts and when
 * the wheel comes to rest.
 */
public class WheelView extends NumberPicker {

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private TextArrayWheelAdapter<?> viewAdapter;
    private boolean cyclic;
    private boolean scrolling;
    private int visibleItems = 3;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setOnValueChangedListener((picker, oldVal, newVal) -> {
            for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
                listener.onChanged(this, oldVal, newVal);
            }
        });
        setOnScrollListener((view, scrollState) -> {
            if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
                if (scrolling) {
                    scrolling = false;
                    for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                        listener.onScrollEnd(this);
                    }
                }
            } else if (!scrolling) {
                scrolling = true;
                for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                    listener.onScrollStart(this);
                }
            }
        });
    }

    /** Shows the adapter's items, keeping the current item where it still fits. */
    public void setViewAdapter(TextArrayWheelAdapter<?> adapter) {
        viewAdapter = adapter;
        int count = adapter == null ? 0 : adapter.getItemsCount();
        String[] texts = new String[Math.max(count, 1)];
        for (int i = 0; i < texts.length; i++) {
            CharSequence text = i < count ? adapter.getItemText(i) : "";
            texts[i] = text == null ? "" : text.toString();
        }
        int current = Math.min(getValue(), texts.length - 1);
        // The displayed values must never be shorter than the range, so the range shrinks first.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(texts.length - 1);
        setDisplayedValues(texts);
        setValue(Math.max(current, 0));
        setWrapSelectorWheel(cyclic);
    }

    public TextArrayWheelAdapter<?> getViewAdapter() {
        return viewAdapter;
    }

    public int getCurrentItem() {
        return getValue();
    }

    /** Moves to the index-th item; an index outside the items is ignored. */
    public void setCurrentItem(int index) {
        if (index < getMinValue() || index > getMaxValue()) {
            return;
        }
        int old = getValue();
        setValue(index);
        if (old != index) {
            for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
                listener.onChanged(this, old, index);
            }
        }
    }

    /** Whether the wheel wraps from its last item round to its first. */
    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        setWrapSelectorWheel(cyclic);
    }

    public boolean isCyclic() {
        return cyclic;
    }

    /** Number of items the wheel is meant to show at once (the platform picker shows three). */
    public void setVisibleItems(int count) {
        visibleItems = count;
    }

    public int getVisibleItems() {
        return visibleItems;
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void removeScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.remove(listener);
    }
}
