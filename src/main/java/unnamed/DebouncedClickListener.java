/*
 * Click listener that drops clicks arriving within intervalMillis (1000 ms by default) of the last
 * accepted click and passes the rest to onDebouncedClick.
 */
package unnamed;

import android.os.SystemClock;
import android.view.View;

public abstract class DebouncedClickListener implements View.OnClickListener {
  public long lastClickTime = 0;
  public long intervalMillis;

  public DebouncedClickListener(long customInterval){
    intervalMillis = customInterval;
  }

  public DebouncedClickListener(){
    intervalMillis = 1000L;
  }

  @Override
  public void onClick(View v) {
    long currentTime = SystemClock.elapsedRealtime();
    // With 1000 ms, clicks at 5000 and 5600 ms: the second is ignored.
    if (currentTime - lastClickTime < intervalMillis) {
      return;
    }
    lastClickTime = SystemClock.elapsedRealtime();
    onDebouncedClick(v);
  }

  public abstract void onDebouncedClick(View v);
}
