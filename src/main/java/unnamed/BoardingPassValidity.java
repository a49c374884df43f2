package unnamed;

/**
 * Which stored boarding passes may be listed: an eligible pass with its details; with the feature
 * on, any pass that is eligible.
 */
public final class BoardingPassValidity {
    private BoardingPassValidity() {
    }

    public static boolean isValid(BoardingPass pass) {
        return pass.isBoardingPassEligible() && pass.getBoardingPassDetails() != null;
    }

    public static boolean isValidWithFeature(BoardingPass pass) {
        return pass.isBoardingPassEligible();
    }
}
