/*
 * Renders a boarding pass from a serialized response string. newInstance stores the string as an
 * argument, and onCreate deserializes it into boarding pass details. onCreateView picks a grey or
 * black theme from the promo flag, inflates the binding with that theme, and fills it from the
 * host activity's flight segment. When the promo flag is set, populateView also restyles the pass
 * by membership tier through the apply methods; these share colour fields, so their call order
 * matters. onDestroyView drops the binding and recycles the decoded barcode bitmap.
 */
package com.ba.mobile.activity.bookings.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Map;

import com.ba.mobile.activity.bookings.BoardingPassActivity;
import com.ba.mobile.common.model.bookings.local.FlightSegment;
import com.ba.mobile.connect.xml.sub.FullPersonName2;
import com.ba.mobile.connect.xml.sub.LoyaltyEnrolmentProgrammeDetails;
import com.ba.mobile.connect.xml.sub.MobileBoardingPassDetails;
import com.ba.mobile.enums.IntentExtraEnum;
import com.ba.mobile.enums.MembershipEnum;

import unnamed.AccountManager;
import unnamed.AppScreen;
import unnamed.AppSection;
import unnamed.BoardingPassFragBinding;
import unnamed.CheckInStateResolver;
import unnamed.ColorIds;
import unnamed.ContextDataKey;
import unnamed.DateTimeUtils;
import unnamed.DrawableIds;
import unnamed.ErrorLogger;
import unnamed.FlightSegmentHelper;
import unnamed.HiltBaseFragment;
import unnamed.MedalliaScreenTracker;
import unnamed.StringResourceIds;
import unnamed.StringRes4;
import unnamed.StringUtils2;
import unnamed.StyleIds2;
import unnamed.XmlFileReaderAndWriterHelper;

public class BoardingPassFragment extends HiltBaseFragment {

    /**
     * Colour resource id chosen by applyTextColors; applyGreySections reuses it as the tier strip
     * colour, so it must be set first.
     */
    public int textColor;
    /**
     * Resource id for the tier strip, picked in applyGreySections.
     */
    public int cardBackgroundColor;
    /**
     * Resource id picked in applyHeaderBackground.
     */
    public int headerBackgroundColor;
    public FlightSegment flightSegment;
    public MobileBoardingPassDetails boardingPassDetails;
    public BoardingPassFragBinding binding;
    /**
     * Style resource chosen in onCreateView before inflation.
     */
    public int themeResource;
    /**
     * Kept so onDestroyView can recycle the barcode image decoded in populateView.
     */
    public Bitmap boardingPassBitmap;
    /**
     * Read when the fragment is constructed and read again in populateView before the apply*
     * methods run. The apply* methods check the current membership type and style from this value.
     */
    public MembershipEnum membership = AccountManager.getInstance().getMembershipType();

    /**
     * The response string travels in the arguments bundle under BP_RESPONSE_DATA, where onCreate
     * reads it back; a fragment built without this method has no arguments to read.
     */
    public static BoardingPassFragment newInstance(String boardingPassResponseData) {

        Bundle bundle = new Bundle();
        bundle.putString(IntentExtraEnum.BP_RESPONSE_DATA.key, boardingPassResponseData);
        BoardingPassFragment fragment = new BoardingPassFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    public final void applyHeaderBackground() {
        // The guard asks the account manager for the current type, but the colour comes from the
        // membership field, which populateView refreshes just before calling this.
        if (AccountManager.getInstance().getMembershipType() != null) {
            // PREMIER uses a dedicated pass colour; any other tier uses the colour resource
            // carried by its enum value.
            if (membership.equals(MembershipEnum.PREMIER)) {
                headerBackgroundColor = ColorIds.mem_premier_BP_background_color;
            } else {
                headerBackgroundColor = membership.colorResource;
            }
            binding.headerLayout.setBackgroundColor(getContext().getColor(headerBackgroundColor));
        }
    }

    /**
     * Sets white backgrounds and visible dividers; no tier check is made beyond the non-null
     * guard.
     */
    public final void showWhiteSections() {
        if (AccountManager.getInstance().getMembershipType() != null) {
            binding.baggageLayout.setBackgroundColor(getContext().getColor(ColorIds.white));
            binding.furtherBaggageText.setBackgroundColor(getContext().getColor(ColorIds.white));
            binding.topDivider.setVisibility(View.VISIBLE);
            binding.bottomDivider.setVisibility(View.VISIBLE);
        }
    }

    public final void applyGreySections() {
        if (AccountManager.getInstance().getMembershipType() != null) {
            // Example: for VANILLA or SINGLE_BOOKING the strip is grey; for SILVER it takes
            // textColor, which applyTextColors set to black; for any other tier it is white.
            if (membership.equals(MembershipEnum.VANILLA) || membership.equals(MembershipEnum.SINGLE_BOOKING)) {
                cardBackgroundColor = ColorIds.grey;
            } else {
                cardBackgroundColor = textColor;
            }
            binding.tierStrip.setBackgroundColor(getContext().getColor(cardBackgroundColor));
            binding.upperGreyStrip.setBackgroundColor(getContext().getColor(ColorIds.grey));
            binding.lowerGreyStrip.setBackgroundColor(getContext().getColor(ColorIds.grey));
            // Hidden with INVISIBLE, so the strip keeps its space in the layout.
            binding.standardStrip.setVisibility(View.INVISIBLE);
        }
    }

    public final void applySpeedmarqLogo() {
        if (AccountManager.getInstance().getMembershipType() != null) {
            Bitmap image;
            // Coloured logo for VANILLA and SINGLE_BOOKING, white logo for every other tier.
            if (membership.equals(MembershipEnum.VANILLA) || membership.equals(MembershipEnum.SINGLE_BOOKING)) {
                image = BitmapFactory.decodeResource(getResources(), DrawableIds.speedmarq_colour);
            } else {
                image = BitmapFactory.decodeResource(getResources(), DrawableIds.speedmarq_white);
            }
            binding.speedmarqLogo.setImageBitmap(image);
        }
    }

    public final void applyTextColors() {
        if (AccountManager.getInstance().getMembershipType() != null) {
            // Black text for VANILLA, SINGLE_BOOKING and SILVER, white text for every other tier;
            // the value is stored for applyGreySections to reuse.
            if (membership.equals(MembershipEnum.VANILLA) || membership.equals(MembershipEnum.SINGLE_BOOKING) || membership.equals(MembershipEnum.SILVER)) {
                textColor = ColorIds.black;
            } else {
                textColor = ColorIds.white;
            }
            // Only direct TextView children of the header are recoloured; text nested inside child
            // layouts keeps its theme colour.
            for (int i = 0; i < binding.headerLayout.getChildCount(); i++) {
                try {
                    if (binding.headerLayout.getChildAt(i) instanceof TextView) {
                        TextView textView = (TextView) binding.headerLayout.getChildAt(i);
                        textView.setTextColor(getContext().getColor(textColor));
                    }
                } catch (Exception e) {
                    ErrorLogger.logException(e);
                }
            }
        }
    }

    @Override
    public AppSection getScreenSection() {
        return AppSection.BOARDING_PASS;
    }

    @Override
    public AppScreen getScreenState() {
        return AppScreen.VIEW_BOARDING_PASS;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Throws if the fragment was created without arguments, since getArguments then returns
        // null.
        String serializedResponse = getArguments().getString(IntentExtraEnum.BP_RESPONSE_DATA.key);
        // A null result leaves boardingPassDetails null, and populateView then fills nothing.
        boardingPassDetails = (MobileBoardingPassDetails) XmlFileReaderAndWriterHelper.deserializeObject(serializedResponse, MobileBoardingPassDetails.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The promo flag decides the theme here and, in populateView, whether tier styling is
        // applied.
        if (appStateProvider.isPromoApplied()) {
            themeResource = StyleIds2.BoardingPassGrey;
        } else {
            themeResource = StyleIds2.BoardingPassBlack;
        }

        // Cloning the inflater with a theme wrapper makes every view inflated through it resolve
        // its attributes from the chosen style.
        LayoutInflater themedInflater = inflater.cloneInContext(new ContextThemeWrapper(getActivity(), themeResource));

        binding = BoardingPassFragBinding.inflate(themedInflater);
        // Assumes the host is a BoardingPassActivity; the segment it returns becomes
        // this.flightSegment.
        populateView(((BoardingPassActivity) getActivity()).getFlightSegment());

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
        // Cleared because the view hierarchy is destroyed while the fragment itself may live on.
        binding = null;

        if (boardingPassBitmap != null) {
            // Releases the pixel memory now rather than waiting for garbage collection; the bitmap
            // must not be drawn afterwards.
            boardingPassBitmap.recycle();
            boardingPassBitmap = null;
        }
    }

    @Override
    public void onResume() {

        super.onResume();
        AppSection section = AppSection.BOARDING_PASS;
        MedalliaScreenTracker.INSTANCE.setScreenParameters(section.appSection);
    }

    public final Bitmap decodeBoardingPass(String encodedImage) {

        try {
            // Malformed Base64 throws IllegalArgumentException, which is logged and becomes a null
            // return; bytes that are not an image make decodeByteArray return null without
            // throwing.
            byte[] decodedByte = Base64.decode(encodedImage, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.length);
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
        return null;
    }

    public void populateView(FlightSegment flightSegment) {

        // One try block covers every step: the first exception stops filling at that point and
        // leaves all later views as they were inflated.
        try {
            this.flightSegment = flightSegment;

            if (boardingPassDetails != null) {

                if (appStateProvider.isPromoApplied()) {
                    // Refreshed so the apply methods below style by the current tier rather than
                    // the one read at construction.
                    membership = AccountManager.getInstance().getMembershipType();
                    // Order matters here: applyTextColors must run before applyGreySections, which
                    // copies textColor.
                    applySpeedmarqLogo();
                    applyTextColors();
                    applyGreySections();
                    applyHeaderBackground();
                    showWhiteSections();
                }

                Bitmap bitmap = decodeBoardingPass(boardingPassDetails.getBoardingPassData());
                // Stored even when null, so onDestroyView recycles only a real bitmap.
                boardingPassBitmap = bitmap;
                binding.barcodeImage.setImageBitmap(bitmap);

                boolean isFastTrackEligible = boardingPassDetails.isFastTrackEligible();
                boolean isTsaPrecheckEligible = boardingPassDetails.isTsaPreCheckEligible();

                // The options row appears if either flag is set; each indicator uses INVISIBLE,
                // not GONE, so both keep their positions. Example: fast track alone shows the row
                // with the TSA indicator hidden.
                if (isFastTrackEligible || isTsaPrecheckEligible) {
                    binding.boardingPassOptions.getRoot().setVisibility(View.VISIBLE);
                    binding.boardingPassOptions.fastTrackIndicator.setVisibility(isFastTrackEligible ? View.VISIBLE : View.INVISIBLE);
                    binding.boardingPassOptions.tsaPreCheckIndicator.setVisibility(isTsaPrecheckEligible ? View.VISIBLE : View.INVISIBLE);
                    if (isTsaPrecheckEligible) {
                        // Sends the TSA interaction event every time populateView runs for an
                        // eligible pass.
                        Map<String, Object> eventActionName = screenTracker.buildEvars(AppSection.BOARDING_PASS, ContextDataKey.TSA_CHECKIN);
                        trackEvent(ContextDataKey.INTERACTIONS_ACTION.contextDataKey, eventActionName);
                    }
                } else {
                    binding.boardingPassOptions.getRoot().setVisibility(View.GONE);
                }

                String seat = CheckInStateResolver.getSeatFromDetails(boardingPassDetails);
                binding.seatText.setText(seat);

                if (!StringUtils2.isNullOrEmpty(boardingPassDetails.getBoardingPriority())) {
                    binding.boardingGroupText.setText(getString(StringResourceIds.bp_group_number, boardingPassDetails.getBoardingPriority()));
                }

                if (boardingPassDetails.getCabinClassName() != null) {
                    binding.cabinClassText.setText(boardingPassDetails.getCabinClassName());
                }

                String membershipTier = "";
                if (boardingPassDetails.getFrequentFlyerDetails() != null) {
                    LoyaltyEnrolmentProgrammeDetails frequentFlyer = boardingPassDetails.getFrequentFlyerDetails();
                    String tier = "";

                    // tier stays empty when no club tier is given, but is still used in the
                    // membership line below.
                    if (frequentFlyer.getProgrammeTier() != null && !StringUtils2.isNullOrEmpty(frequentFlyer.getProgrammeTier().getBaClubTier())) {
                        tier = frequentFlyer.getProgrammeTier().getBaClubTier();
                        binding.clubTierText.setText(tier);
                    }

                    if (!StringUtils2.isNullOrEmpty(frequentFlyer.getProgrammeMembershipNumber()) && !StringUtils2.isNullOrEmpty(frequentFlyer.getProgrammeCarrierCode())) {
                        // Example: carrier code XY, tier T1 and number 123 give "XY/T1 123"; with
                        // no tier the text is "XY/ 123".
                        membershipTier += frequentFlyer.getProgrammeCarrierCode() + "/" + tier + " " + frequentFlyer.getProgrammeMembershipNumber();
                        binding.membershipNumberText.setText(membershipTier);
                    }
                }

                if (boardingPassDetails.getPassengerName() != null) {
                    FullPersonName2 passengerName = boardingPassDetails.getPassengerName();
                    String name = "";

                    if (!StringUtils2.isNullOrEmpty(passengerName.getTitle())) {
                        // Title and first name share one view: title "Dr" with first name "A"
                        // gives "Dr A"; with no first name the text is "Dr ".
                        name += passengerName.getTitle() + " ";
                    }

                    if (!StringUtils2.isNullOrEmpty(passengerName.getFirstName())) {
                        name += passengerName.getFirstName();
                    }
                    binding.firstNameText.setText(name);

                    if (!StringUtils2.isNullOrEmpty(passengerName.getLastName())) {
                        binding.lastNameText.setText(passengerName.getLastName());
                    }
                }

                String flightNo = "";

                // Group-carrier flights show the operating carrier code and suffix, all others the
                // marketing ones, joined with no space: XY and 123 give XY123, and missing parts
                // are dropped.
                if (this.flightSegment.isOperatedByGroupCarrier()) {
                    if (!StringUtils2.isNullOrEmpty(this.flightSegment.getOperatedCarrierCode())) {
                        flightNo += this.flightSegment.getOperatedCarrierCode();
                    }

                    if (!StringUtils2.isNullOrEmpty(this.flightSegment.getOperatedSuffix())) {
                        flightNo += this.flightSegment.getOperatedSuffix();
                    }
                } else {
                    if (!StringUtils2.isNullOrEmpty(this.flightSegment.getMarketedCarrierCode())) {
                        flightNo += this.flightSegment.getMarketedCarrierCode();
                    }

                    if (!StringUtils2.isNullOrEmpty(this.flightSegment.getMarketedSuffix())) {
                        flightNo += this.flightSegment.getMarketedSuffix();
                    }
                }
                binding.flightNumberText.setText(flightNo);

                if (!StringUtils2.isNullOrEmpty(this.flightSegment.getDepartureAirportCode())) {
                    binding.departureAirportText.setText(this.flightSegment.getDepartureAirportCode());
                }

                if (!StringUtils2.isNullOrEmpty(this.flightSegment.getDepartureDateTimeAsString())) {
                    String separator = getString(StringRes4.dash_separator_empty);

                    // Uses the day-month and time formats, with the separator string from
                    // resources.
                    String departDate = DateTimeUtils.formatSegmentDateTime(this.flightSegment, true, DateTimeUtils.dayMonthFormat(), DateTimeUtils.timeFormat(), separator);
                    binding.departureDateText.setText(departDate);
                }

                if (!StringUtils2.isNullOrEmpty(this.flightSegment.getDepartureAirportName())) {
                    binding.departureNameText.setText(this.flightSegment.getDepartureAirportName());
                }

                if (!StringUtils2.isNullOrEmpty(this.flightSegment.getDepartureTerminal())) {
                    String terminalText = getString(StringResourceIds.bp_terminal) + " " + this.flightSegment.getDepartureTerminal();
                    binding.departureTerminalText.setText(terminalText);
                }

                if (!StringUtils2.isNullOrEmpty(this.flightSegment.getArrivalAirportCode())) {
                    binding.arrivalAirportText.setText(this.flightSegment.getArrivalAirportCode());
                }

                if (!StringUtils2.isNullOrEmpty(this.flightSegment.getArrivalTerminal())) {
                    String terminalText = getString(StringResourceIds.bp_terminal) + " " + this.flightSegment.getArrivalTerminal();
                    binding.arrivalTerminalText.setText(terminalText);
                }

                if (!StringUtils2.isNullOrEmpty(boardingPassDetails.getBagDropStartTime())) {
                    String startBagTime = boardingPassDetails.getBagDropStartTime();
                    // Keeps the first five characters, so 06:45:00 becomes 06:45; a value shorter
                    // than five characters throws, and the outer catch ends population there.
                    binding.bagDropTimeText.setText(startBagTime.substring(0, 5));
                }

                if (!StringUtils2.isNullOrEmpty(boardingPassDetails.getSecurityClearanceTime())) {
                    String securityClearanceTime = boardingPassDetails.getSecurityClearanceTime();
                    // Same five-character cut as the bag drop time.
                    binding.securityTimeText.setText(securityClearanceTime.substring(0, 5));
                }

                if (!StringUtils2.isNullOrEmpty(boardingPassDetails.getGateClosingTime())) {
                    String gateClosingTime = boardingPassDetails.getGateClosingTime();
                    binding.gateClosingTimeText.setText(gateClosingTime.substring(0, 5));
                }

                if (!StringUtils2.isNullOrEmpty(boardingPassDetails.getBoardingStartTime())) {
                    String boardingStartTime = boardingPassDetails.getBoardingStartTime();
                    binding.boardingTimeText.setText(boardingStartTime.substring(0, 5));
                    // When a boarding start time exists, it replaces the gate closing time, whose
                    // text and label are hidden; otherwise only the boarding label is hidden.
                    binding.gateClosingTimeText.setVisibility(View.INVISIBLE);
                    binding.gateClosingLabel.setVisibility(View.INVISIBLE);
                } else {
                    binding.boardingTimeLabel.setVisibility(View.INVISIBLE);
                }

                if (!StringUtils2.isNullOrEmpty(this.flightSegment.getDepartureDateTimeAsString())) {
                    // Re-parses the departure timestamp from the default date-time format and
                    // keeps only the time part, in timeFormat.
                    String startBagTime = DateTimeUtils.reformatDate(this.flightSegment.getDepartureDateTimeAsString(), DateTimeUtils.defaultDateTimeFormat(), DateTimeUtils.timeFormat());
                    binding.departureTimeText.setText(startBagTime);
                }

                // Example: cabin C with service text S gives "C: S"; without service text only the
                // cabin name is shown.
                if (boardingPassDetails.getCabinClassName() != null && !StringUtils2.isNullOrEmpty(boardingPassDetails.getCabinClassName())) {
                    String cabinNameText = boardingPassDetails.getCabinClassName();

                    if (!StringUtils2.isNullOrEmpty(boardingPassDetails.getAirportServiceInformation())) {
                        cabinNameText += ": " + boardingPassDetails.getAirportServiceInformation();
                    }
                    binding.cabinServiceText.setText(cabinNameText);
                }

                String locationText = FlightSegmentHelper.getOriginLocation(this.flightSegment);
                binding.originLocationText.setText(locationText);

                // The operated-by line appears only on codeshare flights not run by a group
                // carrier, and here code and suffix are joined with a space, as in "XY 123".
                if (this.flightSegment.codeShareFlight() && !this.flightSegment.isOperatedByGroupCarrier()) {
                    String flightNoText = "";

                    if (!StringUtils2.isNullOrEmpty(this.flightSegment.getOperatedCarrierCode())) {
                        flightNoText += this.flightSegment.getOperatedCarrierCode() + " ";
                    }

                    if (!StringUtils2.isNullOrEmpty(this.flightSegment.getOperatedSuffix())) {
                        flightNoText += this.flightSegment.getOperatedSuffix();
                    }
                    binding.operatedByText.setText(flightNoText);
                } else {
                    // INVISIBLE keeps the row's space, so the layout does not shift.
                    binding.operatedByText.setVisibility(View.INVISIBLE);
                    binding.operatedByLabel.setVisibility(View.INVISIBLE);
                }

                if (!StringUtils2.isNullOrEmpty(boardingPassDetails.getHandBaggage())) {
                    binding.handBaggageText.setText(boardingPassDetails.getHandBaggage());
                }

                if (!StringUtils2.isNullOrEmpty(boardingPassDetails.getCheckedBaggage())) {
                    binding.checkedBaggageText.setText(boardingPassDetails.getCheckedBaggage());
                }

                if (!StringUtils2.isNullOrEmpty(boardingPassDetails.getFurtherBaggageInformation())) {
                    binding.furtherBaggageText.setText(boardingPassDetails.getFurtherBaggageInformation());
                }

                if (!StringUtils2.isNullOrEmpty(boardingPassDetails.getAcceptanceNumber())) {
                    binding.sequenceNumberText.setText(getString(StringResourceIds.bp_sequence_no, boardingPassDetails.getAcceptanceNumber()));
                }

                // Issued tickets show the no-coupon e-ticket text; all others show the coupon
                // text.
                if (this.flightSegment.isTicketIssued()) {
                    binding.eticketText.setText(getString(StringResourceIds.bp_eticket_no_coupon));
                } else {
                    binding.eticketText.setText(getString(StringResourceIds.bp_eticket_coupon));
                }
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }
}
