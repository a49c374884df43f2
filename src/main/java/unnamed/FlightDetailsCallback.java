package unnamed;

import com.ba.mobile.activity.book.nfs.fragment.NFSFullFlightDetailsFragment;

/**
 * Callback that receives the NFS full flight details fragment.
 */
public interface FlightDetailsCallback {

    /**
     * Called with the full flight details fragment
     *
     * @param fragment the fragment
     */
    void onFlightDetailsAvailable(NFSFullFlightDetailsFragment fragment);
}
