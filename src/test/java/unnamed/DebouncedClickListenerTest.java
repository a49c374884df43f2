/*
 * Checks, on Robolectric's clock, that a DebouncedClickListener hands a click to onDebouncedClick
 * only when enough time has passed since the last accepted click.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.view.View;
import org.robolectric.RuntimeEnvironment;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class DebouncedClickListenerTest {

  private int accepted;

  @Test
  public void dropsClicksWithinTheIntervalOfTheLastAcceptedOne() {
    View view = new View(RuntimeEnvironment.getApplication());
    DebouncedClickListener listener = new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        accepted++;
      }
    };
    view.setOnClickListener(listener);
    ShadowSystemClock.advanceBy(Duration.ofSeconds(5));

    // Clicks land at t, t+400 and t+1100 ms. A count of 2 means the 400 ms click is dropped and
    // the last one is accepted, because it is 1100 ms after the last accepted click even though it
    // is only 700 ms after the dropped one.
    view.performClick();
    ShadowSystemClock.advanceBy(Duration.ofMillis(400));
    view.performClick();
    ShadowSystemClock.advanceBy(Duration.ofMillis(700));
    view.performClick();

    assertEquals(2, accepted);
  }
}
