package unnamed;

import android.content.Context;

/**
 * Interface which provides a string label for a given context.
 */
public interface LabelProvider {
	/**
	 * The label is resolved against the Context supplied at each call.
	 */
	String getLabel(Context context);
}
