package unnamed;

import com.ba.mobile.common.model.selling.network.FullFlightSegment;
import com.ba.mobile.connect.json.nfs.RequestType;

import java.util.List;

/**
 * One selected flight of a booking request: whether it is the outbound one, the kind of request
 * (0 booking, 1 price quote, 2 payment options, as RequestType orders them), its fare code and
 * family, its segments and the upgrade asked for.
 */
public class SelectedFlightDetails {

    protected boolean outbound;
    protected RequestType requestType;
    protected String fareCode;
    protected String fareFamily;
    protected List<FullFlightSegment> selectedFlightSegment;
    protected UpgradeOption upgradeOption;

    public SelectedFlightDetails(boolean outbound, int requestType, String fareCode, String fareFamily,
                                 List<FullFlightSegment> selectedFlightSegment, UpgradeOption upgradeOption) {
        this.outbound = outbound;
        this.requestType = RequestType.values()[requestType];
        this.fareCode = fareCode;
        this.fareFamily = fareFamily;
        this.selectedFlightSegment = selectedFlightSegment;
        this.upgradeOption = upgradeOption;
    }
}
