/*
 * Watches one text field and, on each change, works out how the change was made. It then notifies
 * its Observable observers with a TextInputEvent that carries an uptime timestamp, the field id
 * and name, an empty text string and an integer type code. Only onTextChanged does any work, and
 * any exception inside it is swallowed. The suppressed flag forces the code to 0 on every event.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;

import java.util.Observable;

/**
 * A class which observes changes to a text field and reports the nature of the data entry
 * (e.g. typed, pasted or text suggestion)
 */
public class TextInputObserver extends Observable implements TextWatcher {
    public final Context context;
    public final int fieldId;
    public final String fieldName;
    /**
     * Set to the full text length after each change that is reported.
     */
    public int lastLength = 0;
    public boolean suppressed;
    /**
     * These two flags are reset at the start of every change and set only in the multi-character
     * branch.
     */
    public boolean pasteDetected = false;
    public boolean clipboardMismatch = false;

    public TextInputObserver(Context context, int fieldId, String fieldName, boolean suppressed) {
        this.context = context;
        this.fieldId = fieldId;
        this.fieldName = fieldName;
        this.suppressed = suppressed;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // no operation
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
            int inputType = 0;
            pasteDetected = false;
            clipboardMismatch = false;

            // extract the last input
            String inputText = "";
            // Extracts the inserted substring, clipped to the current text. For start 3 and count
            // 5 on "abc hello" it is "hello". A start beyond the text leaves it empty.
            if (count > 0 && start >= 0) {
                try {
                    if (start < s.length()) {
                        int end = Math.min(start + count, s.length());
                        inputText = s.subSequence(start, end).toString();
                    }
                } catch (Exception e) {
                    // ignore
                }
            }

            // For multi-character insertions, the inserted text is compared with the text of the
            // first clipboard item. If they are equal the code is 1; otherwise, including when
            // there is no clipboard or no text, the code is 2.
            if (count > 1) {
                // potentially a paste operation!
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(TextDecoder.decode(""));

                CharSequence clipboardText = null;

                if (clipboard != null && clipboard.hasPrimaryClip()) {
                    ClipData clipboardData = clipboard.getPrimaryClip();
                    if (clipboardData != null && clipboardData.getItemCount() > 0) {
                        clipboardText = clipboardData.getItemAt(0).getText();
                    }
                }

                if (clipboardText != null && inputText.equals(clipboardText.toString())) {
                    pasteDetected = true;
                    inputType = 1;
                } else {
                    inputType = 2;
                    clipboardMismatch = true;
                }
            } else if (count == 1 && " ".equals(inputText)) {
                // A single space gives 3. This branch is tested before the removal check, so a
                // space typed over a selection still gives 3.
                inputType = 3;
            } else if (before >= 1) {
                // Any other change that removed characters gives 4, including pure deletions where
                // count is 0.
                inputType = 4;
            } else if (count == 1 && inputText.length() > 0 && Character.isUpperCase(inputText.charAt(0))) {
                // A single uppercase character typed without removing anything gives 5. Any other
                // change keeps code 0.
                inputType = 5;
            }

            // These re-checks only restate what the multi-character branch set. The suppressed
            // check comes last, so it overrides every code.
            if (pasteDetected) {
                inputType = 1;
            }

            if (clipboardMismatch) {
                inputType = 2;
            }

            if (suppressed) {
                inputType = 0;
            }

            // setChanged must come before notifyObservers, or Observable delivers nothing.
            this.setChanged();
            long eventTimeMs = SystemClock.uptimeMillis();
            // Do NOT send actual input
            notifyObservers(new TextInputEvent(eventTimeMs, "", fieldId, fieldName, inputType));
            lastLength = s.length();
        } catch (Exception e) {
            // Avoid a crash in case of unexpected problem
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // no operation
    }
}
