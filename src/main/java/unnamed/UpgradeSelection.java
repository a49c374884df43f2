package unnamed;

import com.ba.mobile.connect.xml.upgrade.UpgradeFlightSegment;

/**
 * The flight segment whose upgrade offer is shown, known by its key.
 */
public class UpgradeSelection extends UpgradeFlightSegment {

    public String getId() {
        return UpgradeKeys.keyFor(this);
    }
}
