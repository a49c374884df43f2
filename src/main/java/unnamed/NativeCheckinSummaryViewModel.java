package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The native check-in summary's acceptance: acceptJourney puts the journey to the check-in
 * service's acceptance (its URL followed by the journey id) on a worker thread, and posts LOADING,
 * then SUCCESS with the service's LocalAcceptance, or the failure's status (NO_INTERNET when the
 * service can't be reached, ERROR with the service's errors body otherwise).
 */
public class NativeCheckinSummaryViewModel extends ViewModel {
    private final MutableLiveData<Resource<LocalAcceptance>> acceptance = new MutableLiveData<>();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final String acceptanceUrl;
    private volatile boolean checkinInProgress;
    private volatile int checkinRequest = -1;

    public NativeCheckinSummaryViewModel(String acceptanceUrl) {
        this.acceptanceUrl = acceptanceUrl;
    }

    public LiveData<Resource<LocalAcceptance>> getAcceptance() {
        return acceptance;
    }

    /**
     * Records whether a check-in is under way and which request it is (the summary clears it when
     * it closes). The answer is posted either way, so a screen made again after a configuration
     * change still gets it.
     */
    public void setCheckinState(boolean inProgress, int request) {
        checkinInProgress = inProgress;
        checkinRequest = request;
    }

    /** One acceptance at a time: a repeat while one is under way is ignored. */
    public void acceptJourney(String journeyId) {
        if (checkinInProgress) {
            return;
        }
        int request = checkinRequest + 1;
        setCheckinState(true, request);
        acceptance.setValue(Resource.loading(null));
        executor.execute(() -> {
            Resource<LocalAcceptance> answer;
            try {
                answer = Resource.success(accept(journeyId));
            } catch (Exception e) {
                answer = Resource.fromThrowable(e);
            }
            if (checkinRequest == request) {
                setCheckinState(false, request);
            }
            acceptance.postValue(answer);
        });
    }

    private LocalAcceptance accept(String journeyId) throws IOException {
        URL url = new URL(acceptanceUrl + "/" + URLEncoder.encode(journeyId, "UTF-8"));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            connection.setRequestMethod("PUT");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.getOutputStream().write("{}".getBytes(StandardCharsets.UTF_8));
            int code = connection.getResponseCode();
            if (code >= 300) {
                throw new IllegalStateException("Acceptance answered " + code + ": " + read(connection.getErrorStream()));
            }
            return new Gson().fromJson(read(connection.getInputStream()), LocalAcceptance.class);
        } finally {
            connection.disconnect();
        }
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }

    @Override
    protected void onCleared() {
        executor.shutdownNow();
    }
}
