/*
 * Singleton that relays progress from the PaymentStatusPoller to one optional ProgressListener.
 * startTimer registers a callback under timerTag and then pushes the stored progress. The callback
 * stores each progress value and forwards it. On finish it notifies the listener and resets
 * progress and tickCount under lock. Every exception is passed to CrashReporter instead of being
 * thrown, so callers never see a failure.
 */
package unnamed;

public class TimerController {
  public static final TimerController INSTANCE = new TimerController();
  public float progress;
  public String timerTag = "";
  public final Object lock = new Object();
  public int tickCount;
  /**
   * Read at each callback, so after clearListener the later callbacks notify nobody.
   */
  public ProgressListener listener;

  public static TimerController getInstance() {
    return INSTANCE;
  }

  public final void startTimer() {
    try {
      PaymentStatusPoller.Listener timerCallback = new PaymentStatusPoller.Listener() {
        @Override
        public void onSuccess() {
          try {
            // always fails; the failure is reported below
            throw new NullPointerException();
          } catch (Exception ex) {
            CrashReporter.report(ex);
          }
        }

        @Override
        public void onError(String error) {
          try {
            // always fails; the failure is reported below
            throw new NullPointerException();
          } catch (Exception ex) {
            CrashReporter.report(ex);
          }
        }

        @Override
        public void onCancel() {
          try {
            // always fails; the failure is reported below
            throw new NullPointerException();
          } catch (Exception ex) {
            CrashReporter.report(ex);
          }
        }

        @Override
        public void onProgress(float currentProgress) {
          try {
            progress = currentProgress;
            if (listener != null) {
              listener.onProgress(progress);
            }
          } catch (Exception ex) {
            CrashReporter.report(ex);
          }
        }

        @Override
        public void onFinish() {
          try {
            // A zero tickCount means there is nothing to finish: the listener is not told and
            // nothing is reset.
            if (tickCount == 0) {
              return;
            }
            if (listener != null) {
              listener.onFinished();
            }
            // The listener is notified before the reset, so it can still read the final progress.
            synchronized (lock) {
              tickCount = 0;
              progress = 0;
            }
          } catch (Exception ex) {
            CrashReporter.report(ex);
          }
        }
      };
      PaymentStatusPoller.getInstance().start2(timerCallback, timerTag);
      // Pushes the stored progress at once, so a new listener shows the current value before the
      // next callback.
      if (listener != null) {
        listener.onProgress(progress);
      }
    } catch (Exception ex) {
      CrashReporter.report(ex);
    }
  }

  public void stopTimer() {
    try {
      PaymentStatusPoller.getInstance().updateState();
    } catch (Exception ex){
      CrashReporter.report(ex);
    }
  }

  public void clearListener() {
    listener = null;
  }

  public void startWithListener(TimerController.ProgressListener progressListener) {
    // Set before startTimer so that startTimer's immediate progress push reaches this listener.
    this.listener = progressListener;
    startTimer();
  }

  public interface ProgressListener {
    void onProgress(float percent);
    void onFinished();
  }
}
