// Stand-in for the ads conversion tracking SDK's reporter (an ad service, which no registry here
// serves and which is not rebuilt): a report is kept on this device, sent nowhere.
package com.google.ads.conversiontracking;

import android.content.Context;
import android.content.SharedPreferences;

public class AdWordsConversionReporter {

    /**
     * Records one conversion with its value under its id and label. A report that is not
     * repeatable is recorded only the first time.
     */
    public static void reportWithConversionId(Context context, String conversionId, String label, String value,
                                              boolean isRepeatable) {
        SharedPreferences reports = context.getSharedPreferences("conversion_reports", Context.MODE_PRIVATE);
        String key = conversionId + "/" + label;
        if (isRepeatable || !reports.contains(key)) {
            reports.edit().putString(key, value).apply();
        }
    }
}
