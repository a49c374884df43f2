package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ba.mobile.R;

/**
 * View binding of boarding_pass_frag, one page of the boarding pass screen (BoardingPassFragment):
 * the pass's header, flight, passenger, times and baggage, its barcode, and the fast track and
 * TSA PreCheck indicators.
 */
public final class BoardingPassFragBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;
    @NonNull
    public final TextView arrivalAirportText;
    @NonNull
    public final TextView arrivalTerminalText;
    @NonNull
    public final TextView bagDropTimeText;
    @NonNull
    public final TextView boardingGroupText;
    @NonNull
    public final TextView boardingTimeLabel;
    @NonNull
    public final TextView boardingTimeText;
    @NonNull
    public final TextView cabinClassText;
    @NonNull
    public final TextView cabinServiceText;
    @NonNull
    public final TextView checkedBaggageText;
    @NonNull
    public final TextView clubTierText;
    @NonNull
    public final TextView departureAirportText;
    @NonNull
    public final TextView departureDateText;
    @NonNull
    public final TextView departureNameText;
    @NonNull
    public final TextView departureTerminalText;
    @NonNull
    public final TextView departureTimeText;
    @NonNull
    public final TextView eticketText;
    @NonNull
    public final TextView firstNameText;
    @NonNull
    public final TextView flightNumberText;
    @NonNull
    public final TextView furtherBaggageText;
    @NonNull
    public final TextView gateClosingLabel;
    @NonNull
    public final TextView gateClosingTimeText;
    @NonNull
    public final TextView handBaggageText;
    @NonNull
    public final TextView lastNameText;
    @NonNull
    public final TextView membershipNumberText;
    @NonNull
    public final TextView operatedByLabel;
    @NonNull
    public final TextView operatedByText;
    @NonNull
    public final TextView originLocationText;
    @NonNull
    public final TextView seatText;
    @NonNull
    public final TextView securityTimeText;
    @NonNull
    public final TextView sequenceNumberText;
    @NonNull
    public final ImageView barcodeImage;
    @NonNull
    public final ImageView speedmarqLogo;
    @NonNull
    public final View baggageLayout;
    @NonNull
    public final View bottomDivider;
    @NonNull
    public final View topDivider;
    @NonNull
    public final View lowerGreyStrip;
    @NonNull
    public final View upperGreyStrip;
    @NonNull
    public final View tierStrip;
    @NonNull
    public final View standardStrip;
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final Options boardingPassOptions;

    /** The row of fast track and TSA PreCheck indicators. */
    public static final class Options {
        @NonNull
        private final View root;
        @NonNull
        public final View fastTrackIndicator;
        @NonNull
        public final View tsaPreCheckIndicator;

        Options(@NonNull View root) {
            this.root = root;
            fastTrackIndicator = find(root, R.id.fastTrackIndicator);
            tsaPreCheckIndicator = find(root, R.id.tsaPreCheckIndicator);
        }

        @NonNull
        public View getRoot() {
            return root;
        }
    }

    private BoardingPassFragBinding(@NonNull ScrollView rootView) {
        this.rootView = rootView;
        arrivalAirportText = find(rootView, R.id.arrivalAirportText);
        arrivalTerminalText = find(rootView, R.id.arrivalTerminalText);
        bagDropTimeText = find(rootView, R.id.bagDropTimeText);
        boardingGroupText = find(rootView, R.id.boardingGroupText);
        boardingTimeLabel = find(rootView, R.id.boardingTimeLabel);
        boardingTimeText = find(rootView, R.id.boardingTimeText);
        cabinClassText = find(rootView, R.id.cabinClassText);
        cabinServiceText = find(rootView, R.id.cabinServiceText);
        checkedBaggageText = find(rootView, R.id.checkedBaggageText);
        clubTierText = find(rootView, R.id.clubTierText);
        departureAirportText = find(rootView, R.id.departureAirportText);
        departureDateText = find(rootView, R.id.departureDateText);
        departureNameText = find(rootView, R.id.departureNameText);
        departureTerminalText = find(rootView, R.id.departureTerminalText);
        departureTimeText = find(rootView, R.id.departureTimeText);
        eticketText = find(rootView, R.id.eticketText);
        firstNameText = find(rootView, R.id.firstNameText);
        flightNumberText = find(rootView, R.id.flightNumberText);
        furtherBaggageText = find(rootView, R.id.furtherBaggageText);
        gateClosingLabel = find(rootView, R.id.gateClosingLabel);
        gateClosingTimeText = find(rootView, R.id.gateClosingTimeText);
        handBaggageText = find(rootView, R.id.handBaggageText);
        lastNameText = find(rootView, R.id.lastNameText);
        membershipNumberText = find(rootView, R.id.membershipNumberText);
        operatedByLabel = find(rootView, R.id.operatedByLabel);
        operatedByText = find(rootView, R.id.operatedByText);
        originLocationText = find(rootView, R.id.originLocationText);
        seatText = find(rootView, R.id.seatText);
        securityTimeText = find(rootView, R.id.securityTimeText);
        sequenceNumberText = find(rootView, R.id.sequenceNumberText);
        barcodeImage = find(rootView, R.id.barcodeImage);
        speedmarqLogo = find(rootView, R.id.speedmarqLogo);
        baggageLayout = find(rootView, R.id.baggageLayout);
        bottomDivider = find(rootView, R.id.bottomDivider);
        topDivider = find(rootView, R.id.topDivider);
        lowerGreyStrip = find(rootView, R.id.lowerGreyStrip);
        upperGreyStrip = find(rootView, R.id.upperGreyStrip);
        tierStrip = find(rootView, R.id.tierStrip);
        standardStrip = find(rootView, R.id.standardStrip);
        headerLayout = find(rootView, R.id.headerLayout);
        boardingPassOptions = new Options(find(rootView, R.id.boardingPassOptions));
    }

    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return view;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static BoardingPassFragBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.boarding_pass_frag, null, false));
    }

    @NonNull
    public static BoardingPassFragBinding bind(@NonNull View rootView) {
        return new BoardingPassFragBinding((ScrollView) rootView);
    }
}
