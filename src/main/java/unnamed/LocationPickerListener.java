/*
 * Callback interface; implementers get the LocationPickerFragment passed to onLocationPicked.
 */
package unnamed;

import com.ba.mobile.activity.book.rewards.fragment.LocationPickerFragment;

public interface LocationPickerListener {
   void onLocationPicked(LocationPickerFragment fragment);
}
