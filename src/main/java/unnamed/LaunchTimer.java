/*
 * Process-wide static timing state: launch wall-clock time, an uptime baseline, foreground and
 * background counters, and total foreground time. reset writes a DiagnosticLogger entry, then
 * restarts the uptime baseline and the launch time.
 */
package unnamed;

import android.os.SystemClock;

public class LaunchTimer
{
    public static long launchTimeMillis = System.currentTimeMillis();
    public static String sessionTag = StringDecoder.decode("");

    public static long uptimeAtStartMillis = 0;

    public static int foregroundCount = 0;
    public static int backgroundCount = 0;
    public static long totalForegroundMillis = 0L;

    public static int lastState = -1;

    public static void reset()
    {
        DiagnosticLogger.log(StringDecoder.decode(""), StringDecoder.decode(""));

        uptimeAtStartMillis = SystemClock.uptimeMillis();
        launchTimeMillis = System.currentTimeMillis();
    }

}
