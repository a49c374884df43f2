/*
 * Collects sensor samples pushed by a SensorCollector and turns them into orientation statistics.
 * update stores samples until 128 are held, notifying the listener once when 16 are present; at
 * the limit it stops collection and queues buildSnapshot on a single-thread executor.
 * buildSnapshot copies the samples, converts each one to yaw, pitch and roll plus a time gap, and
 * summarizes each series into a string and a Long. takeSnapshot waits on the queued task and falls
 * back to a direct build, while reset clears the samples, the turn marks and the pending task. The
 * computing flag keeps two builds from running at once.
 */
package unnamed;

import android.app.Application;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

public class OrientationTracker implements Observer {
  /**
   * Returned when there are too few samples or a build fails; both strings are empty and both
   * counts are zero.
   */
  public static final SnapshotResult<Pair<String, String>, Long, Long> EMPTY_RESULT =
      new SnapshotResult<Pair<String, String>, Long, Long>(new Pair("", ""), 0L, 0L);

  public final SensorCollector sensorCollector;
  /**
   * Writes in update and the copy in buildSnapshot lock on this list; the size checks read it
   * without the lock.
   */
  public final ArrayList<MeshData> samples = new ArrayList<MeshData>();
  /**
   * Uptime base for the first sample's time gap; it is set at construction and again on reset.
   */
  public long startTime;

  /**
   * Index and raw gap for each closed sample after the first, kept in insertion order, with equal
   * pairs collapsed by the set. takeSnapshot clears it before a direct build, and reset clears it
   * too.
   */
  public final Set<Pair<Integer, Long>> turnMarks =
      new LinkedHashSet<Pair<Integer, Long>>();

  public final ExecutorService executor = Executors.newSingleThreadExecutor();
  /**
   * True while buildSnapshot is computing; a second concurrent call returns null instead of
   * waiting.
   */
  public final AtomicBoolean computing = new AtomicBoolean(false);
  public final SnapshotListener listener;

  public boolean registered;
  /**
   * Latched once the 16-sample notice fires, so onSamplesReady is sent at most once per instance;
   * reset does not clear it.
   */
  public boolean enoughSamples;
  /**
   * Last task queued by scheduleSnapshot; takeSnapshot reads its result and cancelPending clears
   * it.
   */
  public Future<SnapshotResult<Pair<String, String>, Long, Long>> pendingTask;

public static int scrambleKeyA = 8581;

public static int scrambleKeyB = 1311;

  public OrientationTracker(Application application, SnapshotListener listener) {
    DiagnosticLogger.logDebug(FlightSegmentInfo.xorDecode(""), FlightSegmentInfo.xorDecode(""));
    startTime = SystemClock.uptimeMillis();
    sensorCollector = new SensorCollector(application, listener);
    this.listener = listener;
  }

  /**
   * Returns EMPTY_RESULT for zero or one sample, and null when another build holds the computing
   * flag. Otherwise the result pairs the concatenated yaw, pitch and roll summaries with the time
   * summary, and carries the sum of the three angle Longs and the slot count.
   */
  public final SnapshotResult<Pair<String, String>, Long, Long> buildSnapshot() {
    if (samples == null || samples.size() <= 1) return EMPTY_RESULT;

    ArrayList<MeshData> batch;
    synchronized (samples) {
      batch = new ArrayList<MeshData>(samples);
    }

    if (!computing.compareAndSet(false, true)) return null;
    try {
      long computeStart = SystemClock.uptimeMillis();
      // The arrays hold count slots and the loop below breaks once they are full, so samples past
      // count are never converted.
      int count = (int) ChartUtils.highestOneBit(batch.size());

      float[] yawArr = new float[count];
      float[] pitchArr = new float[count];
      float[] rollArr = new float[count];
      float[] timeArr = new float[count];

      // Scratch buffers reused for every sample: the 3x3 rotation and inclination matrices and the
      // azimuth, pitch and roll output.
      float[] rotMat = new float[9];
      float[] incMat = new float[9];
      float[] orient = new float[3];

      long prevTime = startTime;
      int index = 0;

      for (MeshData sample : batch) {
        // getRotationMatrix returns false when the gravity and geomagnetic vectors give no usable
        // frame, for example in free fall. Such samples get zeros in every series but still
        // advance index and prevTime.
        if (SensorManager.getRotationMatrix(rotMat, incMat, sample.getXValues(), sample.getYValues())) {
          SensorManager.getOrientation(rotMat, orient);

          float yaw = (float) Math.toDegrees(orient[0]);
          float pitch = (float) Math.toDegrees(orient[1]);
          float roll = (float) Math.toDegrees(orient[2]);

          // Azimuth is negated and wrapped into [0, 360): 30 degrees becomes -30 and then 330.
          // Pitch only changes sign.
          yaw *= -1;
          if (yaw < 0) yaw += 360f;
          pitch *= -1;

          yawArr[index] = yaw;
          pitchArr[index] = pitch;
          rollArr[index] = roll;

          // Gap from the previous sample's start, or from startTime for the first sample, clamped
          // at zero so out-of-order samples never store a negative time.
          long elapsed = sample.getStartTime() - prevTime;
          long safeDelta = Math.max(0L, elapsed);

          // For a closed sample after the first, its end time replaces the gap and the unclamped
          // gap is recorded as a turn mark. Example: index 5, start 1200, previous start 1000 and
          // end time 80 store 80 and mark (5, 200).
          if (sample.isClosed() && index != 0) {
            safeDelta = Math.max(0L, sample.getEndTime());
            turnMarks.add(new Pair<Integer, Long>(index, sample.getStartTime() - prevTime));
          }

          // Stored as a float, so very large millisecond values lose precision.
          timeArr[index] = safeDelta;
        } else {
          yawArr[index] = 0f;
          pitchArr[index] = 0f;
          rollArr[index] = 0f;
          timeArr[index] = 0f;
        }

        prevTime = sample.getStartTime();
        index++;
        if (index >= count) break;
      }

      Pair<String, Long> yawStats = StatsUtils.summarize(yawArr);
      Pair<String, Long> pitchStats = StatsUtils.summarize(pitchArr);
      Pair<String, Long> rollStats = StatsUtils.summarize(rollArr);
      Pair<String, Long> timeStats = StatsUtils.summarizeWithFloor(timeArr, 0.0f);

      // The key is built in yaw, pitch, roll order, so reordering these parts changes every key.
      String combinedKey = yawStats.first + "" + pitchStats.first + "" + rollStats.first;
      Pair<String, String> resultPair = new Pair(combinedKey, timeStats.first);
      // Only the angle summaries feed the Long total; the Long from the time summary is dropped.
      long totalDelay = yawStats.second + pitchStats.second + rollStats.second;

      long elapsed = SystemClock.uptimeMillis() - computeStart;
      DiagnosticLogger.logDebug(FlightSegmentInfo.xorDecode(""),
          FlightSegmentInfo.xorDecode("") + count + "" + batch.size());
      DiagnosticLogger.logDebug(FlightSegmentInfo.xorDecode(""),
          FlightSegmentInfo.xorDecode("") + elapsed + FlightSegmentInfo.xorDecode(""));

      return new SnapshotResult<Pair<String, String>, Long, Long>(resultPair, totalDelay, (long) count);
    } catch (Exception e) {
      DiagnosticLogger.logWarning(FlightSegmentInfo.xorDecode(""),
          FlightSegmentInfo.xorDecode(""), e);
      CrashReporter.report(e);
    } finally {
      computing.set(false);
    }
    // Opaque counter updates; not entered with the initial counter values.
    if (scrambleKeyB <= 1310) {
      if ((scrambleKeyA ^ 0x2185) != 0) {
        while (true) {
          int keyA = scrambleKeyA;
          int stepA = keyA + 169;
          if (stepA != 63) {
            if (stepA != 164) {
              if (stepA != 336) {
                continue;
              }
            } else {
              scrambleKeyA = (scrambleKeyA + keyA ^ 0xc0e) * 83;
            }
            while (true) {
              scrambleKeyA = scrambleKeyA + keyA + keyA + keyA;
              scrambleKeyA = (scrambleKeyA + keyA ^ 0xc0e) * 83;
            }
          }
          scrambleKeyA = keyA * 92 % 34 >> 122;
        }
      }
      while (true) {
        int keyB = scrambleKeyB;
        int stepB = keyB + 156;
        if (stepB != 49) {
          if (stepB != 162) {
            if (stepB != 264) {
              continue;
            }
            while (true) {
              scrambleKeyB = scrambleKeyB >> 121 ^ 0xbc3;
            }
          }
          scrambleKeyB = keyB >> 16;
          break;
        }
        while (true) {
          scrambleKeyB = scrambleKeyB % 28 ^ 0x155a;
        }
      }
    }
    return EMPTY_RESULT;
  }

  /**
   * Interrupts the queued build if it is still running and then forgets it, so the next
   * scheduleSnapshot submits a new task.
   */
  public final void cancelPending() {
    if (pendingTask != null) {
      if (!pendingTask.isCancelled() && !pendingTask.isDone()) {
        pendingTask.cancel(true);
      }
      pendingTask = null;
    }
  }

  /**
   * Keeps at most one live build: while the previous task is neither cancelled nor done, further
   * calls return without submitting.
   */
  public final void scheduleSnapshot() {
    try {
      if (pendingTask != null) {
        if (!pendingTask.isCancelled() && !pendingTask.isDone()) {
          return;
        }
      }
      pendingTask = executor.submit(new SampleTask());
    } catch (Exception e) {
      DiagnosticLogger.logError(FlightSegmentInfo.xorDecode(""),
          FlightSegmentInfo.xorDecode(""), e);
    }
  }

  /**
   * Appends each mark's index and then its gap in insertion order, and removes the final character
   * when anything was written. On any error it logs, reports and returns an empty string.
   */
  public String turnMarksToString() {
    try {
      StringBuilder sb = new StringBuilder();
      Iterator<Pair<Integer, Long>> it = turnMarks.iterator();
      while (it.hasNext()) {
        Pair<Integer, Long> entry = it.next();
        sb.append(entry.first).append("")
            .append(entry.second).append("");
      }
      if (sb.length() > 0) {
        sb.deleteCharAt(sb.length() - 1);
      }
      return sb.toString();
    } catch (Exception e) {
      DiagnosticLogger.logError(FlightSegmentInfo.xorDecode(""),
          FlightSegmentInfo.xorDecode(""), e);
      CrashReporter.report(e);
      return "";
    }
  }

  /**
   * Prefers the queued task's result and blocks until it finishes. If there is no task or it
   * yields null, the turn marks are cleared and a direct build is tried; a null from that build
   * leads to waiting on the task again. Any remaining null becomes EMPTY_RESULT, so callers never
   * receive null.
   */
  public SnapshotResult<Pair<String, String>, Long, Long> takeSnapshot() {
    SnapshotResult<Pair<String, String>, Long, Long> result = null;

    try {
      if (pendingTask != null) {
        try {
          result = pendingTask.get();
        } catch (InterruptedException | ExecutionException e) {
          DiagnosticLogger.logWarning(FlightSegmentInfo.xorDecode(""),
              FlightSegmentInfo.xorDecode("") + e.getMessage());
        }
      }

      if (result == null) {
        turnMarks.clear();
        result = buildSnapshot();
        // A null here means another build holds the computing flag; waiting on the queued task
        // picks up that result when the queued task is the build that is running.
        if (result == null && pendingTask != null) {
          try {
            result = pendingTask.get();
          } catch (InterruptedException | ExecutionException ex) {
            DiagnosticLogger.logWarning(FlightSegmentInfo.xorDecode(""),
                FlightSegmentInfo.xorDecode("") + ex.getMessage());
          }
        }
      }
    } catch (Exception e) {
      DiagnosticLogger.logError(FlightSegmentInfo.xorDecode(""),
          FlightSegmentInfo.xorDecode(""), e);
      CrashReporter.report(e);
    }

    if (result == null) {
      DiagnosticLogger.logWarning(FlightSegmentInfo.xorDecode(""),
          FlightSegmentInfo.xorDecode(""));
      result = EMPTY_RESULT;
    }

    return result;
  }

  public long sampleCount() {
    return samples.size();
  }

  public boolean isRegistered() {
    return registered;
  }

  public boolean isSensorAvailable() {
    return sensorCollector.isAvailable();
  }

  /**
   * Restarts timing from now and drops the samples, the pending task and the turn marks;
   * enoughSamples stays set.
   */
  public void reset() {
    startTime = SystemClock.uptimeMillis();
    samples.clear();
    cancelPending();
    turnMarks.clear();
  }

  public void start() {
    // Collection is not restarted once 128 samples are held or while a build is running.
    if (samples.size() >= 128 || computing.get()) return;

    try {
      // The observer is attached only after startCollecting reports success; the only write to
      // registered sets it to true.
      if (sensorCollector.startCollecting()) {
        registered = true;
        sensorCollector.addObserver(this);
      } else {
        DiagnosticLogger.logError(FlightSegmentInfo.xorDecode(""),
            FlightSegmentInfo.xorDecode(""));
      }
    } catch (Exception e) {
      DiagnosticLogger.logError(FlightSegmentInfo.xorDecode(""),
          FlightSegmentInfo.xorDecode(""), e);
      CrashReporter.report(e);
    }
  }

  public void stop() {
    try {
      sensorCollector.stopCollecting();
    } catch (Exception e) {
      DiagnosticLogger.logWarning(FlightSegmentInfo.xorDecode(""),
          FlightSegmentInfo.xorDecode(""), e);
    }
    // Observers are removed even when stopCollecting throws.
    sensorCollector.deleteObservers();
  }

  @Override
  public void update(Observable observable, Object data) {
    if (data == null) return;

    try {
      // At 128 samples the incoming sample is discarded, collection is stopped and a build is
      // queued, and scheduleSnapshot will not queue a second build while the first is live.
      if (samples.size() >= 128) {
        com.lormeto.cyfsecurity.b.t().k0();
        stop();
        scheduleSnapshot();
        return;
      }

      // The check runs before the add, so the listener fires on the notification that arrives when
      // 16 samples are already held.
      if (samples.size() >= 16 && !enoughSamples) {
        enoughSamples = true;
        listener.onSamplesReady();
      }

      // Any payload that is not a MeshData throws here; the exception is caught, logged and
      // reported below.
      MeshData sample = (MeshData) data;
      synchronized (samples) {
        samples.add(sample);
      }
    } catch (Exception e) {
      DiagnosticLogger.logWarning(FlightSegmentInfo.xorDecode(""),
          FlightSegmentInfo.xorDecode(""), e);
      CrashReporter.report(e);
    }
  }

  public static SnapshotResult<Pair<String, String>, Long, Long> snapshotOf(OrientationTracker w){
    return w.buildSnapshot();
  }

  /**
   * Runs buildSnapshot for the outer tracker on the executor thread; scheduleSnapshot submits it.
   */
  public class SampleTask implements Callable<SnapshotResult<Pair<String, String>, Long, Long>> {
    @Override
    public SnapshotResult<Pair<String, String>, Long, Long> call() {
      return snapshotOf(OrientationTracker.this);
    }
  }
}
