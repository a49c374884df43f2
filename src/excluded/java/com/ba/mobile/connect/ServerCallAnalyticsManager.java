/*
 * Aggregates per-service server call statistics in a text store that is loaded from and saved back
 * to AnalyticsStore. recordCall parses the store into a map of service name to summary text, then
 * either creates that service's summary or merges the call into it. Once a service reaches
 * COUNT_TO_SEND calls, its summary is formatted, passed to GoogleAnalyticsHelper and dropped, so
 * the next batch starts fresh. Two formats nest: the store joins "name::summary" entries with
 * "&&", and each summary joins "key:value" pairs with ";". Any exception before save is caught and
 * only logged under debug flags, so the stored text stays as it was.
 */
package com.ba.mobile.connect;

import android.util.Log;

import com.ba.mobile.analytics.GoogleAnalyticsHelper;
import com.ba.mobile.connect.model.ServerCallAnalyticsData;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import unnamed.AnalyticsStore;
import unnamed.DebugFlags;

public class ServerCallAnalyticsManager {

    private static final String TAG = "ServerCallsAnalyticsManager";

    /**
     * Keys inside one service summary. Their values are kept as decimal or plain text and are
     * parsed again on every merge.
     */
    private static final String COUNT = "C";
    private static final String DURATION= "D";
    private static final String DURATION_MIN = "D_MIN";
    private static final String DURATION_MAX = "D_MAX";
    private static final String START_FIRST = "START";
    private static final String END_LAST = "END";
    private static final String IO = "IO";
    private static final String DATA_LENGTH = "L";
    private static final String DATA_LENGTH_COUNT = "L_COUNT";
    private static final String DATA_LENGTH_MIN = "L_MIN";
    private static final String DATA_LENGTH_MAX = "L_MAX";
    private static final String SERVER_ERROR = "SE";
    private static final String STATUS_CODE = "SC";

    /**
     * Calls per service before sending: a stored C:9 merges to C:10, which meets the limit and
     * triggers the send.
     */
    private static final int COUNT_TO_SEND = 10;

    public static void recordCall(ServerServiceEnum sse, ServerCallAnalyticsData callData) {

        try{
            String existingData = AnalyticsStore.load();
            Map<String, String> currentStats = new HashMap<>();

            if(existingData != null){
                // Entries that don't split into exactly two parts around "::" are dropped here and
                // so vanish from the next save.
                currentStats  = parseCallStore(existingData); //parse previous data
                String serviceStats = findServiceStats(sse, currentStats);
                if (serviceStats != null){//prepare the new service specific data
                    String serializedCallData = mergeCallIntoSummary(serviceStats, callData);
                    currentStats.put(sse.getServiceName(), serializedCallData);

                    // The count is read back from the merged text rather than tracked separately,
                    // so it always matches what would be saved.
                    int count = ServerCallAnalyticsManager.getCallCount(serializedCallData);

                    if(count >= COUNT_TO_SEND){

                        serializedCallData = formatSummary(serializedCallData);
                        GoogleAnalyticsHelper.trackServerCallAnalytics(sse.getServiceName(), serializedCallData);
                        // With the entry gone, the next call for this service finds no stats and
                        // starts again from createInitialStats with C:1.
                        currentStats.remove(sse.getServiceName()); //clean this service's stats for the next summary
                    }
                }
                else {
                    //add service to existing stats
                    currentStats.put(sse.getServiceName(), createInitialStats(callData));
                }
            }
            else {
                // With nothing stored yet, the store starts out holding only this service.
                String data = createInitialStats(callData);
                currentStats.put(sse.getServiceName(), data);
            }
            //stringify again

            String serialized = serializeCallStore(currentStats);
            // If every service was just removed, the map serializes to an empty string and that is
            // saved. A later parse of "" yields one part with no "::", so the store reads back as
            // empty.
            if(serialized != null){
                AnalyticsStore.save(serialized);
            }

            else {
                if(DebugFlags.isEnabled()){
                    Log.i(TAG, "Server call analytics data to save is null: " + currentStats);
                }
            }
        }
        catch (Exception ex){
            if(DebugFlags.isEnabled()){
                Log.i(TAG, "Cannot add server call analytics data " + ex);
            }
        }

    }

    private static Map<String, String> parseCallStore(String data){
        String[] callData = data.split("&&");

        Map<String,String> callStore = new HashMap<>();
        for (int i = 0; i < callData.length; i++) {
            String[] entry = callData[i].split("::");
            if(entry.length == 2){
                callStore.put(entry[0],entry[1]);
            }
        }
        return callStore;
    }

    /**
     * Entry order follows HashMap iteration and is not stable between saves; parseCallStore looks
     * entries up by key, so it does not depend on order.
     */
    private static String serializeCallStore(Map<String,String> callStore){
        String serialized = "";
        Set<String> keys = callStore.keySet();
        for (String key:keys) {
            if(!serialized.equals("")){ /*This means that is not the first one*/
                serialized += "&&";
            }

            serialized += key + "::" + callStore.get(key);
        }

        if(DebugFlags.isEnabled()){
            Log.i(TAG, serialized);
        }

        return serialized;

    }

    private static String findServiceStats(ServerServiceEnum sse, Map<String, String> currentStats){
        if(currentStats.containsKey(sse.getServiceName())){
            return  currentStats.get(sse.getServiceName());
        }
        return null;
    }

    /**
     * Builds a one-call summary in which the average, min and max all equal the call's own
     * duration and data length. Every key is filled so that mergeCallIntoSummary can parse each
     * one later.
     */
    private static String createInitialStats(ServerCallAnalyticsData callData){
        Map<String,String> data = new HashMap<>();

        data.put(COUNT, "1");

        String durationTime = "" + callData.getDuration();
        data.put(DURATION, durationTime);
        data.put(DURATION_MIN, durationTime);
        data.put(DURATION_MAX, durationTime);

        data.put(START_FIRST,"" + callData.getStartTime());
        data.put(END_LAST,"" + callData.getEndTime());

        String dataSize = "" + callData.getDataLength();
        data.put(DATA_LENGTH,dataSize);
        data.put(DATA_LENGTH_MIN,dataSize);
        data.put(DATA_LENGTH_MAX,dataSize);
        data.put(DATA_LENGTH_COUNT, callData.getDataLength() > 0 ? "1":"0"); //to allow correct average when merging data

        data.put(IO,callData.hasIoError() ? "1" : "0");

        // A missing status code becomes N/A and a missing server error becomes empty text, so the
        // comma-joined histories keep one slot per call.
        data.put(STATUS_CODE, callData.getStatusCode() != null ? callData.getStatusCode(): "N/A");
        data.put(SERVER_ERROR, callData.getServerError() != null ? callData.getServerError(): "");

        return ServerCallAnalyticsManager.serializeSummary(data);
    }

    private static Map<String, String> parseSummary(String summary){
        String[] summaryData = summary.split(";"); //format: key:value;key:value

        Map<String,String> summaryMap = new HashMap<>();
        for (int i = 0; i < summaryData.length; i++) {
            // The limit of 2 keeps any later colons inside the value, so status code or error text
            // containing ':' is stored whole.
            String[] entry = summaryData[i].split(":", 2);
            if(entry.length == 2){
                summaryMap.put(entry[0],entry[1]);
            }
        }
        return summaryMap;
    }

    private static String serializeSummary(Map<String,String> summaryMap){
        String serialized = "";
        Set<String> keys = summaryMap.keySet();
        for (String key:keys) {
            if(!serialized.equals("")){ /*This means that is not the first one*/
                serialized += ";";
            }

            serialized += key + ":" + summaryMap.get(key);
        }

        if(DebugFlags.isEnabled()){
            Log.i(TAG, serialized);
        }

        return serialized;

    }

    /**
     * Produces the text that is sent: C, then D and L each followed by "(min-max)", then T for the
     * span from the first call's start to the last call's end, then the IO error count and the
     * comma-joined SC and ER histories. START and END must be numeric, or Long.parseLong throws
     * and recordCall's catch logs it.
     */
    private static String formatSummary(String data){

        Map<String,String> parsedData = ServerCallAnalyticsManager.parseSummary(data);

        String formatted = "";
        formatted += COUNT + ":" + parsedData.get(COUNT) + ";";
        formatted += DURATION + ":" + parsedData.get(DURATION) + "(" + parsedData.get(DURATION_MIN) +  "-" + parsedData.get(DURATION_MAX) + ")" + ";";


        String dataSummary = parsedData.get(DATA_LENGTH) + "(" + parsedData.get(DATA_LENGTH_MIN) + "-" + parsedData.get(DATA_LENGTH_MAX) + ")";

        formatted += DATA_LENGTH + ":" + dataSummary + ";";

        long firstTime = Long.parseLong(parsedData.get(START_FIRST));
        long lastTime = Long.parseLong(parsedData.get(END_LAST));
        long diff = lastTime - firstTime;

        String timeSpanSummary;
        // Picks the largest unit still under its limit and truncates. For example, diff 150000 ms
        // gives 150 seconds, which is not under 60, so minutes = 2 and the result is "2mins".
        long seconds = diff / 1000L;
        if(seconds < 60L) {
            timeSpanSummary = seconds + "secs";
        }
        else {
            long minutes = diff / 60000L;
            if(minutes < 60L) {
                timeSpanSummary = minutes + "mins";
            }
            else {
                long hours = diff / 3600000L;
                // Hours are used up to 47. So 180000000 ms is 50 hours, which switches to days:
                // 180000000 / 86400000 = 2, giving "2days".
                if(hours < 48L){
                    timeSpanSummary = hours + "hours";
                }
                else{
                    long days = diff / 86400000L;
                    timeSpanSummary = days + "days";
                }
            }
        }

        formatted += "T:" + timeSpanSummary + ";";

        formatted += "IO:" + parsedData.get(IO) + ";";
        formatted += "SC:" + parsedData.get(STATUS_CODE) + ";";
        formatted += "ER:" + parsedData.get(SERVER_ERROR) + ";";

        if(DebugFlags.isEnabled()){
            Log.i(TAG, formatted);
        }

        return formatted;
    }

    /**
     * Keeps running averages with integer division. A stored D:100 over 2 calls plus a 130 ms call
     * gives (100*2+130)/3 = 110. END takes the new call's end time, while START keeps the first
     * call's start.
     */
    private static String mergeCallIntoSummary(String summary, ServerCallAnalyticsData callData){
        Map<String,String> current = ServerCallAnalyticsManager.parseSummary(summary);

        int currentCallCount = Integer.parseInt(current.get(COUNT)) + 1;
        current.put(COUNT,""+currentCallCount);

        //recompute
        int durationAverage = (Integer.parseInt(current.get(DURATION)) * (currentCallCount - 1)  + callData.getDuration()) / currentCallCount;
        current.put(DURATION,""+durationAverage);
        int minDurationTime = Integer.parseInt(current.get(DURATION_MIN));
        int maxDurationTime = Integer.parseInt(current.get(DURATION_MAX));
        if(callData.getDuration() < minDurationTime){
            current.put(DURATION_MIN, ""+callData.getDuration());
        }
        if(callData.getDuration() > maxDurationTime){
            current.put(DURATION_MAX, ""+callData.getDuration());
        }

        long lastTime = callData.getEndTime();
        current.put(END_LAST,""+lastTime);

        int sizeDataCount = Integer.parseInt(current.get(DATA_LENGTH_COUNT));
        int dataAverage = Integer.parseInt(current.get(DATA_LENGTH));
        // Zero-length replies leave both the average and L_COUNT unchanged. For example, L:200
        // with L_COUNT 1 plus a 400-byte reply gives (200*1+400)/2 = 300 and L_COUNT 2.
        if(callData.getDataLength() > 0){//do not count 0 length replies
            dataAverage = (dataAverage * sizeDataCount + callData.getDataLength()) / (sizeDataCount + 1);
        }

        current.put(DATA_LENGTH,""+dataAverage);
        if(callData.getDataLength() > 0) { sizeDataCount++; }
        current.put(DATA_LENGTH_COUNT, "" + sizeDataCount);
        int minDataLength = Integer.parseInt(current.get(DATA_LENGTH_MIN));
        int maxDataLength = Integer.parseInt(current.get(DATA_LENGTH_MAX));
        // A stored minimum of 0 means no positive length has been seen yet, so the first positive
        // length replaces it.
        if((callData.getDataLength() < minDataLength || minDataLength == 0) && callData.getDataLength() > 0){
            current.put(DATA_LENGTH_MIN, ""+callData.getDataLength());

        }
        if(callData.getDataLength() > maxDataLength)
            current.put(DATA_LENGTH_MAX, ""+callData.getDataLength());

        int countIo = Integer.parseInt(current.get(IO));
        countIo = callData.hasIoError()? countIo + 1: countIo;
        current.put(IO,"" + countIo);

        // SC and ER each gain one comma-separated item per call, so after ten calls each one lists
        // ten items in call order.
        current.put(STATUS_CODE, "" + current.get(STATUS_CODE) + ","+ (callData.getStatusCode() != null ? callData.getStatusCode(): "N/A"));
        current.put(SERVER_ERROR, "" + current.get(SERVER_ERROR) + "," + (callData.getServerError() != null ? callData.getServerError(): ""));

        return ServerCallAnalyticsManager.serializeSummary(current);
    }

    /**
     * COUNT must be present and numeric. Otherwise parseInt throws, which recordCall catches.
     */
    private static int getCallCount(String summary){
        Map<String,String> current = ServerCallAnalyticsManager.parseSummary(summary);

        int currentCallCount = Integer.parseInt(current.get(COUNT));
        return currentCallCount;
    }

    public class Test {}
}
