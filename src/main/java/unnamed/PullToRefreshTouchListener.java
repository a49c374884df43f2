/*
 * Watches touch events on a view and calls listener.dispatch() at most once per gesture when the
 * finger is dragged down more than SLOP_PX while the view sits at its top. ACTION_DOWN records the
 * start Y and whether a ListView was already partly scrolled. ACTION_MOVE tests the distance and
 * the view's position. ACTION_UP and ACTION_CANCEL clear pullTriggered so the next gesture can
 * fire again. onTouch always returns consumeTouch, which starts false, so events still reach the
 * view.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;

/**
 * Touch listener to detect downward swipe gesture for a given view
 */
public class PullToRefreshTouchListener implements View.OnTouchListener {
    /**
     * Required downward drag: 150 dp converted to pixels, computed once per instance.
     */
    public final int SLOP_PX = StringUtils2.dpToPx(150);

    public int touchStartY;
    public boolean startedOverscrolled;
    public EventDispatcher listener;
    public boolean consumeTouch = false;
    public boolean pullTriggered;

    public PullToRefreshTouchListener(EventDispatcher listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        try {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    pullTriggered = false;
                    startedOverscrolled = false;
                    touchStartY = (int) event.getY();

                    if (v instanceof ListView) {
                        ListView listView = (ListView) v;
                        // A first child whose top is above the list's top edge means the list is
                        // scrolled partway into its first row; such a gesture can never trigger a
                        // refresh.
                        if (listView.getChildCount() > 0 && listView.getChildAt(0).getTop() < 0) {
                            startedOverscrolled = true;
                        }
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (pullTriggered) {
                        // Ensures one dispatch per gesture: later moves are ignored until the next
                        // DOWN, UP or CANCEL resets the flag.
                        return consumeTouch;
                    }

                    // Example: if SLOP_PX came to 300 px, a start at 100 and a move to 450 gives
                    // 350 > 300, so the view's position is checked next.
                    final int y = (int) event.getY();
                    // Ignore upward swipes
                    if (touchStartY > y) {
                        // The finger is above its start point, for example start 500 and now 420,
                        // so no pull is tested.
                        return consumeTouch;
                    }

                    // We've been swiped downwards
                    if ((Math.abs(touchStartY - y) > SLOP_PX) && !startedOverscrolled) {
                        // We've reached the top of our list through a downward
                        // scroll, now trigger the pull-to-refresh
                        if (v instanceof ListView) {
                            ListView listView = (ListView) v;
                            if (listView.getChildCount() > 0) {
                                // Fires only when row 0 is visible and its top sits exactly at the
                                // list's top; an empty list takes the else branch and fires at
                                // once.
                                if (listView.getFirstVisiblePosition() == 0
                                        && listView.getChildAt(0).getTop() == 0) {
                                    pullTriggered = true;
                                    listener.dispatch();
                                }
                            } else {
                                pullTriggered = true;
                                listener.dispatch();
                            }
                        } else if (v instanceof ScrollView) {
                            ScrollView scrollView = (ScrollView) v;
                            // A ScrollView must be scrolled fully to its top.
                            if (scrollView.getScrollY() == 0) {
                                pullTriggered = true;
                                listener.dispatch();
                            }
                        } else {
                            // Other view types have no scroll check, so the drag distance alone
                            // triggers.
                            pullTriggered = true;
                            listener.dispatch();
                        }
                    }

                    break;
                case MotionEvent.ACTION_UP:
                    pullTriggered = false;
                    break;
                case MotionEvent.ACTION_CANCEL:
                    pullTriggered = false;
                    break;
            }
        } catch (Exception e) {
            // Any exception is logged and swallowed, so the method still returns consumeTouch.
            ErrorLogger.logException(e);
        }
        return consumeTouch;
    }
}
