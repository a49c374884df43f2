package unnamed;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.ba.mobile.R;

/**
 * The payment pages' numeric keyboard for card fields (the activity's KeyboardView with the
 * nfs_numeric_keyboard_buttons keys: digits, delete and OK). A field attached to it opens this
 * keyboard instead of the system one when it gains focus; while it shows, the page hides its
 * continue button, and OK or back closes it. Without a keyboard view in the activity's layout the
 * fields keep the system keyboard.
 */
public class KeyboardHelper {

    /** A page told that the keyboard opened (its continue button goes) and that it closed. */
    public interface Listener {
        void hideContinueButton();

        void onKeyboardClosed();
    }

    /** A page told to hide its continue button while the keyboard shows and to show it after. */
    public interface VisibilityListener {
        void showContinueButton();

        void hideContinueButton();
    }

    private final KeyboardView keyboardView;
    private final Listener listener;
    private final VisibilityListener visibilityListener;
    private EditText target;

    public KeyboardHelper(Activity activity, KeyboardView keyboardView, Listener listener) {
        this(activity, keyboardView, listener, null);
    }

    public KeyboardHelper(Activity activity, KeyboardView keyboardView, VisibilityListener visibilityListener) {
        this(activity, keyboardView, null, visibilityListener);
    }

    private KeyboardHelper(Activity activity, KeyboardView keyboardView, Listener listener,
                           VisibilityListener visibilityListener) {
        this.keyboardView = keyboardView;
        this.listener = listener;
        this.visibilityListener = visibilityListener;
        if (keyboardView != null) {
            keyboardView.setKeyboard(new Keyboard(activity, R.xml.nfs_numeric_keyboard_buttons));
            keyboardView.setPreviewEnabled(false);
            keyboardView.setOnKeyboardActionListener(new KeyboardView.OnKeyboardActionListener() {
                @Override
                public void onKey(int primaryCode, int[] keyCodes) {
                    onKeyPressed(primaryCode);
                }

                @Override
                public void onPress(int primaryCode) {
                }

                @Override
                public void onRelease(int primaryCode) {
                }

                @Override
                public void onText(CharSequence text) {
                }

                @Override
                public void swipeLeft() {
                }

                @Override
                public void swipeRight() {
                }

                @Override
                public void swipeDown() {
                }

                @Override
                public void swipeUp() {
                }
            });
        }
    }

    /** The field takes its input from this keyboard: focusing it opens the keyboard. */
    public void attach(final EditText field) {
        if (keyboardView == null) {
            return;
        }
        field.setShowSoftInputOnFocus(false);
        field.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                show(field);
            } else if (field == target) {
                hide();
            }
        });
        field.setOnClickListener(v -> show(field));
    }

    public void show(EditText field) {
        if (keyboardView == null) {
            return;
        }
        target = field;
        keyboardView.setVisibility(View.VISIBLE);
        if (listener != null) {
            listener.hideContinueButton();
        }
        if (visibilityListener != null) {
            visibilityListener.hideContinueButton();
        }
    }

    public void hide() {
        if (!isShowing()) {
            return;
        }
        keyboardView.setVisibility(View.GONE);
        target = null;
        if (listener != null) {
            listener.onKeyboardClosed();
        }
        if (visibilityListener != null) {
            visibilityListener.showContinueButton();
        }
    }

    public boolean isShowing() {
        return keyboardView != null && keyboardView.getVisibility() == View.VISIBLE;
    }

    private void onKeyPressed(int primaryCode) {
        if (target == null) {
            return;
        }
        Editable text = target.getText();
        int start = Math.max(target.getSelectionStart(), 0);
        int end = Math.max(target.getSelectionEnd(), 0);
        if (primaryCode == Keyboard.KEYCODE_DONE) {
            hide();
        } else if (primaryCode == Keyboard.KEYCODE_DELETE) {
            if (start != end) {
                text.delete(Math.min(start, end), Math.max(start, end));
            } else if (start > 0) {
                text.delete(start - 1, start);
            }
        } else {
            text.replace(Math.min(start, end), Math.max(start, end), String.valueOf((char) primaryCode));
        }
    }
}
