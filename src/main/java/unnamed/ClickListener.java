package unnamed;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener of the *_ViewBinding classes: butterknife's debouncing listener, which drops a
 * click that arrives before the previous one has been handled on the main thread.
 */
public abstract class ClickListener extends DebouncingOnClickListener {
}
