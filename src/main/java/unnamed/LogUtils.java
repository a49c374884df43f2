package unnamed;

import android.content.Context;
import android.content.Intent;

import com.ba.mobile.BritishAirwaysApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Logs caught exceptions, and saves and shares the log text that the log screen reads.
 */
public final class LogUtils {

    private LogUtils() {
    }

    public static void logError(Exception e) {
        ExceptionLogger.log(e);
    }

    public static void logException(Exception e) {
        ExceptionLogger.log(e);
    }

    /**
     * Writes the text to the named file in the app's files folder, replacing an older one.
     */
    public static void saveFile(Context context, String fileName, String content) {
        try (FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), fileName))) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            logException(e);
        }
    }

    /**
     * A plain-text send intent: the subject, then the text followed by the saved log file's text.
     */
    public static Intent createShareIntent(String subject, String text, String fileName) {
        StringBuilder body = new StringBuilder(text == null ? "" : text);
        if (fileName != null) {
            File file = new File(BritishAirwaysApplication.getAppContext().getFilesDir(), fileName);
            try {
                if (file.exists()) {
                    body.append("\n\n").append(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
                }
            } catch (IOException e) {
                logException(e);
            }
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body.toString());
        return intent;
    }
}
