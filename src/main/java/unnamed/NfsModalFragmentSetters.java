/*
 * Assigns dependencies straight into an NFSModalFragment's fields, one static setter per field;
 * each call overwrites the previous value.
 */
package unnamed;

import com.ba.mobile.activity.book.nfs.fragment.NFSModalFragment;

public final class NfsModalFragmentSetters {

    public static void setModalX(NFSModalFragment factory, StatefulItem component)
    {
        factory.fareHelper = component;
    }

    public static void setModalW(NFSModalFragment factory, BookingPreferences component)
    {
        factory.journeyInfo = component;
    }
}
