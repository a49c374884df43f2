/*
 * Shows a horizontal strip of daily reward-flight availability for either the outbound or the
 * return journey and keeps the chosen day in step with the shared RewardSearchState singleton. The
 * owner sets the day list and direction, then calls setUp, which picks a starting day, builds the
 * adapter and scroll listener, and scrolls to the selection. refresh later recomputes the
 * selection and redraws the strip. A tap reported by the adapter runs setSelectedAvailability,
 * which stores the offset and DailyAvailability for this direction in RewardSearchState, and then
 * asks the hosting RewardFlightsAvailabilityActivity to update. While the list scrolls, the month
 * title follows the visible dates and a chevron points back to the selected day when it is off
 * screen.
 */
package com.ba.mobile.ui.module;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ba.mobile.activity.book.rewards.RewardFlightsAvailabilityActivity;
import com.ba.mobile.connect.json.rewardflight.availability.DailyAvailability;
import com.ba.mobile.ui.MyImageView;
import com.ba.mobile.ui.MyTextView;

import java.util.List;

import unnamed.AvailabilityAdapter;
import unnamed.DateTimeUtils;
import unnamed.DebouncedClickListener;
import unnamed.DrawableIds;
import unnamed.ErrorLogger;
import unnamed.LayoutIds3;
import unnamed.RewardSearchState;
import unnamed.StringResources;
import unnamed.StringUtils2;
import unnamed.ViewIds;

public class RewardFlightsAvailabilityModule extends LinearLayout {

    public RecyclerView availabilityList;
    public AvailabilityAdapter adapter;
    public LinearLayoutManager layoutManager;
    public int selectedIndex; // Tracks currently selected index
    public boolean isReturn;
    /**
     * Days shown in the strip, in the same order as the adapter positions; it must be set before
     * setUp, which hides the module when it is null.
     */
    public List<DailyAvailability> dailyAvailabilities;
    public MyTextView monthTitle;
    public MyImageView leftChevron, rightChevron;
    public Context context;
    /**
     * Half the number of 48dp columns across the screen, measured once in the constructor;
     * centerOnIndex uses it as a margin from the visible edges.
     */
    public int visibleColumns = 0;
    public int screenWidth;

    public RewardFlightsAvailabilityModule(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        try {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (inflater != null) {
                inflater.inflate(LayoutIds3.module_reward_flights_availability, this);
            }
            // Relies on the context field assigned just above, since it reads the window service
            // through it.
            measureVisibleColumns();
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    public final void show() {
try {
    setVisibility(VISIBLE);
} catch(Exception e){
    ErrorLogger.logException(e);
}
    }

    /**
     * Requires setIsReturn and setDailyAvailabilityObjectList to have been called first. refresh,
     * centerOnIndex and updateMonthTitle use the layoutManager, adapter and views created here
     * without null checks, so they must only run after setUp.
     */
    public void setUp() {
        try {
            if (dailyAvailabilities != null) {
                show();

                // The selection is made before the adapter exists because it only touches fields
                // and RewardSearchState.
                setSelectedAvailability(RewardSearchState.getInstance().calculateOffset(true, isReturn));

                ((MyImageView) this.findViewById(ViewIds.travelDirectionImage)).setImageDrawable(
                        ContextCompat.getDrawable(getContext(),
                                isReturn ? DrawableIds.plane_with_ground_icon_return
                                        : DrawableIds.plane_with_ground_icon_depart));

                ((MyTextView) this.findViewById(ViewIds.travelDirectionTitle)).setText(StringUtils2.capitalizeFirstLetter(getContext()
                        .getString(isReturn ? StringResources.return_trip : StringResources.depart)));

                leftChevron = findViewById(ViewIds.leftChevron);
                // Both chevrons do the same thing, scrolling back to the selected day; the scroll
                // listener decides which one is visible.
                leftChevron.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        centerOnIndex(selectedIndex);
                    }
                });

                rightChevron = findViewById(ViewIds.rightChevron);
                rightChevron.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        centerOnIndex(selectedIndex);
                    }
                });

                layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
                availabilityList = findViewById(ViewIds.availabilityList);
                availabilityList.setLayoutManager(layoutManager);
                monthTitle = findViewById(ViewIds.monthTitle);

                adapter = new AvailabilityAdapter(dailyAvailabilities, isReturn,
                        new AvailabilityAdapter.OnAvailabilitySelectedListener() {
                            @Override
                            public void onAvailabilitySelected(DailyAvailability availability, boolean dateChange, int index) {
                                setSelectedAvailability(index); // Save in members
                                // When dateChange is true the adapter is not given the new
                                // position here; otherwise it highlights it directly before the
                                // activity is asked to refresh its fragment.
                                if (!dateChange) {
                                    adapter.setSelectedPosition(index);
                                }
                                // The activity is resolved from the module's own context on each
                                // selection, so the module has to sit inside
                                // RewardFlightsAvailabilityActivity.
                                RewardFlightsAvailabilityActivity activity = RewardFlightsAvailabilityActivity.fromContext(context);
                                activity.updateAvailabilityFragment(dateChange);
                            }
                        });
                availabilityList.setAdapter(adapter);

                // Update scrollable list left and right chevrons when view scrolls
                availabilityList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);

                        updateMonthTitle();

                        // Show the chevron pointing towards the selected day when it is scrolled out of view
                        if (selectedIndex < layoutManager.findFirstVisibleItemPosition()) {
                            leftChevron.setVisibility(VISIBLE);
                            rightChevron.setVisibility(INVISIBLE);
                        } else if (selectedIndex > layoutManager.findLastVisibleItemPosition()) {
                            leftChevron.setVisibility(INVISIBLE);
                            rightChevron.setVisibility(VISIBLE);
                        } else {
                            leftChevron.setVisibility(INVISIBLE);
                            rightChevron.setVisibility(INVISIBLE);
                        }
                    }
                });

                // The first scroll uses the offset that setSelectedAvailability just stored for
                // this direction, so the strip opens on the chosen day.
                centerOnIndex(RewardSearchState.getInstance().getOffset(isReturn));
            } else {
                setVisibility(GONE);
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    /**
     * Re-selects using calculateOffset with false rather than the true used in setUp, pushes this
     * direction's offset into the adapter, highlights the position from getOffset(false), redraws
     * every row and scrolls. It has no try block, so a call before setUp throws on the null
     * adapter.
     */
    public void refresh() {
        setSelectedAvailability(RewardSearchState.getInstance().calculateOffset(false, isReturn));
        int offset = RewardSearchState.getInstance().getOffset(isReturn);
        adapter.setOffset(offset);
        adapter.setSelectedPosition(RewardSearchState.getInstance().getOffset(false));
        adapter.notifyDataSetChanged();
        centerOnIndex(offset);
    }

    public final void measureVisibleColumns() {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        this.screenWidth = size.x;
        // Screen width in pixels divided by the 48dp column width, halved and rounded up.
        visibleColumns = (int) Math.ceil(screenWidth / StringUtils2.dpToPx(48) / 2);
    }

    public final void updateMonthTitle() {
        // Months come from the first and last visible days via monthShortFormat; when both match
        // one name is shown, otherwise the two are joined with a hyphen.
        String firstVisibleMonth = DateTimeUtils.monthShortFormat().format(dailyAvailabilities.get(layoutManager.findFirstVisibleItemPosition()).getDate());
        String lastVisibleMonth = DateTimeUtils.monthShortFormat().format(dailyAvailabilities.get(layoutManager.findLastVisibleItemPosition()).getDate());

        monthTitle.setText(firstVisibleMonth.equals(lastVisibleMonth)
                ? firstVisibleMonth
                : firstVisibleMonth + "-" + lastVisibleMonth);
    }

    // Maps to center of the recycler view
    public final void centerOnIndex(int index) {
        // Example with visibleColumns 4, first visible 10 and last visible 20: index 18 exceeds
        // 16, so it becomes 22, the list jumps to 12 and then smooth-scrolls to 22. Index 12 is
        // below 14, so it becomes 8, the list jumps to 18 and smooth-scrolls to 8. Index 15
        // matches neither and only smooth-scrolls, while the jump leaves the smooth scroll ten
        // positions to travel.
        if (index > layoutManager.findLastVisibleItemPosition() - visibleColumns) {
            index += visibleColumns;
            layoutManager.scrollToPosition(index - 10);
        } else if (index < layoutManager.findFirstVisibleItemPosition() + visibleColumns) {
            index -= visibleColumns;
            layoutManager.scrollToPosition(index + 10);
        }
        // The target is clamped to 0 through itemCount minus 1, since the visibleColumns shift can
        // push it past either end.
        availabilityList.smoothScrollToPosition(Math.max(0, Math.min(index, adapter.getItemCount() - 1)));
    }

    /**
     * Stores the index and its day in RewardSearchState under this direction before updating
     * selectedIndex, so the shared state and the chevrons' target agree.
     */
    public final void selectAvailability(int index) {
        RewardSearchState.getInstance().setOffset(isReturn, index);
        RewardSearchState.getInstance().setAvailability(isReturn, dailyAvailabilities.get(index));

        this.selectedIndex = index;
    }

    public void setIsReturn(boolean isReturn) {
        this.isReturn = isReturn;
    }

    public void setDailyAvailabilityObjectList(List<DailyAvailability> dailyAvailabilities) {
        this.dailyAvailabilities = dailyAvailabilities;
    }

    /**
     * If no day at or after index has flights, the search walks back from index toward 0. If no
     * day has flights at all, nothing is selected, and selectedIndex and RewardSearchState keep
     * their earlier values. For example, index 3 with flights only on day 1 selects 1.
     */
    public void setSelectedAvailability(int index) {
        // The current day is greyed out, but also there might not be any return flights for some days
        // Look forward or then backwards from "today" for the first day we do have flights for
        for (int i = index; i < dailyAvailabilities.size(); i++) {
            if (dailyAvailabilities.get(i).isFlightAvailable()) {
                selectAvailability(i);
                return;
            }
        }

        // Didn't find any forwards, check backwards to "today"
        for (int i = index; i >= 0 && i < dailyAvailabilities.size(); i--) {
            if (dailyAvailabilities.get(i).isFlightAvailable()) {
                selectAvailability(i);
                return;
            }
        }
    }
}
