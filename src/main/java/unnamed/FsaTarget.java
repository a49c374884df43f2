package unnamed;

import com.ba.mobile.connect.json.nfs.availability.AvailabilityDetails;

/**
 * The per-direction availability search as the availability pages read it: route names, the
 * selected flight and the substituted-airport notice.
 */
public interface FsaTarget {

    String getOriginCity();

    String getDestinationCity();

    AvailabilityDetails getSelectedAvailabilityDetails();

    boolean isAirportSubstituted();

    boolean isAirportDialogShown();

    void setAirportDialogShown();

    String getOriginalOriginAirportName();

    String getOriginalDestinationAirportName();
}
