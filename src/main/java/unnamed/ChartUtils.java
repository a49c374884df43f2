/*
 * Static helpers for turning numbers into characters. highestOneBit isolates the top set bit of a
 * long, zeroBelowPercentile clears small values in place, and toCharWave maps each sample to a
 * letter offset by its bucket. The static initializer sets the three text fields once.
 */
package unnamed;

import java.util.Arrays;

public class ChartUtils {
	public static String primaryText, secondaryText, tertiaryText;

	static {
		initStrings(false);
	}

	public static void initStrings(boolean b) {
		if (b) initStrings(false);
		primaryText = StringCodec.xorWithKeyTable("");
		secondaryText = StringCodec.xorWithKeyTable("");
		tertiaryText = StringCodec.xorWithKeyTable("");
	}

	public static long highestOneBit(long j) {
		if (j == 0L) {
			return 0L;
		}
		// The shifts copy the top set bit into every lower bit. Example: 11 (1011) becomes 15
		// (1111), then 15 - 7 = 8.
		long j2 = j | (j >>> 1);
		long j3 = j2 | (j2 >>> 2);
		long j4 = j3 | (j3 >>> 4);
		long j5 = j4 | (j4 >>> 8);
		long j6 = j5 | (j5 >>> 16);
		long j7 = j6 | (j6 >>> 32);
		return j7 - (j7 >>> 1);
	}

	public static String toCharWave(float[] wave, float min, float max, int steps, int letter) {
		int len = wave.length;
		StringBuilder builder = new StringBuilder();
		float range = (max - min) / (float)steps;
		for (int i = 0; i < len; ++i) {
			// Example: min 0, max 10, steps 5 and letter 'a' give range 2, so sample 3 maps to
			// floor(1.5)=1, which is 'b'. A sample of exactly max is forced to 'a'+5, 'f'. Samples
			// outside min..max fall outside these letters.
			char ch = (char)(letter + (int)Math.floor((wave[i] - min) / range));
			if (wave[i] == max) {
				ch = (char)(letter + steps);
			}
			builder.append(swapBackslashAndDot(ch));
		}
		return builder.toString();
	}

	public static float zeroBelowPercentile(float[] arr, float percentile) {
		int len = arr.length;
		Float[] absWave = new Float[len];
		for (int i = 0; i < len; ++i) {
			absWave[i] = Math.abs(arr[i]);
		}

		Arrays.sort(absWave);
		// Example: len 5 and percentile 0.5 pick index floor(4*0.5)=2, the median absolute value.
		// An empty array throws here.
		float threshold = absWave[(int)Math.floor((len - 1) * percentile)];

		for (int i = 0; i < len; ++i) {
			if (Math.abs(arr[i]) < threshold) {
				arr[i] = 0.0f;
			}
		}
		return threshold;
	}

	public static char swapBackslashAndDot(char ch) {
		if (ch == '\\') return '.';
		if (ch == '.') return '\\';
		return ch;
	}
}
