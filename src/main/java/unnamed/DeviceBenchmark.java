/*
 * Times five short loops against the uptime clock and joins their counters into one string. If
 * anything throws, it returns the static cachedResult instead. reset assigns cachedResult from
 * StringDecoder.xorDecode and runs once in the static initialiser, so the fallback exists before
 * runBenchmark is first called.
 */
package unnamed;

import android.os.SystemClock;

public class DeviceBenchmark {

    public static String cachedResult;

    /**
     * With execute true it first calls itself with false, so the same assignment runs twice.
     */
    public static void reset(boolean execute) {
        if (execute) {
            reset(false);
        }

        cachedResult = StringDecoder.xorDecode("");
    }

    static {
        reset(false);
    }


    // Runs five loops of about 2 ms each and joins their counters into one string.
    public static String runBenchmark() {
        try {

            long startTimestamp = SystemClock.uptimeMillis();
            int count1 = 0;
            int mod1 = 0;
            int val1 = 4508713;
            for (int i = 1; i < 1000000; i++) {
                if (((val1 % i) * 11) % i == 0) {
                    count1++;
                }
                // The clock is read only when i is a multiple of 100, so the loop stops at the
                // first such i after more than 2 ms have passed; loops two to four end the same
                // way.
                if (i % 100 == 0 && (SystemClock.uptimeMillis() - startTimestamp) > 2) {
                    break;
                }
                mod1++;
            }

            // mod1 counts completed iterations, because the break skips mod1++. If the break
            // happens at i = 12400, mod1 is 12399 and result1 is 123.
            int result1 = mod1 / 100;

            startTimestamp = SystemClock.uptimeMillis();
            int count2 = 0, mod2 = 0;
            float next = 33.34f;
            for (int i = 1; i < 1000000; i++) {

                next += i;

                if ((next * 19.239f) / 3.56f < 10000) {
                    count2++;
                }

                if (i % 100 == 0 && (SystemClock.uptimeMillis() - startTimestamp) > 2) {
                    break;
                }
                mod2++;
            }

            int result2 = mod2 / 100;

            startTimestamp = SystemClock.uptimeMillis();
            int count3 = 0, mod3 = 0;
            for (double d = 1; d < 1000000; d++) {
                if (Math.sqrt(d) > 30) {
                    count3++;
                }
                if (((int) d) % 100 == 0 && SystemClock.uptimeMillis() - startTimestamp > 2) {
                    break;
                }
                mod3++;
            }

            int result3 = mod3 / 100;

            startTimestamp = SystemClock.uptimeMillis();
            int count4 = 0, mod4 = 0;
            for (int i = 1; i < 1000000; i++) {
                if (Math.acos(i/1000000) + Math.asin(i/ 1000000) + Math.atan(i/ 1000000) > 1.5) {
                    count4++;
                }
                if (i % 100 == 0 && SystemClock.uptimeMillis() - startTimestamp > 2) {
                    break;
                }

                mod4++;
            }

            int result4 = mod4 / 100;

            startTimestamp = SystemClock.uptimeMillis();

            int count5 = 0;
            // This loop reads the clock on every iteration, so count5 counts iterations that each
            // include one clock read.
            for (int i = 1; i < 1000000; i++) {
                if (SystemClock.uptimeMillis() - startTimestamp > 2) {
                    break;
                }
                count5++;
            }

            int result5 = count5;

            // Starting with a String literal makes every + concatenate instead of adding ints.
            // With no separators, the string's length varies with the counts.
            return "" + count1 + result1 + count2 + result2 + count3 + result3 + count4 + result4 + result5;

        } catch (Exception e) {
            CrashReporter.report(e);
            return cachedResult;
        }
    }
}
