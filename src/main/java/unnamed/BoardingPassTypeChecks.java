package unnamed;

/**
 * The kinds of stored boarding pass: a standard pass carries its barcode data; an extended pass
 * has no pass details of its own but is kept by booking and flight (its PDF stands for it).
 */
public final class BoardingPassTypeChecks {
    private BoardingPassTypeChecks() {
    }

    public static boolean isStandardType(BoardingPass pass) {
        BoardingPassDetails details = pass.getBoardingPassDetails();
        return details != null && details.getBoardingPassData() != null && !details.getBoardingPassData().isEmpty();
    }

    public static boolean isExtendedType(BoardingPass pass) {
        return pass.getBoardingPassDetails() == null && pass.getBookingReference() != null && pass.getFlightId() != null;
    }
}
